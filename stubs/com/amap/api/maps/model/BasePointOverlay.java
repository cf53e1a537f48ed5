// Stand-in for the AMap 3D map SDK's BasePointOverlay (native renderer, not usable on a JVM): the point overlay that Marker is.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

public abstract class BasePointOverlay {

    public abstract LatLng getPosition();

    public abstract void setPosition(LatLng position);

    /**
     * Sets the position from a world point of MapProjection.lonlat2Geo.
     */
    public abstract void setGeoPoint(IPoint point);

    public abstract void setRotateAngle(float rotate);

    public abstract void setAnimation(Animation animation);
}
