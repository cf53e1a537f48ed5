/*
 * Builds one driving route line from a route plan and draws it on the map with an end marker.
 * drawRoute starts a fresh line at the start point and collects every step's points on a
 * computation thread. Back on the main thread it appends the end point, replaces the markers,
 * draws the line, closes the progress dialog and then calls the DrawCallback. Width and route type
 * are read when the line options are created, so they must be set before drawRoute is called.
 */
package app.route;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.evlatra.qiyunlogistics.util.map.CoordinateUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteDrawer extends BaseRouteOverlay {


    private DrivePath drivePath;
    private PolylineOptions polyline;
    private List<LatLng> routePoints;
    private Context context;

    public interface DrawCallback {
        void onDrawn();
    }

    /**
     * This is read when a draw completes. If drawRoute is called again before an earlier draw
     * finishes, the earlier draw reports to the newer callback.
     */
    DrawCallback callback;
    private List<Marker> markers2 = new ArrayList<>();

    public void drawRoute(final String startTitle, final String endTitle, DrawCallback callback) {
        this.callback = callback;

        // The options are rebuilt before the early-return checks, so even a call that draws
        // nothing drops the previous options and their points.
        createPolyline();
        try {
            /**
             * 绘制线段
             */
            if (map == null) {
                return;
            }

            // With a width of 0 or no route plan, nothing is drawn, and neither the dialog nor the
            // callback is touched.
            if (width == 0 || drivePath == null) {
                return;
            }
            routePoints = new ArrayList<>();
            final List<DriveStep> steps = drivePath.getSteps();
            polyline.add(startPoint);
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    // Runs off the main thread. Step points are appended in step order, so the
                    // line follows the route from start to end, and routePoints receives the same
                    // points.
                    for (DriveStep step : steps) {
                        List<LatLonPoint> latlonPoints = step.getPolyline();
                        for (LatLonPoint latlon : latlonPoints) {
                            polyline.add(toLatLng(latlon));
                            routePoints.add(toLatLng(latlon));

                        }
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.computation()).
                    unsubscribeOn(Schedulers.computation()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object value) {

                            // The end point is added only after all step points, so it closes the
                            // line. Old markers are removed first so that repeated draws do not
                            // stack them.
                            polyline.add(endPoint);
                            if (startMarker != null) {
                                startMarker.remove();
                                startMarker = null;
                            }
                            if (endMarker != null) {
                                endMarker.remove();
                                endMarker = null;
                            }
                            addEndMarker(routeType, startTitle, endTitle);

                            drawPolyline();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        // Runs after onNext, because the emitter completes only after emitting, so
                        // the callback fires once the line is on the map.
                        @Override
                        public void onComplete() {
                            DrawCallback callback = RouteDrawer.this.callback;
                            if (callback != null) {
                                callback.onDrawn();
                            }
                        }
                    });
        } catch (Throwable e) {

            e.printStackTrace();
        }

    }

    /**
     * Copies latitude and longitude unchanged.
     */
    public LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public float getWidth() {
        return width;
    }

    public void setVisible2(boolean visible) {
        this.visible = visible;

    }

    private boolean enabled = true;
    private boolean visible = true;
    /**
     * Default stroke width; setWidth(0) makes drawRoute draw nothing.
     */
    private float width = 25;
    private List<LatLonPoint> points;

    private ProgressDialog progressDialog;
    private int routeType = 0;

    public RouteDrawer(Context context, AMap map, DrivePath path,
                       LatLonPoint startPoint, LatLonPoint endPoint, List<LatLonPoint> points, ProgressDialog dialog, int routeType) {
        super(context);
        this.context = context;
        this.map = map;
        this.drivePath = path;
        this.startPoint = CoordinateUtils.toLatLng(startPoint);
        this.endPoint = CoordinateUtils.toLatLng(endPoint);
        this.points = points;
        this.progressDialog = dialog;
        this.routeType = routeType;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Creates new options coloured by routeType and using the current width.
     */
    private void createPolyline() {
        polyline = null;
        polyline = new PolylineOptions();
        polyline.color(getRouteColor(routeType)).width(getWidth());
    }

    private void drawPolyline() {
        addPolyline(polyline);
    }

}
