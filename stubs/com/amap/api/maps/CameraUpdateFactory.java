// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (native renderer, not usable on a JVM): builds camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(CameraUpdate.TO_POSITION, position, null, 0, 0, 0, 0);
    }

    /**
     * Fits the bounds into the map view with padding pixels on every side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.TO_BOUNDS, null, bounds, padding, padding, padding, padding);
    }

    /**
     * Fits the bounds into the rectangle left of the view less the four paddings (pixels).
     */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        return new CameraUpdate(CameraUpdate.TO_BOUNDS, null, bounds, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }
}
