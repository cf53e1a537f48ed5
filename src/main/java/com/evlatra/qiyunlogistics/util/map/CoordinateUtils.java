/*
 * Copies latitude and longitude from a search-service LatLonPoint into a map LatLng; a null point
 * throws NullPointerException.
 */
package com.evlatra.qiyunlogistics.util.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class CoordinateUtils {
    public static LatLng toLatLng(LatLonPoint latlonPoint) {
        return new LatLng(latlonPoint.getLatitude(), latlonPoint.getLongitude());
    }
}
