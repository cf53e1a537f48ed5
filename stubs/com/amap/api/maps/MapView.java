// Stand-in for the AMap 3D map SDK's MapView (native renderer, not usable on a JVM): a plain FrameLayout that holds the in-memory AMap and shows its info window.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Nothing is drawn: the map keeps its markers, lines and camera in memory. A tap on the view goes
 * to the marker under it or to the map click listener.
 */
public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private View infoWindow;
    private float downX;
    private float downY;
    private boolean tapping;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Restores the camera kept by onSaveInstanceState.
     */
    public void onCreate(Bundle savedInstanceState) {
        AMap aMap = getMap();
        if (savedInstanceState == null) {
            return;
        }
        double[] camera = savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null && camera.length == 5) {
            aMap.restoreCamera(new CameraPosition(new LatLng(camera[0], camera[1], false),
                    (float) camera[2], (float) camera[3], (float) camera[4]));
        }
    }

    /**
     * Nothing renders here, so resuming and pausing have no drawing to start or stop.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Drops pending camera moves, markers and lines.
     */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
        hideInfoWindowView();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map == null || outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                return true;
            // Moving past the touch slop only cancels the tap; the camera never pans or zooms,
            // whatever UiSettings holds. The SDK's map follows drag and pinch gestures.
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping && map != null) {
                    map.onTap(event.getX(), event.getY());
                }
                tapping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Shows the window with its bottom centre at (x, bottom) in view pixels.
     */
    void showInfoWindowView(View window, int x, int bottom) {
        hideInfoWindowView();
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        window.measure(unspecified, unspecified);
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        window.setTranslationX(x - window.getMeasuredWidth() / 2f);
        window.setTranslationY(bottom - window.getMeasuredHeight());
    }

    void hideInfoWindowView() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
    }
}
