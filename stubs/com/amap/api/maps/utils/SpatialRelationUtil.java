// Stand-in for the AMap 3D map SDK's SpatialRelationUtil (native renderer, not usable on a JVM): nearest point of a line.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the line through points that lies nearest to point, with the index of the
     * segment start it lies on. Each segment is treated as straight in a local plane (longitude
     * scaled by the cosine of the latitude). A single point gives index 0 and that point; null or
     * empty input gives null.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<Integer, LatLng>(0, points.get(0));
        }
        double scale = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * scale;
            double ay = a.latitude;
            double dx = b.longitude * scale - ax;
            double dy = b.latitude - ay;
            double lengthSquared = dx * dx + dy * dy;
            double t = 0;
            if (lengthSquared > 0) {
                t = ((point.longitude * scale - ax) * dx + (point.latitude - ay) * dy) / lengthSquared;
                t = Math.max(0, Math.min(1, t));
            }
            LatLng candidate = t == 0 ? a : t == 1 ? b
                    : new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            double distance = AMapUtils.calculateLineDistance(candidate, point);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                bestPoint = candidate;
            }
        }
        return new Pair<Integer, LatLng>(bestIndex, bestPoint);
    }
}
