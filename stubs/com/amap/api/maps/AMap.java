// Stand-in for the AMap 3D map SDK's AMap (native renderer, not usable on a JVM): keeps markers, lines and camera in memory.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera works on a spherical Mercator world of 256 * 2^zoom pixels, with the view's size
 * (the display's size until the view is laid out). Camera listeners hear every move on the main
 * looper: right after a moveCamera, and when an animateCamera's duration has passed.
 */
public class AMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final long DEFAULT_ANIMATION_MS = 250;
    private static final double MAX_LATITUDE = 85.0511287798;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        if (options == null) {
            return null;
        }
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Removes every marker and line, and closes the info window.
     */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
    }

    /**
     * The visible markers whose position lies inside the view at the current camera.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<Marker>();
        int width = viewWidth();
        int height = viewHeight();
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (position == null || !marker.isVisible()) {
                continue;
            }
            double[] point = toScreen(position, camera);
            if (point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height) {
                result.add(marker);
            }
        }
        return result;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition target = resolve(update);
        if (target == null) {
            return;
        }
        cancelAnimation();
        camera = target;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyCameraChanged(target);
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    /**
     * The camera reaches the target when durationMs has passed on the main looper; a later move
     * cancels this one (CancelableCallback.onCancel).
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        final CameraPosition target = resolve(update);
        if (target == null) {
            return;
        }
        cancelAnimation();
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                CancelableCallback finished = pendingCallback;
                pendingAnimation = null;
                pendingCallback = null;
                camera = target;
                notifyCameraChanged(target);
                if (finished != null) {
                    finished.onFinish();
                }
            }
        };
        // The camera jumps to the target when the delay ends, with no positions in between. The
        // SDK's animateCamera moves the camera smoothly over the duration.
        handler.postDelayed(pendingAnimation, Math.max(0, durationMs));
    }

    /**
     * Metres on the ground per screen pixel at the camera's zoom and latitude.
     */
    public float getScalePerPixel() {
        CameraPosition position = camera;
        double latitude = position.target == null ? 0 : position.target.latitude;
        return (float) (40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize(position.zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Called by Marker.remove. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        hideInfoWindow(marker);
    }

    /** Called by Polyline.remove. */
    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    /**
     * Called by Marker.showInfoWindow: the adapter's getInfoWindow, else its getInfoContents, else
     * a plain window with the title (none when there is no title).
     */
    public void showInfoWindow(final Marker marker) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showInfoWindow(marker);
                }
            });
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // With no adapter view, the stub shows only the title in a bare TextView and ignores the
        // snippet, while the SDK's default info window shows both title and snippet. A
        // getInfoContents view is also used bare here, where the SDK puts it inside its default
        // window frame.
        if (window == null && !TextUtils.isEmpty(marker.getTitle())) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getTitle());
            window = text;
        }
        if (window == null) {
            return;
        }
        infoWindowMarker = marker;
        // The window is placed once, at the marker's pixels under the current camera, and stays
        // there through later camera moves. The SDK keeps an info window on its marker as the map
        // moves.
        int x = 0;
        int bottom = 0;
        if (marker.getPosition() != null) {
            double[] point = toScreen(marker.getPosition(), camera);
            x = (int) point[0];
            bottom = (int) (point[1] - marker.getAnchorV() * iconHeight(marker));
        }
        mapView.showInfoWindowView(window, x, bottom);
    }

    /** Called by Marker.hideInfoWindow. */
    public void hideInfoWindow(final Marker marker) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideInfoWindow(marker);
                }
            });
            return;
        }
        if (infoWindowMarker != null && infoWindowMarker == marker) {
            infoWindowMarker = null;
            mapView.hideInfoWindowView();
        }
    }

    /** Called by Marker.isInfoWindowShown. */
    public boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker != null && infoWindowMarker == marker;
    }

    /**
     * A tap at view pixel (x, y): the topmost visible marker whose icon covers the point gets the
     * marker click (unhandled, it shows its info window and the camera centres on it); otherwise
     * the map click gets the point's LatLng.
     */
    void onTap(float x, float y) {
        Marker hit = null;
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (position == null || !marker.isVisible()) {
                continue;
            }
            double[] point = toScreen(position, camera);
            float width = iconWidth(marker);
            float height = iconHeight(marker);
            double left = point[0] - marker.getAnchorU() * width;
            double top = point[1] - marker.getAnchorV() * height;
            if (x >= left && x <= left + width && y >= top && y <= top + height
                    && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null) {
            OnMarkerClickListener listener = onMarkerClickListener;
            if (listener == null || !listener.onMarkerClick(hit)) {
                hit.showInfoWindow();
                CameraPosition current = camera;
                animateCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(hit.getPosition(), current.zoom, current.tilt, current.bearing)));
            }
            return;
        }
        OnMapClickListener listener = onMapClickListener;
        if (listener != null) {
            listener.onMapClick(fromScreen(x, y, camera));
        }
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    /**
     * Drops pending camera moves and everything on the map.
     */
    void destroy() {
        cancelAnimation();
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    /**
     * Each move reports onCameraChange only once, with the end position, right before
     * onCameraChangeFinish. The SDK calls onCameraChange again and again while the camera is
     * moving.
     */
    private void notifyCameraChanged(CameraPosition position) {
        OnCameraChangeListener listener = onCameraChangeListener;
        if (listener != null) {
            listener.onCameraChange(position);
        }
        listener = onCameraChangeListener;
        if (listener != null) {
            listener.onCameraChangeFinish(position);
        }
    }

    private void cancelAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        handler.removeCallbacks(pendingAnimation);
        CancelableCallback cancelled = pendingCallback;
        pendingAnimation = null;
        pendingCallback = null;
        if (cancelled != null) {
            cancelled.onCancel();
        }
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update == null) {
            return null;
        }
        CameraPosition current = camera;
        if (update.kind == CameraUpdate.TO_POSITION) {
            CameraPosition position = update.position;
            if (position == null) {
                return null;
            }
            LatLng target = position.target == null ? current.target : position.target;
            return new CameraPosition(target, clampZoom(position.zoom), position.tilt, position.bearing);
        }
        LatLngBounds bounds = update.bounds;
        if (bounds == null || bounds.southwest == null || bounds.northeast == null) {
            return null;
        }
        int viewWidth = viewWidth();
        int viewHeight = viewHeight();
        int width = Math.max(1, viewWidth - update.paddingLeft - update.paddingRight);
        int height = Math.max(1, viewHeight - update.paddingTop - update.paddingBottom);
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double zoom = MAX_ZOOM;
        if (east - west > 0) {
            zoom = Math.min(zoom, log2(width / (256.0 * (east - west))));
        }
        if (south - north > 0) {
            zoom = Math.min(zoom, log2(height / (256.0 * (south - north))));
        }
        float fitted = clampZoom((float) zoom);
        double world = worldSize(fitted);
        // The bounds' centre goes to the centre of the padded rectangle.
        double centerX = (west + east) / 2 - (update.paddingLeft + width / 2.0 - viewWidth / 2.0) / world;
        double centerY = (north + south) / 2 - (update.paddingTop + height / 2.0 - viewHeight / 2.0) / world;
        return new CameraPosition(toLatLng(centerX, centerY), fitted, 0f, 0f);
    }

    /**
     * Projects as if tilt and bearing were both 0, and fromScreen does the same. The SDK's
     * projection follows a rotated or tilted camera, so screen points differ whenever the camera
     * is rotated or tilted.
     */
    private double[] toScreen(LatLng position, CameraPosition at) {
        double world = worldSize(at.zoom);
        double dx = mercatorX(position.longitude) - mercatorX(at.target.longitude);
        if (dx > 0.5) {
            dx -= 1.0;
        } else if (dx < -0.5) {
            dx += 1.0;
        }
        double dy = mercatorY(position.latitude) - mercatorY(at.target.latitude);
        return new double[]{viewWidth() / 2.0 + dx * world, viewHeight() / 2.0 + dy * world};
    }

    private LatLng fromScreen(float x, float y, CameraPosition at) {
        double world = worldSize(at.zoom);
        return toLatLng(mercatorX(at.target.longitude) + (x - viewWidth() / 2.0) / world,
                mercatorY(at.target.latitude) + (y - viewHeight() / 2.0) / world);
    }

    private float iconWidth(Marker marker) {
        List<BitmapDescriptor> icons = marker.getIcons();
        int width = icons.isEmpty() ? 0 : icons.get(0).getWidth();
        return width > 0 ? width : defaultIconSize();
    }

    private float iconHeight(Marker marker) {
        List<BitmapDescriptor> icons = marker.getIcons();
        int height = icons.isEmpty() ? 0 : icons.get(0).getHeight();
        return height > 0 ? height : defaultIconSize();
    }

    private float defaultIconSize() {
        return 36 * mapView.getResources().getDisplayMetrics().density;
    }

    private int viewWidth() {
        int width = mapView.getWidth();
        if (width > 0) {
            return width;
        }
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private int viewHeight() {
        int height = mapView.getHeight();
        if (height > 0) {
            return height;
        }
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng toLatLng(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the click is handled; false lets the map show the info window and
         * centre on the marker.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
