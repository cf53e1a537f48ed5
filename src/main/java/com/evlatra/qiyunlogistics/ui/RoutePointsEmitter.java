/*
 * Walks every path, step and polyline point of the drive result, adding each path's distance to
 * the activity's totalDistance and each point to trajectoryPoints, then emits one value and
 * completes. It runs on a computation thread and relies on searchDriveRoute having cleared both
 * fields beforehand; with several paths, their points are joined in order and their distances
 * summed.
 */
package com.evlatra.qiyunlogistics.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;

import java.util.List;

class RoutePointsEmitter implements ObservableOnSubscribe<Object> {
    final DriveRouteListener listener;
    final DriveRouteResult result;

    RoutePointsEmitter(DriveRouteListener driveRouteListener, DriveRouteResult driveRouteResult) {
        this.listener = driveRouteListener;
        this.result = driveRouteResult;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> e) throws Exception {
        List<DrivePath> paths = result.getPaths();
        for (int i = 0; i < paths.size(); i++) {
            DrivePath drivePath = paths.get(i);
            listener.activity.totalDistance += drivePath.getDistance();
            List<DriveStep> steps = drivePath.getSteps();
            for (int j = 0; j < steps.size(); j++) {
                DriveStep step = steps.get(j);
                List<LatLonPoint> latLonPoints = step.getPolyline();
                for (int k = 0; k < latLonPoints.size(); k++) {
                    LatLonPoint pt = latLonPoints.get(k);
                    listener.activity.trajectoryPoints.add(new LatLng(pt.getLatitude(), pt.getLongitude()));
                }
            }
        }

        // The emitted value is only a signal; RouteDrawObserver ignores it.
        e.onNext(true);
        e.onComplete();
    }
}
