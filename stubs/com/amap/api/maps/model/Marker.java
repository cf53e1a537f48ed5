// Stand-in for the AMap 3D map SDK's Marker (native renderer, not usable on a JVM): a point marker kept in the map's memory.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

import java.util.ArrayList;

public final class Marker extends BasePointOverlay {

    /** World size of MapProjection's points: 256 pixels at zoom 20. */
    private static final double GEO_WORLD_SIZE = 256.0 * (1 << 20);

    private final AMap map;
    private volatile LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean visible;
    private float zIndex;
    private float rotateAngle;
    private Object object;
    private Animation animation;
    private boolean infoWindowEnable = true;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * Only the point is stored; a real AMap marker is also redrawn at the new place on the map,
     * which this stub never renders.
     */
    @Override
    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Inverse of MapProjection.lonlat2Geo (spherical Mercator, 256 px tiles at zoom 20).
     */
    @Override
    public void setGeoPoint(IPoint point) {
        if (point == null) {
            return;
        }
        double longitude = point.x / GEO_WORLD_SIZE * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * point.y / GEO_WORLD_SIZE))));
        this.position = new LatLng(latitude, longitude);
    }

    /**
     * Only the angle is stored here, whereas AMap draws the marker's icon rotated on the map.
     */
    @Override
    public void setRotateAngle(float rotate) {
        this.rotateAngle = rotate;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    @Override
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The icon is only kept for getIcons; AMap would redraw the marker with it.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    /**
     * Hiding a marker also closes its info window.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /**
     * Asks the map's InfoWindowAdapter for the window and shows it over the map; only one window
     * shows at a time. Does nothing for a removed, hidden or info-window-disabled marker.
     */
    public void showInfoWindow() {
        if (removed || !visible || !infoWindowEnable || map == null) {
            return;
        }
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (map != null) {
            map.hideInfoWindow(this);
        }
    }

    public boolean isInfoWindowShown() {
        return map != null && map.isInfoWindowShown(this);
    }

    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        if (map != null) {
            map.removeMarker(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
