// Stand-in for the AMap 3D map SDK's MapProjection (native in the real jar): spherical Mercator world points, 256 px tiles at zoom 20.
package com.autonavi.amap.mapcore;

public class MapProjection {

    private static final double WORLD_SIZE = 256.0 * (1 << 20);

    /**
     * x grows east from longitude -180, y grows south from the Mercator top edge (about 85.05 N).
     */
    public static void lonlat2Geo(double lon, double lat, IPoint point) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511287798, Math.min(85.0511287798, lat))));
        double x = (lon + 180.0) / 360.0;
        double y = 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
        point.x = (int) (x * WORLD_SIZE);
        point.y = (int) (y * WORLD_SIZE);
    }
}
