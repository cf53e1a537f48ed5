/*
 * Shows one truck on a map: its current position as a car marker, and its recent locations as pins
 * fetched from the API, under a header and a driver or truck info panel. onCreate reads the truck
 * from the intent, builds the info panel, then initMap places the current-position marker and
 * starts loadTrajectory. When the response arrives, the trajectory markers are added and the
 * camera is refit around them. The three map callbacks share aMap, markers and selectedMarker:
 * tapping a marker recolours pins and opens its custom info window, and tapping the map closes
 * that window.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayLocationInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverLastWeekLocationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * initMap registers this activity as the map's marker-click listener, info-window adapter and
 * map-click listener, so all three callbacks act on the same aMap.
 */
public class OnwayTruckTrajectoryActivity extends BaseActivity implements
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, AMap.OnMapClickListener {
    /**
     * UI Elements
     */
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    /**
     * Found by hand in onCreate rather than bound; every lifecycle call below is forwarded to it.
     */
    private MapView mapView;
    private AMap aMap;

    /**
     * Deserialized from the intent in onCreate; it must be present, since initMap and the info
     * panel dereference it without a null check.
     */
    private OnWayTruckInfo truckInfo;

    /**
     * The last tapped marker; null until the first tap, which is why onMapClick checks it.
     */
    private Marker selectedMarker;
    /**
     * Trajectory markers only; the car marker added in initMap is never put in this list.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Passed back into DialogUtils.showCallDialog on each tap of the call button and replaced by
     * what it returns.
     */
    private Dialog phoneDialog;

    private ApiRepository truckService;

    /**
     * 初始化地图
     */
    private void initMap() {
        // Created before loadTrajectory runs at the end of this method, which calls into it.
        truckService = new ApiRepository();

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);

        aMap.setOnMapClickListener(this);
        // Four fixed corner points with a 10 px padding give a wide starting view, shown until
        // loadTrajectory's response moves the camera again.
        LatLng northLatLng = new LatLng(54.05938789, 122.16796875);
        LatLng westLatLng = new LatLng(39.63953756, 73.65234375);
        LatLng eastLatLng = new LatLng(48.34164617, 135.0);
        LatLng southLatLng = new LatLng(19.64258753, 110.0390625);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(northLatLng).include(westLatLng).include(eastLatLng).include(southLatLng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));

        MarkerOptions markerOptions = new MarkerOptions();
        // Anchors the icon at its bottom centre, so the pin's tip sits on the coordinate.
        markerOptions.anchor(0.5f, 1);
        markerOptions.position(new LatLng(truckInfo.lat, truckInfo.lng));
        // Replaces an empty address with "", so the title format never receives a null address.
        if (StringUtils.isEmpty(truckInfo.address)) {
            truckInfo.address = "";
        }

        // Without a time the second argument is "". Otherwise any 'T' between the date and time
        // parts is shown as a space.
        if (StringUtils.isEmpty(truckInfo.lastLocationTime)) {
            markerOptions.title(StringUtils.formatWithArgs(
                    getResources(), R.string.on_way_truck_addr, truckInfo.address, ""
            ));
        } else {
            markerOptions.title(StringUtils.formatWithArgs(
                    getResources(), R.string.on_way_truck_addr, truckInfo.address, truckInfo.lastLocationTime.replace("T", " ")
            ));
        }

        Marker marker = aMap.addMarker(markerOptions);
        // The car icon sets the current position apart from the trajectory pins, which use
        // location icons.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_green));

        // Runs last because it needs aMap, its listeners and truckService to be set.
        loadTrajectory();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor(this, R.color.primary, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.primary));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));

        mTvHeaderLeft.setText(R.string.ic_nav_back);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.driver_locus);
    }

    private void initTruckInfoView() {
        initHeader();
        // The panel is inflated inside the callback, with the target width of 411 passed
        // alongside.
        DisplayUtils.adjustDensityForWidth(this, 411, new DisplayUtils.ScaleCallback() {
            @Override
            public void run() {
                FrameLayout frame = findViewById(R.id.layout_frame);
                // With attachToRoot true, inflate returns the frame itself, so the lookups below
                // search the whole frame.
                View view = LayoutInflater.from(OnwayTruckTrajectoryActivity.this).inflate(R.layout.layout_on_way_truck_info, frame, true);

                TextView mTvDriverName = view.findViewById(R.id.tv_driver_name);
                TextView mTvTruckCode = view.findViewById(R.id.tv_truck_code);
                TextView mTvTruckType = view.findViewById(R.id.tv_truck_type);
                TextView mTvLoad = view.findViewById(R.id.tv_load);

                mTvTruckCode.setText(truckInfo.truckCode);
                mTvDriverName.setText(truckInfo.driverName);

                // Yellow or yellow-and-blue plates get the yellow/blue background with black text,
                // and blue or white plates get the other background with white text. Any other
                // value, including null, keeps the layout's defaults, since equals on a resource
                // string never matches null.
                if (getResources().getString(R.string.truckColorYellow).equals(truckInfo.truckCodeType)
                        || getResources().getString(R.string.truckColorYellowAndBlue).equals(truckInfo.truckCodeType)) {
                    mTvTruckCode.setBackgroundResource(R.drawable.bg_truck_code_yellow_blue);
                    mTvTruckCode.setTextColor(Color.BLACK);
                } else if (getResources().getString(R.string.truckColorBlue).equals(truckInfo.truckCodeType)
                        || getResources().getString(R.string.truckColorWhite).equals(truckInfo.truckCodeType)) {
                    mTvTruckCode.setBackgroundResource(R.drawable.bg_truck_code);
                    mTvTruckCode.setTextColor(Color.WHITE);
                }

                // The formatted string is parsed as HTML, so markup in the string resource is
                // rendered.
                mTvTruckType.setText(HtmlUtils.fromHtml(
                        StringUtils.formatWithArg(getResources(), R.string.truck_car_status, truckInfo.carrigeType)));
                mTvLoad.setText(HtmlUtils.fromHtml(
                        StringUtils.formatWithArg(getResources(), R.string.load_ton, truckInfo.maxLoad)));

                // Each tap shows the dialog returned for the driver's phone number.
                view.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        phoneDialog = DialogUtils.showCallDialog(OnwayTruckTrajectoryActivity.this, phoneDialog, truckInfo.driverPhone);
                        phoneDialog.show();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onway_truck_trajectory);
        ButterKnife.bind(this);

        // Must come before initTruckInfoView and initMap, which both read truckInfo.
        truckInfo = (OnWayTruckInfo) getIntent().getSerializableExtra("truckInfo");
        mapView = findViewById(R.id.mapView);
        // mapView.onCreate must run before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initTruckInfoView();
        initMap();
    }

    /**
     * Bound to the header's left text by the generated binding; it only closes the screen.
     */
    @OnClick
    void Back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the map view is torn down with the activity.
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Pans to the tapped marker over 500 ms, keeping the current zoom, with tilt 3 and bearing
        // 0 and no completion callback.
        aMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(
                                marker.getPosition(), aMap.getCameraPosition().zoom,
                                3, 0)),
                500, null);
        selectedMarker = marker;
        // The car marker is recognised by exact equality with the truck's coordinates. Because it
        // is not in markers, tapping it sets every trajectory pin back to green.
        if (marker.getPosition().longitude == truckInfo.lng
                && marker.getPosition().latitude == truckInfo.lat)
            for (int index = 0; index < markers.size(); index ++) {
                markers.get(index).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_green));
            }
        else
            for (int index = 0; index < markers.size(); index ++) {
                if (markers.get(index).getPosition() == selectedMarker.getPosition()) {
                    markers.get(index).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_yellow));
                } else {
                    markers.get(index).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_green));
                }

            }
        // Returning true consumes the tap, so the map's default marker handling does not run and
        // the info window is opened here instead.
        marker.showInfoWindow();

        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Closes the window of the last tapped marker; before any tap there is nothing to hide.
        if (selectedMarker != null)
            selectedMarker.hideInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        //自定义窗口信息的具体view，返回非null则使用控制信息窗口样式
        View toastView = getLayoutInflater().inflate(R.layout.layout_on_way_truck_addr, null);
        TextView mLabelAddr = toastView.findViewById(R.id.tv_addr);
        mLabelAddr.setText(marker.getTitle());
        return toastView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        //自定义窗口信息的具体view，返回非null则使用控制信息窗口样式
        return null;
    }

    private void loadTrajectory() {
        // The listener reports transport failures through onError2 and delivered responses through
        // onNext, where the response's own error code is checked.
        truckService.getDriverLastWeekLocation(truckInfo.driverId, "").subscribe(
                new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostDriverLastWeekLocationResult>() {
                    @Override
                    public void onError2(int code, String errMsg) {
                        Toast.makeText(OnwayTruckTrajectoryActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostDriverLastWeekLocationResult postDriverLastWeekLocationResult) {
                        ErrorModel error = postDriverLastWeekLocationResult.error;

                        // ErrorCode 0 means success; error must be non-null, since it is
                        // dereferenced without a check.
                        if (error.ErrorCode == 0) {
                            markers.clear();
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();

                            // A null list adds no pins; the camera still fits the truck's current
                            // position.
                            if (postDriverLastWeekLocationResult.locationInfoList != null) {
                                for (OnWayLocationInfo location : postDriverLastWeekLocationResult.locationInfoList) {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.anchor(0.5f, 1);
                                    markerOptions.position(new LatLng(location.lat, location.lng));
                                    if (StringUtils.isEmpty(location.address)) {
                                        location.address = "";
                                    }
                                    String date = "";
                                    if (!StringUtils.isEmpty(location.locationTime))
                                        date = location.locationTime.replace("T", " ");
                                    markerOptions.title(StringUtils.formatWithArgs(
                                            getResources(), R.string.on_way_truck_addr, location.address, date
                                    ));
                                    Marker marker = aMap.addMarker(markerOptions);
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_green));
                                    markers.add(marker);
                                    builder.include(new LatLng(location.lat, location.lng));
                                }
                            }
                            // The current position is always in the bounds. With three locations
                            // the camera fits four points.
                            builder.include(new LatLng(truckInfo.lat, truckInfo.lng));
                            // With no locations the bounds would hold one point, so a second point
                            // 0.00001 degrees away gives them a non-zero span.
                            if (postDriverLastWeekLocationResult.locationInfoList == null || postDriverLastWeekLocationResult.locationInfoList.size() == 0)
                                builder.include(new LatLng(truckInfo.lat + 0.00001, truckInfo.lng + 0.00001));

                            // The 80 dp padding is converted to pixels for this device before
                            // fitting the camera.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                    builder.build(),
                                    DisplayUtils.dpToPx(OnwayTruckTrajectoryActivity.this, 80)));
                        } else {
                            // On a non-zero error code the server's message is shown, and the map
                            // keeps its current markers and camera.
                            Toast.makeText(OnwayTruckTrajectoryActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                }, this, false)
        );
    }
}
