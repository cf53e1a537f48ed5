/*
 * Replays a recorded in-transit track for one order on an AMap map. onCreate binds the views,
 * reads the order id from the intent, and sets up the title bar, seek bar, map and car marker. It
 * then shows a blocking dialog and requests the order's location data. The response fills the
 * driver, plate, city and date views and the coordinates, then triggers an asynchronous
 * driving-route search through every recorded location. The resulting points are collected on a
 * computation thread, then sliced into the play path, drawn and framed on the main thread.
 * SmoothMover drives playback and reports through move and onEnd, while the playing flag and
 * speedFactor are shared by the play, speed and seek-bar handlers.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderLocationModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSingleOrderLocationResult;

import app.route.SmoothMover;

import java.util.ArrayList;
import java.util.List;

/**
 * 在途轨迹回放
 */

public class OnwayPlaybackActivity extends RxBaseActivity implements SmoothMover.MoveListener {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.img_play)
    ImageView mImgPlay;
    @BindView(R.id.sb_play)
    SeekBar mSbPlay;
    @BindView(R.id.img_speed_1)
    ImageView mImgSpeed1;
    @BindView(R.id.img_speed_2)
    ImageView mImgSpeed2;
    @BindView(R.id.img_speed_4)
    ImageView mImgSpeed4;
    @BindView(R.id.img_speed_half)
    ImageView mImgSpeedHalf;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_truck_code)
    TextView mTvTruckCode;
    @BindView(R.id.tv_cities)
    TextView mTvCities;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    ApiRepository api;
    /**
     * Order id taken from the "orderID" intent extra and passed unchanged to the location request.
     */
    String orderId;
    SmoothMover smoothMover;
    /**
     * True from a successful start in togglePlay until a successful pause or onEnd; setPlaySpeed
     * and the seek-bar listener branch on it.
     */
    boolean playing = false;

    /**
     * Base playback length in seconds. The seek-bar listener divides it by speedFactor, so 0.5x
     * gives 20 s and 4x gives (int) 2.5 = 2 s.
     */
    int moveDuration = 10;
    double speedFactor = 1;// 播放默认1倍速
    /**
     * Start and end of the order's addresses. They are drawn as the green and yellow markers and
     * included in the camera bounds. loadOrderLocation overwrites them only when the response
     * carries those addresses.
     */
    double startLat = 29.840398;
    double startLng = 121.617770;
    double endLat = 44.456128;
    double endLng = 84.413943;
    /**
     * Endpoints of the route query. They are the first and last recorded locations when any exist,
     * and otherwise copies of the address coordinates.
     */
    double routeStartLat = 29.840398;
    double routeStartLng = 121.617770;
    double routeEndLat = 44.456128;
    double routeEndLng = 84.413943;
    private Marker carMarker;
    private Marker startMarker;
    private Marker endMarker;
    private AMap aMap;
    RouteSearch routeSearch;
    List<OrderLocationModel> orderLocations;
    /**
     * Every point of the planned driving route, refilled on each search. playPoints is a subList
     * view of this list, so the two share storage.
     */
    List<LatLng> routePoints;
    List<LatLng> playPoints;
    LatLonPoint startPoint;
    LatLonPoint endPoint;
    private Polyline routeLine;

    ProgressDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onway_playback);
        ButterKnife.bind(this);

        api = new ApiRepository();
        orderId = getIntent().getStringExtra("orderID");
        // Must run before showLoading, because the response path uses the map and the smoothMover
        // that initMap creates.
        initPlayer(savedInstanceState);
        showLoading();
    }

    /**
     * Builds the play path from the mover's current position, or from the first route point when
     * getPosition returns null. It hands that path to smoothMover with the 10-second base duration
     * and this activity as listener. It runs on the main thread from the route observer; an empty
     * routePoints makes get(0) throw, and that observer catches the exception and routes it to
     * onError. Each call also adds a new pair of start and end markers.
     */
    private void initSmoothMove() {
        LatLng resumeFrom = smoothMover.getPosition();
        playPoints = sliceRouteFrom(resumeFrom == null ? routePoints.get(0) : resumeFrom);
        LogUtils.error("track", "(subList == null) " + (playPoints == null));
        LogUtils.error("track", "subList.size() " + playPoints.size());
        smoothMover.setPath(playPoints);
        LogUtils.error("track", "mSmoothMoveMaker.totalDistance: " + smoothMover.totalLength);
        smoothMover.setDurationSeconds(moveDuration);
        smoothMover.setMoveListener(this);
        startMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.shape_circle_green)).position(new LatLng(startLat, startLng)));
        endMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.shape_circle_yellow)).position(new LatLng(endLat, endLng)));

    }

    /**
     * Finds the route point nearest to resumeFrom with SpatialRelationUtil and overwrites that
     * point with resumeFrom, so the path starts exactly at the car. It returns the tail from there
     * as a view over routePoints, not a copy. For example, with five route points and the nearest
     * at index 2, entry 2 becomes resumeFrom and the result holds entries 2 to 4.
     */
    private List<LatLng> sliceRouteFrom(LatLng resumeFrom) {
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(routePoints, resumeFrom);

        routePoints.set(pair.first, resumeFrom);
        return routePoints.subList(pair.first, routePoints.size());
    }

    @OnClick(R.id.rl_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.img_play)
    void clickPlay() {
        // Ignores the button until a play path exists, which is only after the route search has
        // finished.
        if (playPoints == null || playPoints.size() == 0) {
            return;
        }

        togglePlay();
    }

    @OnClick(R.id.img_speed_half)
    void clickSpeedHalf() {
        setPlaySpeed(0);
    }

    @OnClick(R.id.img_speed_1)
    void clickSpeed1() {
        setPlaySpeed(1);
    }

    @OnClick(R.id.img_speed_2)
    void clickSpeed2() {
        setPlaySpeed(2);
    }

    @OnClick(R.id.img_speed_4)
    void clickSpeed4() {
        setPlaySpeed(4);
    }

    /**
     * Maps a button code to a factor (0 means 0.5x; 1, 2 and 4 mean themselves) and highlights
     * only that button. Both branches set the same icons and factor. Only while playing is the
     * factor pushed to smoothMover at once; otherwise togglePlay passes it in on the next resume.
     * A code outside these four changes nothing, except that while playing the current factor is
     * sent again.
     */
    private void setPlaySpeed(int i) {
        if (!playing) {// 暂停时
            switch (i) {
                case 0://0.5倍速
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_1);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half_select);
                    speedFactor = 0.5d;
                    break;
                case 1:
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_select);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half);
                    speedFactor = 1d;
                    break;
                case 2:
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2_select);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_1);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half);
                    speedFactor = 2d;
                    break;
                case 4://4倍速
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4_select);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_1);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half);
                    speedFactor = 4d;
                    break;
            }
        } else {// 播放时
            switch (i) {
                case 0://0.5倍速
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_1);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half_select);
                    speedFactor = 0.5d;
                    break;
                case 1:
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_select);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half);
                    speedFactor = 1d;
                    break;
                case 2:
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2_select);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_1);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half);
                    speedFactor = 2d;
                    break;
                case 4://4倍速
                    mImgSpeed4.setBackgroundResource(R.drawable.speed_4_select);
                    mImgSpeed2.setBackgroundResource(R.drawable.speed_2);
                    mImgSpeed1.setBackgroundResource(R.drawable.speed_1);
                    mImgSpeedHalf.setBackgroundResource(R.drawable.speed_half);
                    speedFactor = 4d;
                    break;
            }
            smoothMover.setSpeed(speedFactor);
        }
    }

    /**
     * Draws the whole route as a blue polyline and closes the loading dialog. It then animates the
     * camera to fit the addresses, the route's first and last points and every recorded location,
     * with 50 dp padding. routePoints must be non-empty here; onNext calls this only after
     * initSmoothMove, which already reads the first point, has succeeded.
     */
    private void showRouteBounds() {
        routeLine = aMap.addPolyline(new PolylineOptions().color(ColorUtils.getColor(getResources(), R.color.blue_79B3F1)).addAll(routePoints));
        progressDialog2.dismiss();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(startLat, startLng));
        builder.include(new LatLng(endLat, endLng));
        builder.include(routePoints.get(0));
        builder.include(routePoints.get(routePoints.size() - 1));
        if (orderLocations != null) {
            for (int i = 0; i < orderLocations.size(); i++) {
                builder.include(new LatLng(orderLocations.get(i).lat, orderLocations.get(i).lng));
            }
        }
        CameraUpdate ca = CameraUpdateFactory.newLatLngBounds(builder.build(), DisplayUtils.dpToPx(this, 50f));
        aMap.animateCamera(ca);
    }

    /**
     * Converts the remaining distance into a progress value from 0 to 100. For example, with
     * totalLength 2000 and 500 left, 100 * 1500 / 2000 = 75. A zero total gives 0/0 = NaN, which
     * the int cast turns into 0. The setProgress call raises onProgressChanged, which acts only
     * while playing is false.
     */
    @Override
    public void move(double leftDistance) {
        double total = smoothMover.totalLength;
        int progress = (int) ((100 * (total - leftDistance)) / total);
        mSbPlay.setProgress(progress);
    }

    /**
     * Clears playing before setting the bar to 100, so the seek-bar listener sees a paused state
     * and calls moveTo(100). The icon change is posted to the button's message queue so that it
     * runs on the UI thread.
     */
    @Override
    public void onEnd() {
        LogUtils.error("track", "move: finish");
        playing = false;
        mImgPlay.post(new Runnable() {
            @Override
            public void run() {
                mImgPlay.setBackgroundResource(R.drawable.play);
            }
        });
        mSbPlay.setProgress(100);
    }

    /**
     * Replaces routePoints with a new empty list, which searchDriveRoute later clears and fills.
     * It creates the non-cancelable dialog once and shows it if it is not already up, then starts
     * the location request. The dialog stays up until the route is drawn or an error path
     * dismisses it.
     */
    private void showLoading() {
        routePoints = new ArrayList<>();
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(this);
            progressDialog2.setCancelable(false);
            progressDialog2.setMessage(getResources().getString(R.string.star_search_driver));
        }
        if (progressDialog2 != null && !progressDialog2.isShowing()) {
            progressDialog2.show();
        }
        loadOrderLocation();
    }

    /**
     * Colors the status bar and the title bar. It sets the title text and sets the right-hand text
     * to the font_refresh string drawn in the typeface field.
     */
    private void initTitleBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.blue_3175F2, true);

        TextView textViewTitle = findViewById(R.id.tv_title);
        TextView textViewRight = findViewById(R.id.tv_right);
        RelativeLayout relativeLayout = findViewById(R.id.layout_item);

        textViewTitle.setText(R.string.on_way_track);
        textViewRight.setText(R.string.font_refresh);
        textViewRight.setTypeface(typeface);
        textViewRight.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        textViewTitle.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        relativeLayout.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.blue_3175F2));
    }

    private void initPlayer(Bundle savedInstanceState) {
        initTitleBar();
        // Returns true in both branches, so every touch is consumed and the user cannot drag the
        // bar; it moves only through setProgress calls.
        mSbPlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playing) {
                    return true;
                }
                return true;
            }
        });
        mSbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!playing) {
                    // Runs for any progress change while paused, including the ones set by move
                    // and onEnd. The duration is rescaled by the current speed before seeking.
                    smoothMover.setDurationSeconds((int) (moveDuration / speedFactor));
                    smoothMover.moveTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        // Must come before getMap, since MapView needs its onCreate before the map is used. The
        // lifecycle overrides at the end of the class forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // These four corner points span the initial view. The camera fits all of them with 10 px
        // padding before any order data arrives.
        LatLng ne1 = new LatLng(54.05938789, 122.16796875);
        LatLng sw1 = new LatLng(39.63953756, 73.65234375);

        LatLng ne2 = new LatLng(48.34164617, 135);
        LatLng sw2 = new LatLng(19.64258753, 110.0390625);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(ne1).include(sw1).include(ne2).include(sw2);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));// 当前显示&规定最大、最小经纬度能完全显示

        // The car marker is added without a position and anchored at its icon's center.
        // SmoothMover moves this marker along the play path. Because it is created here,
        // smoothMover exists from onCreate on and the seek-bar listener can use it.
        carMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.car)).anchor(0.5f, 0.5f));
        smoothMover = new SmoothMover(aMap, carMarker);
    }

    /**
     * Requests the order's locations. On success it fills the coordinates and header views, then
     * starts the route search. On failure it dismisses the dialog and shows the server message.
     * Because the search is chained here, it never starts without a response.
     */
    private void loadOrderLocation() {
        Observable<PostSingleOrderLocationResult> observable = api.getSingleOrderLocation(orderId);
        ProgressSubscriber<PostSingleOrderLocationResult> subscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostSingleOrderLocationResult>() {
            @Override
            public void onError2(int code, String msg) {
                progressDialog2.dismiss();
                Toast.makeText(OnwayPlaybackActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PostSingleOrderLocationResult postSingleOrderLocationResult) {
                if (postSingleOrderLocationResult.startAddressLocation != null) {
                    startLat = postSingleOrderLocationResult.startAddressLocation.lat;
                    startLng = postSingleOrderLocationResult.startAddressLocation.lng;
                }
                if (postSingleOrderLocationResult.endAddressLocation != null) {
                    endLat = postSingleOrderLocationResult.endAddressLocation.lat;
                    endLng = postSingleOrderLocationResult.endAddressLocation.lng;
                }
                orderLocations = postSingleOrderLocationResult.orderLocationList;
                // With at least one recorded location, the route runs from the first of them to
                // the last; otherwise it runs between the two address points.
                if (orderLocations != null && orderLocations.size() > 0) {
                    routeStartLat = orderLocations.get(0).lat;
                    routeStartLng = orderLocations.get(0).lng;
                    routeEndLat = orderLocations.get(orderLocations.size() - 1).lat;
                    routeEndLng = orderLocations.get(orderLocations.size() - 1).lng;
                } else {
                    routeStartLat = startLat;
                    routeStartLng = startLng;
                    routeEndLat = endLat;
                    routeEndLng = endLng;
                }
                mTvDriverName.setText(StringUtils.format(getResources(), R.string.driver_code_mid, postSingleOrderLocationResult.driverName));
                mTvTruckCode.setText(postSingleOrderLocationResult.truckCode);
                // Plate coloring: a "yellow" or "yellow_black" type, and any unrecognized or null
                // type, give the yellow background with black text. A "blue" or "blue_white" type
                // gives the blue background with white text. Comparing from the resource string
                // keeps a null type from throwing.
                if (getResources().getString(R.string.yellow).equals(postSingleOrderLocationResult.truckCodeType)
                        || getResources().getString(R.string.yellow_black).equals(postSingleOrderLocationResult.truckCodeType)) {
                    mTvTruckCode.setBackgroundResource(R.drawable.bg_yellow_bord);
                    mTvTruckCode.setTextColor(0xFF000000);
                } else if (getResources().getString(R.string.blue).equals(postSingleOrderLocationResult.truckCodeType)
                        || getResources().getString(R.string.blue_white).equals(postSingleOrderLocationResult.truckCodeType)) {
                    mTvTruckCode.setBackgroundResource(R.drawable.bg_blue_bord);
                    mTvTruckCode.setTextColor(0xFFFFFFFF);
                } else {
                    mTvTruckCode.setBackgroundResource(R.drawable.bg_yellow_bord);
                    mTvTruckCode.setTextColor(0xFF000000);
                }
                mTvCities.setText(postSingleOrderLocationResult.startCityName + "-" + postSingleOrderLocationResult.endCityName);
                mTvStartDate.setText(DateUtils.toSlashDateTime(postSingleOrderLocationResult.orderStartTime));
                mTvEndDate.setText(DateUtils.toSlashDateTime(postSingleOrderLocationResult.orderEndTime));
                searchDriveRoute();
            }
        }, this, false);
        observable.subscribe(subscriber);
    }

    /**
     * Passes every recorded location as a through point in list order, including the first and
     * last, which already serve as origin and destination. Results arrive in the listener, and
     * only the driving callback does any work.
     */
    private void searchDriveRoute() {
        // Clears the list before refilling it, so a repeated search does not append to the
        // previous route.
        routePoints.clear();
        routeSearch = new RouteSearch(this);
        startPoint = new LatLonPoint(routeStartLat, routeStartLng);
        endPoint = new LatLonPoint(routeEndLat, routeEndLng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        List<LatLonPoint> throughPointList = new ArrayList<>();
        if (orderLocations != null) {
            for (int i = 0; i < orderLocations.size(); i++) {
                throughPointList.add(i, new LatLonPoint(orderLocations.get(i).lat, orderLocations.get(i).lng));
            }
        }
        // Driving mode 0, with the recorded through points and no avoid areas.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, throughPointList, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第3个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errcode) {
                // The point collection runs on a computation thread, and its result is observed on
                // the main thread, where the map and view calls are made. The steps of every
                // returned path are appended in order, so several paths are chained end to end. If
                // the result or any list inside it is null, the exception thrown inside subscribe
                // is delivered to onError.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        List<DrivePath> list = driveRouteResult.getPaths();
                        for (int i = 0; i < list.size(); i++) {
                            List<DriveStep> list1 = list.get(i).getSteps();
                            for (int j = 0; j < list1.size(); j++) {
                                List<LatLonPoint> list2 = list1.get(j).getPolyline();
                                for (int k = 0; k < list2.size(); k++) {
                                    LatLonPoint latLonPoint = list2.get(k);
                                    routePoints.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                                }
                            }
                        }
                        // The emitted value is only a signal; the data itself is read from
                        // routePoints.
                        e.onNext(true);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.computation()).unsubscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Delivered on the main thread after the points are collected, so slicing,
                        // the markers, the line and the camera are set there.
                        try {
                            // initSmoothMove runs first, so a failure there skips the drawing and
                            // goes to onError instead.
                            initSmoothMove();
                        } catch (RuntimeException ex) {
                            onError(ex);
                            return;
                        }
                        showRouteBounds();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is closed; no message is shown.
                        progressDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * When playing, asks smoothMover to pause and flips the state and icon only if pause reports
     * success; otherwise it shows a toast and keeps playing. When not playing, it restarts from
     * the beginning via reset unless the mover is PAUSED. It then resumes at the current
     * speedFactor and sets playing.
     */
    private void togglePlay() {
        if (playing) {
            boolean isStopped = smoothMover.pause();
            LogUtils.error("track", "isStopped: " + isStopped);
            if (isStopped) {
                playing = !playing;
                mImgPlay.setBackgroundResource(R.drawable.play);
            } else {
                Toast.makeText(this, "stop fail", Toast.LENGTH_SHORT).show();
            }
        } else {
            mImgPlay.setBackgroundResource(R.drawable.stop);
            LogUtils.error("track", "mSmoothMoveMaker.startSmoothMove(): ");
            // start over unless resuming from a pause
            if (SmoothMover.MoveState.PAUSED != smoothMover.state) {
                smoothMover.reset();
            }
            smoothMover.resume(speedFactor);
            playing = !playing;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener before stop, so no move or onEnd callback reaches this activity
        // during teardown. The map view is destroyed last.
        super.onDestroy();
        if (smoothMover != null) {
            smoothMover.setMoveListener(null);
            smoothMover.stop();
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the map view's state into the same bundle that initMap later passes to the map
        // view's onCreate.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
