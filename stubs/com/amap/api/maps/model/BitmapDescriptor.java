// Stand-in for the AMap 3D map SDK's BitmapDescriptor (native renderer, not usable on a JVM): a marker icon, kept as a resource id or a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /**
     * Null for an icon given by resource id: resources are not decoded here.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * Two icons from the same resource are equal; bitmap icons are equal when they are the same
     * bitmap or hold the same pixels.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BitmapDescriptor)) {
            return false;
        }
        BitmapDescriptor other = (BitmapDescriptor) o;
        if (bitmap == null || other.bitmap == null) {
            return bitmap == other.bitmap && resourceId == other.resourceId;
        }
        return bitmap == other.bitmap || bitmap.sameAs(other.bitmap);
    }

    @Override
    public int hashCode() {
        return bitmap == null ? resourceId : bitmap.getWidth() * 31 + bitmap.getHeight();
    }
}
