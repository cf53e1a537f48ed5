// Replacement for the AMap search SDK's RouteSearch (a remote service): plans a drive route locally as the straight legs from start through the waypoints to the end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A drive route is one path: a step per leg between consecutive points (start, waypoints, end),
 * each with its great-circle length and a duration at a plain average speed. The answer reaches
 * the listener on the main looper with code 1000; a missing start, end or query answers 1901
 * (invalid parameter) with no result.
 */
public class RouteSearch {

    /** Average drive speed, metres per second (60 km/h). */
    private static final double AVERAGE_SPEED = 60000.0 / 3600.0;
    private static final double EARTH_RADIUS = 6371008.8;
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMETER = 1901;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        // The route is worked out on the calling thread before the post, and only the answer waits
        // for the main looper; the SDK's asynchronous search runs its query off the calling
        // thread.
        final DriveRouteResult result = planDriveRoute(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnRouteSearchListener target = listener;
                if (target != null) {
                    target.onDriveRouteSearched(result, result == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS);
                }
            }
        });
    }

    private static DriveRouteResult planDriveRoute(DriveRouteQuery query) {
        if (query == null || query.getFromAndTo() == null
                || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
            return null;
        }
        // Avoid polygons and avoid road are never read, so areas and roads to avoid change nothing
        // here, whereas the SDK's service routes around them.
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        points.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint point : query.getPassedByPoints()) {
                if (point != null) {
                    points.add(point);
                }
            }
        }
        points.add(query.getFromAndTo().getTo());

        List<DriveStep> steps = new ArrayList<DriveStep>();
        double totalDistance = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLonPoint from = points.get(i);
            LatLonPoint to = points.get(i + 1);
            double distance = distance(from, to);
            DriveStep step = new DriveStep();
            List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
            polyline.add(new LatLonPoint(from.getLatitude(), from.getLongitude()));
            polyline.add(new LatLonPoint(to.getLatitude(), to.getLongitude()));
            step.setPolyline(polyline);
            step.setDistance((float) distance);
            step.setDuration((float) (distance / AVERAGE_SPEED));
            steps.add(step);
            totalDistance += distance;
        }
        DrivePath path = new DrivePath();
        path.setSteps(steps);
        path.setDistance((float) totalDistance);
        path.setDuration(Math.round(totalDistance / AVERAGE_SPEED));

        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(path);
        DriveRouteResult result = new DriveRouteResult();
        result.setPaths(paths);
        result.setDriveQuery(query);
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        return result;
    }

    /**
     * Great-circle distance in metres (haversine).
     */
    private static double distance(LatLonPoint start, LatLonPoint end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidpolygons;
        private final String avoidRoad;

        /**
         * @param mode drive strategy (0 = fastest); the local planner has one way to drive
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidpolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }
}
