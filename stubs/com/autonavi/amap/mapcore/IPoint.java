// Stand-in for the AMap 3D map SDK's IPoint (native renderer, not usable on a JVM): an integer world point of MapProjection.
package com.autonavi.amap.mapcore;

public class IPoint {

    public int x;
    public int y;

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
