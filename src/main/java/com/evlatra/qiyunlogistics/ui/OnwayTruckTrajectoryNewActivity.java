/*
 * Shows one truck on an AMap map, either as its recently reported positions or as the track of a
 * single order, with two filter tabs, a collapsible bottom panel and lazily inflated info banners.
 * onCreate reads the truck from the intent, and loadIntentData starts the requests before the
 * popups, map and animations are built. Each track loader either draws at once or calls
 * searchDriveRoute, whose result flows through DriveRouteListener, RoutePointsEmitter and
 * RouteDrawObserver into drawRouteAndFit. trajectoryPoints and totalDistance are shared with those
 * classes: reset before each search, filled on a computation thread and read on the main thread.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.UserUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayLocationInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderTranNodeLatLon;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverHistoryOrderListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverHistoryOrderListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverLastWeekLocationResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOnWayOrderLocationsResult;
import com.evlatra.qiyunlogistics.widget.MarqueeTextView;
import com.evlatra.qiyunlogistics.widget.DriverHistoryPopup;
import com.evlatra.qiyunlogistics.widget.RecentDaysPopup;

import java.util.ArrayList;
import java.util.List;

public class OnwayTruckTrajectoryNewActivity extends RxBaseActivity {
    @BindView(R.id.layout_filter) RelativeLayout mLayoutFilter;
    /**
     * Toggles the time popup below the filter bar; the time tab is hidden while the popup is open
     * and brought back by the shared dismiss listener set up in initFilterViews.
     */
    @OnClick(R.id.layout_time) void clickTime(){
        mLayoutFilterTime.setVisibility(View.INVISIBLE);
        if (timeFilterPopup.isShowing()){
            timeFilterPopup.dismiss();
        }else {
            timeFilterPopup.showAsDropDown(mLayoutFilter);
        }
    }
    /**
     * Same toggle for the order popup; its tab comes back on dismiss only when the popup holds at
     * least one order.
     */
    @OnClick(R.id.layout_order) void clickOrder() {
        mLayoutFilterOrder.setVisibility(View.INVISIBLE);
        if (orderFilterPopup.isShowing()) {
            orderFilterPopup.dismiss();
        } else {
            orderFilterPopup.showAsDropDown(mLayoutFilter);
        }
    }
    /**
     * Expands the bottom panel only from the collapsed state 1; while animating (2) or already
     * expanded (0) the tap does nothing, and the show animation's listener moves the state on.
     */
    @OnClick(R.id.img_check_onway_info) void clickShowInfo() {
        if (panelState == 1) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mLayoutBottom.startAnimation(showAnimation);
        }
    }
    @OnClick(R.id.layout_truck_location_detail_transshipment)
    void clickShipmentDetail() {
        // currentOrderId is set only in order mode, from the intent or a popup pick; until then it
        // is null.
        Intent intent = new Intent(this, TransDetailShipmentActivity.class);
        intent.putExtra("OrderID", currentOrderId);
        startActivity(intent);
    }
    @BindView(R.id.layout_filter_time) LinearLayout mLayoutFilterTime;
    @BindView(R.id.layout_filter_order) LinearLayout mLayoutFilterOrder;
    @BindView(R.id.layout_bottom_panel) LinearLayout mLayoutBottom;
    @BindView(R.id.img_check_onway_info) ImageView mImgBtnCheckOnwayInfo;
    @BindView(R.id.layout_order_info) CardView mLayoutOrderInfo;
    @BindView(R.id.tv_filter_time) TextView mTvFilterTime;
    @BindView(R.id.tv_filter_icon_time) TextView mTvFilterIconTime;
    @BindView(R.id.tv_filter_order) TextView mTvFilterOrder;
    @BindView(R.id.tv_filter_icon_order) TextView mTvFilterIconOrder;
    @BindView(R.id.tv_truck_code) TextView mTvTruckCode;
    @BindView(R.id.tv_driver_name) TextView mTvDriverName;
    @BindView(R.id.tv_truck_type) TextView mTvTruckType;
    @BindView(R.id.tv_order_id) TextView mTvOrderId;
    @BindView(R.id.tv_arrive_time) TextView mTvArriveTime;
    /**
     * The two filter modes; the same values arrive through the "defaultSelector" intent extra.
     */
    private static final int RECENT_DAYS_FILTER = 0;
    private static final int ORDER_FILTER = 1;
    private Dialog phoneDialog;
    private MapView mapView;
    private AMap aMap;
    private OnWayTruckInfo truckInfo;
    private String currentOrderId;
    private Marker selectedMarker;
    private RecentDaysPopup timeFilterPopup;
    private DriverHistoryPopup orderFilterPopup;
    private AnimationSet showAnimation = null;
    private AnimationSet hideAnimation = null;
    /**
     * Panel state as the animation listeners set it: 1 collapsed with the button shown, 2
     * animating, 0 expanded. Camera moves collapse the panel only from 0.
     */
    private int panelState = 1;
    /**
     * Also decides in initFilterViews whether the time popup starts with its entry selected.
     */
    private int filterType = 0; // 0: 时间过滤， 1：订单过滤
    /**
     * These hold the views inflated from ViewStubs; once a stub is inflated it leaves the layout,
     * so later calls must reuse these fields instead of inflating again.
     */
    private View timeInfoView;
    private View abnormalInfoView;
    private View addressInfoView;
    private ApiRepository truckApi = new ApiRepository();
    /**
     * One request object reused for every history page; its CurPage is read back in the response
     * handler.
     */
    private PostDriverHistoryOrderListRequest historyRequest = new PostDriverHistoryOrderListRequest();
    /**
     * Route points appended by RoutePointsEmitter on a computation thread and drawn by
     * drawRouteAndFit; package-private for that access and cleared in searchDriveRoute.
     */
    List<LatLng> trajectoryPoints = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onway_truck_trajectory_new);
        ButterKnife.bind(this);
        // loadIntentData and initFilterViews both read truckInfo, so it must be set first; a
        // missing extra leaves it null and the first field read fails.
        truckInfo = (OnWayTruckInfo) getIntent().getSerializableExtra("truckInfo");
        mapView = findViewById(R.id.map);
        // MapView needs the activity's lifecycle calls forwarded; the overrides below do that for
        // create, resume, pause, destroy and saved state.
        mapView.onCreate(savedInstanceState);
        // Runs before initMap, so aMap is still null when the first track load clears the map,
        // which is why the loaders check it; it also sets filterType before initFilterViews reads
        // it.
        loadIntentData();
        initFilterViews();
        initMap();
        initAnimations();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Colours the chosen tab main_blue and the other delivery, and shows the order info card only
     * in order mode.
     */
    private void updateFilterTab(int filterType) {
        this.filterType = filterType;
        mTvFilterTime.setTextColor(ColorUtils.getColor(getResources(), filterType == RECENT_DAYS_FILTER ? R.color.main_blue
                : R.color.delivery));
        mTvFilterIconTime.setTextColor(ColorUtils.getColor(getResources(), filterType == RECENT_DAYS_FILTER ? R.color.main_blue
                : R.color.delivery));
        mTvFilterOrder.setTextColor(ColorUtils.getColor(getResources(), filterType == ORDER_FILTER ? R.color.main_blue
                : R.color.delivery));
        mTvFilterIconOrder.setTextColor(ColorUtils.getColor(getResources(), filterType == ORDER_FILTER ? R.color.main_blue
                : R.color.delivery));
        mLayoutOrderInfo.setVisibility(filterType == RECENT_DAYS_FILTER ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears all markers and lines and hides the three banners; used when a track request fails so
     * the previous track isn't left on screen.
     */
    private void resetMapAndPanels() {
        if (aMap != null) {
            aMap.clear();
        }
        hideAbnormalInfo();
        hideAddressInfo();
        hideTimeInfo();
    }

    /**
     * Draws the order's start and end markers, plans a driving route through its transit nodes,
     * and shows the abnormal and last-location banners. Only the first entry of StartAdressList
     * and EndAdressList is read, so both must be non-empty.
     */
    private void showOrderLocations(PostOnWayOrderLocationsResult result) {
        // 起点
        String startProvince = result.StartAdressList.get(0).ProvinceName;
        String startCity = result.StartAdressList.get(0).CityName;
        // 终点
        String endProvince = result.EndAdressList.get(0).ProvinceName;
        String endCity = result.EndAdressList.get(0).CityName;

        // When UserUtils.isMunicipality accepts the province, the marker title uses the province
        // name instead of the city.
        startCity = UserUtils.isMunicipality(startProvince) ? startProvince : startCity;
        endCity = UserUtils.isMunicipality(endProvince) ? endProvince : endCity;

        aMap.addMarker(new MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_location))
            .position(new LatLng(result.StartAdressList.get(0).Lat, result.StartAdressList.get(0).Lng))
            .title(startCity));
        aMap.addMarker(new MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_location))
            .position(new LatLng(result.EndAdressList.get(0).Lat, result.EndAdressList.get(0).Lng))
            .title(endCity));

        List<LatLng> wayPoints = new ArrayList<>();
        if (result.OrderTranNodeList != null && result.OrderTranNodeList.size() != 0) {
            for (OrderTranNodeLatLon node : result.OrderTranNodeList) {
                wayPoints.add(new LatLng(node.Lat, node.Lng));
            }
        }

        // 规划线路
        if (wayPoints.size() >= 2) {
            // Needs at least two nodes: the first is the route origin, the last the destination
            // and the rest via points, e.g. four nodes give origin 0, via 1 and 2, destination 3.
            LatLonPoint startPoint = new LatLonPoint(wayPoints.get(0).latitude,
                wayPoints.get(0).longitude);
            LatLonPoint endPoint = new LatLonPoint(wayPoints.get(wayPoints.size() - 1).latitude,
                wayPoints.get(wayPoints.size() - 1).longitude);

            List<LatLng> viaPoints = new ArrayList<>();
            for (int i = 0; i < wayPoints.size(); i++) {
                if (i != 0 && i != wayPoints.size() - 1) {
                    viaPoints.add(wayPoints.get(i));
                }
            }

            OrderTranNodeLatLon startNodeLatLon = result.OrderTranNodeList.get(0);
            // wayPoints has one entry per node, so wayPoints.size() - 1 is also the last index of
            // OrderTranNodeList.
            OrderTranNodeLatLon endNodeLatLon = result.OrderTranNodeList.get(wayPoints.size() - 1);

            String startAddr = startNodeLatLon.ProvinceName
                + startNodeLatLon.CityName + startNodeLatLon.DistrictName;
            String endAddr = endNodeLatLon.ProvinceName
                + endNodeLatLon.CityName + endNodeLatLon.DistrictName;

            // The distance shows 0 here until RouteDrawObserver writes the summed route length.
            showStartEndAddress(startAddr, endAddr, 0);

            // The route runs between transit nodes, but the start and end address points are what
            // DriveRouteListener carries for the camera fit, so both markers stay in view; the
            // progress dialog stays up until the route callbacks close it.
            searchDriveRoute(startPoint, endPoint, viaPoints,
                new LatLng(result.StartAdressList.get(0).Lat, result.StartAdressList.get(0).Lng),
                new LatLng(result.EndAdressList.get(0).Lat, result.EndAdressList.get(0).Lng));
        } else {
            // With no route search nothing else would close the dialog, so it is dismissed here.
            showStartEndAddress("", "", 0);
            progressDialog.dismiss();
        }

        // 显示异常信息
        if (result.OrderAbnormalLocationInfoList != null && result.OrderAbnormalLocationInfoList.size() != 0) {
            // Joins the entries with two spaces, e.g. entries A, B, C become "A  B  C"; each entry
            // goes through StringBuilder.append(Object).
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < result.OrderAbnormalLocationInfoList.size(); i++) {
                if (i == 0) {
                    builder.append(result.OrderAbnormalLocationInfoList.get(i));
                } else {
                    builder.append("  ").append(result.OrderAbnormalLocationInfoList.get(i));
                }
            }
            showAbnormalInfo(builder);
        }

        // 货车最后一次定位
        if (result.TruckLastLocation != null) {
            PostOnWayOrderLocationsResult.TruckLastLocationModel location = result.TruckLastLocation;
            showTruckAddressAndTime(location.Address, DateUtils.toDotDateTime(location.LocationTime));
        }
    }

    private void loadIntentData() {
        // A missing extra means recent-days mode; values other than 0 and 1 match no case, so no
        // track is requested.
        filterType = getIntent().getIntExtra("defaultSelector", RECENT_DAYS_FILTER);
        // The first history page is always fetched, so the order tab can appear in either mode.
        loadDriverHistoryOrders(truckInfo.driverId, 1);
        switch (filterType) {
            case OnwayTruckTrajectoryNewActivity.RECENT_DAYS_FILTER:
                loadTruckLastWeekTrack(truckInfo.driverId, truckInfo.truckId);
                updateFilterTab(filterType);
                break;
            case OnwayTruckTrajectoryNewActivity.ORDER_FILTER:
                // In order mode the order card is filled from the orderId, orderBillCode and
                // arriveDate extras.
                currentOrderId = getIntent().getStringExtra("orderId");
                loadOrderTrack(currentOrderId);
                mLayoutOrderInfo.setVisibility(View.VISIBLE);
                mTvOrderId.setText(StringUtils.formatString(getResources(), R.string.order_id_holder,
                    getIntent().getStringExtra("orderBillCode")));
                mTvArriveTime.setText(StringUtils.formatString(getResources(), R.string.arrival_time_holder,
                    DateUtils.toDotDateHour(getIntent().getStringExtra("arriveDate"))));
                break;
        }
    }
    private void initTitleBar() {
        showErrorPage(R.string.load_failed_tap_to_retry);
    }
    private void initFilterViews() {
        initTitleBar();
        bindTruckInfo(truckInfo);
        mTvFilterIconTime.setTypeface(typeface);
        mTvFilterIconOrder.setTypeface(typeface);

        // The time popup offers a single entry, 7 days, and starts selected only in recent-days
        // mode.
        List<Integer> recentDays = new ArrayList<>();
        recentDays.add(7);
        timeFilterPopup = new RecentDaysPopup(this, recentDays, filterType == RECENT_DAYS_FILTER);
        // The order popup starts empty and is filled by loadDriverHistoryOrders.
        orderFilterPopup = new DriverHistoryPopup(this, new ArrayList<PostDriverHistoryOrderListResult.DriverHistoryOrder>());

        timeFilterPopup.setOnItemClick(new RecentDaysPopup.DaySelectListener() {
            @Override
            public void onDaySelected(int position, int day) {
                // Picking a day switches to recent-days mode, clears the order selection and
                // reloads the last-week track; the request takes no day argument.
                updateFilterTab(RECENT_DAYS_FILTER);
                orderFilterPopup.clearSelection();
                timeFilterPopup.dismiss();
                loadTruckLastWeekTrack(truckInfo.driverId, truckInfo.truckId);
            }
        });

        orderFilterPopup.setOnItemClick(new DriverHistoryPopup.OrderSelectListener() {
            @Override
            public void onOrderSelected(int position, PostDriverHistoryOrderListResult.DriverHistoryOrder item) {
                // Picking an order switches to order mode, loads its track, fills the order card
                // and rebinds the header from that order's truckInfo, which also replaces the
                // number used by the phone button.
                updateFilterTab(ORDER_FILTER);
                timeFilterPopup.clearSelection();
                orderFilterPopup.dismiss();
                currentOrderId = item.orderID;
                loadOrderTrack(currentOrderId);
                mTvOrderId.setText(StringUtils.formatString(getResources(), R.string.order_id_holder, item.orderBillCode));
                mTvArriveTime.setText(StringUtils.formatString(getResources(), R.string.arrival_time_holder, DateUtils.toDotDateHour(item.orderFinishDate)));
                bindTruckInfo(item.truckInfo);
            }
        });

        orderFilterPopup.setLoadMoreListener(new DriverHistoryPopup.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The popup supplies the page number; the response handler replaces the list for
                // page 1 and adds to it otherwise.
                loadDriverHistoryOrders(truckInfo.driverId, page);
            }
        });

        // One listener for both popups brings back the tabs hidden by clickTime and clickOrder;
        // the order tab returns only when orders exist, matching loadDriverHistoryOrders hiding it
        // for an empty first page.
        PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLayoutFilterTime.setVisibility(View.VISIBLE);
                if (orderFilterPopup.getOrders().size() > 0) {
                    mLayoutFilterOrder.setVisibility(View.VISIBLE);
                }
            }
        };
        timeFilterPopup.setOnDismissListener(dismissListener);
        orderFilterPopup.setOnDismissListener(dismissListener);

        ViewGroup.LayoutParams layoutParams = mImgBtnCheckOnwayInfo.getLayoutParams();
        // Sizes the button from the screen width with integer math: on a 1080 px screen width =
        // 1080*144/375 = 414 and height = 414*60/144 = 172.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 144 / 375;
        layoutParams.height = layoutParams.width * 60 / 144;
    }

    /**
     * Loads the truck's last-week positions; aMap is null on the first call from onCreate, hence
     * the check.
     */
    private void loadTruckLastWeekTrack(String driverId, String truckId) {
        if (aMap != null) {
            aMap.clear();
        }
        progressDialog.show();
        truckApi.getDriverLastWeekLocation(driverId, truckId).compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<PostDriverLastWeekLocationResult>(
                new ProgressSubscriber.ResultListener<PostDriverLastWeekLocationResult>() {
                    @Override
                    public void onNext(PostDriverLastWeekLocationResult result) {
                        if (result.error.ErrorCode == 0) {
                            // The dialog is closed right after showTruckLocations returns, even
                            // while a route search it started is still pending.
                            showTruckLocations(result);
                            progressDialog.dismiss();
                        } else {
                            // On a server error or failed request the map and banners are cleared
                            // before the error toast.
                            resetMapAndPanels();
                            Toast.makeText(OnwayTruckTrajectoryNewActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError2(int code, String error) {
                        resetMapAndPanels();
                        Toast.makeText(OnwayTruckTrajectoryNewActivity.this, error, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }, this, false));
    }

    /**
     * Loads one order's track; unlike the last-week loader, success doesn't close the dialog here,
     * since showOrderLocations or the route callbacks do.
     */
    private void loadOrderTrack(String orderId) {
        if (aMap != null) {
            aMap.clear();
        }
        progressDialog.show();
        truckApi.getOnWayOrderLocations(orderId).compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<PostOnWayOrderLocationsResult>(
                new ProgressSubscriber.ResultListener<PostOnWayOrderLocationsResult>() {
                    @Override
                    public void onNext(PostOnWayOrderLocationsResult result) {
                        if (result.error.ErrorCode == 0) {
                            showOrderLocations(result);
                        } else {
                            resetMapAndPanels();
                            Toast.makeText(OnwayTruckTrajectoryNewActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError2(int code, String error) {
                        resetMapAndPanels();
                        Toast.makeText(OnwayTruckTrajectoryNewActivity.this, error, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }, this, false));
    }

    private void showTruckLocations(PostDriverLastWeekLocationResult result) {
        hideAbnormalInfo();
        // Type 为 "1" 时使用 ZhongjiaoLocation 中的定位信息
        boolean isZJ = "1".equals(result.Type);
        final List<OnWayLocationInfo> locationInfoList = isZJ
            ? result.ZhongjiaoLocation.ZhongjiaoLocationList : result.locationInfoList;

        // A null list counts as empty, which shows the no-location toast with the 24-hour or 7-day
        // wording by type.
        List<OnWayLocationInfo> infoList = locationInfoList == null ? new ArrayList<OnWayLocationInfo>() : locationInfoList;

        if (infoList.size() == 0) {
            hideAddressInfo();
            hideTimeInfo();
            Toast.makeText(OnwayTruckTrajectoryNewActivity.this, isZJ ? "24小时内无法获取定位" : "7天内无法取得定位", Toast.LENGTH_SHORT).show();
        } else {
            final LatLng startLatLng;
            final LatLng endLatLng;
            int pointCount = infoList.size();

            // Index 0 is read as the latest position and the last index as the earliest, so the
            // list is taken as newest first.
            OnWayLocationInfo endLocation = isZJ
                ? result.ZhongjiaoLocation.ZhongjiaoLastLocation : infoList.get(0);
            OnWayLocationInfo startLocation = isZJ
                ? result.ZhongjiaoLocation.ZhongjiaoFirstLocation : infoList.get(pointCount - 1);

            // Missing start or end entries become empty objects so the field reads below don't hit
            // null.
            endLocation = endLocation == null ? new OnWayLocationInfo() : endLocation;
            startLocation = startLocation == null ? new OnWayLocationInfo() : startLocation;

            // The route endpoints always come from the list ends, while in type "1" the markers
            // use ZhongjiaoFirstLocation and ZhongjiaoLastLocation; type "1" never routes, though.
            LatLonPoint startPoint = new LatLonPoint(infoList.get(pointCount - 1).lat, infoList.get(pointCount - 1).lng);
            LatLonPoint endPoint = new LatLonPoint(infoList.get(0).lat, infoList.get(0).lng);

            String address = endLocation.address;
            String time = endLocation.locationTime;
            if (pointCount == 1) {
                hideAddressInfo();
                showTruckAddressAndTime(address, DateUtils.toDotDateTime(time));
                // 只有一个定位信息
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(infoList.get(0).lat, infoList.get(0).lng));
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_collapsed));
                options.title(endLocation.address);
                aMap.addMarker(options);

                // Bounds built from one point have no extent, so a second point 0.00001 degrees
                // away is added before fitting with 10 px padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(options.getPosition());
                builder.include(new LatLng(options.getPosition().latitude + 0.00001, options.getPosition().longitude + 0.00001));
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),10));
            } else {
                // 至少2个以上定位信息
                String startAddr = startLocation.ProvinceName + startLocation.CityName
                    + startLocation.DistrictName;
                String endAddr = endLocation.ProvinceName + endLocation.CityName
                    + endLocation.DistrictName;
                // 显示起止地名
                showStartEndAddress(startAddr, endAddr, 0);
                // 显示货车当前地址与最后定位时间
                showTruckAddressAndTime(address, DateUtils.toDotDateTime(time));

                startLatLng = new LatLng(startLocation.lat, startLocation.lng);
                endLatLng = new LatLng(endLocation.lat, endLocation.lng);

                String startProvince = startLocation.ProvinceName;
                String startCity = startLocation.CityName;
                String endProvince = endLocation.ProvinceName;
                String endCity = endLocation.CityName;


                // The province variables are reused as marker titles: the province for a
                // municipality, else the city.
                startProvince = UserUtils.isMunicipality(startProvince) ? startProvince : startCity;
                endProvince = UserUtils.isMunicipality(endProvince) ? endProvince : endCity;

                aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_location))
                    .position(startLatLng)
                    .title(startProvince));

                aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_location))
                    .position(endLatLng)
                    .title(endProvince));

                // Via points are stored oldest first. With three positions [p0, p1, p2] newest
                // first, the normal case keeps only i = 1, giving p1; type "1" keeps every i,
                // giving p2, p1, p0 as the full line to draw.
                List<LatLng> viaPoints = new ArrayList<>();
                for (int i = 0; i < pointCount; i++) {
                    // Type 为 "1" 时不去头去尾
                    if (isZJ || (i != 0 && i != pointCount - 1)) {
                        viaPoints.add(new LatLng(infoList.get(pointCount - i - 1).lat, infoList.get(pointCount - i - 1).lng));
                    }
                }

                // For type "1" the line is drawn straight through all points and the server's
                // Mileage fills the distance; no route search happens.
                if (isZJ) {
                    // 直接绘线，无需路线规划
                    double totalMileage = result.ZhongjiaoLocation.Mileage;
                    showTotalMileage(totalMileage);
                    aMap.addPolyline(new PolylineOptions()
                        .color(ColorUtils.getColor(getResources(), R.color.main_blue))
                        .addAll(viaPoints))
                        .setWidth(10);
                    // 移动位置
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng latLng : viaPoints) {
                        builder.include(latLng);
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        DisplayUtils.dpToPx(this,80),
                        DisplayUtils.dpToPx(this,80),
                        DisplayUtils.dpToPx(this,170),
                        DisplayUtils.dpToPx(this,10)));
                } else {
                    // 规划驾车路线后绘线
                    searchDriveRoute(startPoint, endPoint, viaPoints, startLatLng, endLatLng);
                }
            }
        }
    }

    /**
     * Summed by RoutePointsEmitter from each path's getDistance; RouteDrawObserver divides it by
     * 1000 before display.
     */
    float totalDistance = 0;

    /**
     * Called on the main thread by RouteDrawObserver after RoutePointsEmitter has filled
     * trajectoryPoints. Draws them as one blue line of width 10, closes the dialog and fits the
     * camera around both endpoints, any via points and every route point, so markers and line stay
     * in view.
     */
    final void drawRouteAndFit(LatLng startLatLng, LatLng endLatLng, List<LatLng> viaPoints) {
        routeDrawCount++;
        aMap.addPolyline(new PolylineOptions()
            .color(ColorUtils.getColor(getResources(), R.color.main_blue))
            .addAll(trajectoryPoints))
            .setWidth(10);
        progressDialog.dismiss();
        // 调整地图视野
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startLatLng);
        builder.include(endLatLng);
        if (viaPoints != null) {
            for (int i = 0; i < viaPoints.size(); i++) {
                builder.include(viaPoints.get(i));
            }
        }
        for (LatLng pt : trajectoryPoints) {
            builder.include(pt);
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
            DisplayUtils.dpToPx(this,80),
            DisplayUtils.dpToPx(this,80),
            DisplayUtils.dpToPx(this,170),
            DisplayUtils.dpToPx(this,10)));
    }

    // 分页载入司机历史运单列表
    private void loadDriverHistoryOrders(String driverId, int page) {
        // The shared request is overwritten on each call with driver, truck and page; PageSize is
        // fixed at 30.
        historyRequest.driverID = driverId;
        historyRequest.truckId = truckInfo.truckId;
        historyRequest.pagePara = new PagePara();
        historyRequest.pagePara.CurPage = page;
        historyRequest.pagePara.PageSize = 30;
        truckApi.getDriverHistoryOrderList(historyRequest).compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<PostDriverHistoryOrderListResult>(
                new ProgressSubscriber.ResultListener<PostDriverHistoryOrderListResult>() {
                    @Override
                    public void onNext(PostDriverHistoryOrderListResult result) {
                        if (result.error.ErrorCode == 0) {
                            // CurPage comes from the shared request, i.e. the page most recently
                            // asked for; page 1 replaces the popup's list and sets the order tab's
                            // visibility.
                            if (historyRequest.pagePara.CurPage == 1) {
                                int count = result.driverHistoryOrderList.size();
                                if (count != 0) {
                                    orderFilterPopup.setLimitedOrders(result.driverHistoryOrderList);
                                    mLayoutFilterOrder.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutFilterOrder.setVisibility(View.INVISIBLE);
                                }
                                // Load-more stays on while fewer than ItemCount orders have
                                // arrived.
                                if (count >= result.pagePara.ItemCount) {
                                    orderFilterPopup.setLoadMoreEnabled(false);
                                } else {
                                    orderFilterPopup.setLoadMoreEnabled(true);
                                }
                            } else {
                                // Counted before setOrders, so it is the orders already held plus
                                // this page. With ItemCount 45, page 1 gives 30 and keeps loading
                                // on; page 2 adds 15 for 45, which turns loading off and marks the
                                // end.
                                int loadedCount = orderFilterPopup.getOrders().size() + result.driverHistoryOrderList.size();
                                orderFilterPopup.setOrders(result.driverHistoryOrderList);
                                orderFilterPopup.loadMoreComplete();
                                if (loadedCount >= result.pagePara.ItemCount) {
                                    orderFilterPopup.setLoadMoreEnabled(false);
                                    orderFilterPopup.loadMoreEnd();
                                } else {
                                    orderFilterPopup.setLoadMoreEnabled(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError2(int code, String error) {

                    }
                }, this, false));
    }

    /**
     * Inflates the stub on first use; ViewStub.inflate replaces the stub in the layout and works
     * only once, so the returned view is cached in the field.
     */
    private void hideTimeInfo() {
        if (timeInfoView == null) {
            timeInfoView = ((ViewStub) findViewById(R.id.view_stub_truck_time)).inflate();
        }
        timeInfoView.setVisibility(View.GONE);
    }

    private void hideAbnormalInfo() {
        if (abnormalInfoView == null) {
            abnormalInfoView = ((ViewStub) findViewById(R.id.view_stub_abnormal_info)).inflate();
        }
        abnormalInfoView.setVisibility(View.GONE);
    }

    private void hideAddressInfo() {
        if (addressInfoView == null) {
            addressInfoView = ((ViewStub) findViewById(R.id.view_stub_time_and_address)).inflate();
        }
        addressInfoView.setVisibility(View.GONE);
    }

    /**
     * Builds the show and hide animations of the bottom panel, each 200 ms of scale plus fade,
     * pivoting on the collapsed button's centre.
     */
    private void initAnimations() {
        showAnimation = new AnimationSet(true);
        hideAnimation = new AnimationSet(true);

        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // E.g. a 360 dp wide screen gives 128 / 350 ≈ 0.366 horizontally.
        final float scaleX = 128f / (DisplayUtils.pxToDp(this, screenWidth) - 10); // 收起后的宽度vs展开后的宽度
        // screenWidth / 2 is integer division before the 5 dp offset is subtracted.
        final float pivotX = screenWidth / 2 - DisplayUtils.dpToPx(this, 5); // 收起后的X中心
        final float pivotY = DisplayUtils.dpToPx(this, 150 + 4); // 收起后的Y中心
        final float scaleY = 0.22916667f; // 收起后的高度vs展开后的高度

        // This scale grows the panel from the collapsed size to full size while alpha rises from
        // 0.2 to 1.
        ScaleAnimation collapse = new ScaleAnimation(scaleX, 1f, scaleY, 1f,
            pivotX, pivotY);
        AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1f);
        showAnimation.addAnimation(collapse);
        showAnimation.addAnimation(fadeIn);
        showAnimation.setDuration(200);

        // This one shrinks the panel from full size back to the collapsed size while fading to
        // 0.2.
        ScaleAnimation expand = new ScaleAnimation(1f, scaleX, 1f, scaleY,
            pivotX, pivotY);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0.2f);
        hideAnimation.addAnimation(expand);
        hideAnimation.addAnimation(fadeOut);
        hideAnimation.setDuration(200);

        // At the start the panel becomes visible, the button hides and state 2 blocks other
        // triggers; at the end state 0 lets a camera move collapse it.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                panelState = 2;
                mLayoutBottom.setVisibility(View.VISIBLE);
                mImgBtnCheckOnwayInfo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelState = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The panel is removed and the button returned only when the animation ends, then state 1
        // allows expanding again.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                panelState = 2;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutBottom.setVisibility(View.GONE);
                mImgBtnCheckOnwayInfo.setVisibility(View.VISIBLE);
                panelState = 1;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Gets the map, collapses the expanded panel on camera moves, fits a fixed starting area and
     * sets up marker info windows.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Only state 0 starts the hide animation, so repeated camera callbacks during the
                // 200 ms animation (state 2) don't restart it.
                if (panelState == 0) {
                    mLayoutBottom.startAnimation(hideAnimation);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        // 初始中国地图范围
        LatLng northWestPoint = new LatLng(54.05938789, 122.16796875);
        LatLng southWestPoint = new LatLng(39.63953756, 73.65234375);
        LatLng northEastPoint = new LatLng(48.34164617, 135.0);
        LatLng southEastPoint = new LatLng(19.64258753, 110.0390625);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(northWestPoint)
            .include(southWestPoint)
            .include(northEastPoint)
            .include(southEastPoint);
        // Fits the four fixed corner points with 10 px padding before any track is drawn.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));

        // 设置氢气球样式
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // A fresh balloon view per call shows the marker's title; since this returns a
                // view, getInfoContents returning null has no effect.
                View infoWindow = getLayoutInflater().inflate(R.layout.i_location_balloon, null);
                TextView textView = infoWindow.findViewById(R.id.tvLocationNameBalloon);
                textView.setText(marker.getTitle());
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true marks the click as handled, so the map's default marker handling
                // is skipped; the marker is kept so a map tap can close its window.
                selectedMarker = marker;
                marker.showInfoWindow();
                return true;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Only the last clicked marker's window is hidden.
                if (selectedMarker != null) {
                    selectedMarker.hideInfoWindow();
                }
            }
        });
    }

    /**
     * Converts the via points to LatLonPoint and starts an asynchronous drive-route search between
     * startPoint and endPoint; startLatLng, endLatLng and viaLatLngs ride along in
     * DriveRouteListener for the camera fit.
     */
    private void searchDriveRoute(LatLonPoint startPoint, LatLonPoint endPoint, List<LatLng> viaLatLngs, LatLng startLatLng, LatLng endLatLng) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch routeSearch = new RouteSearch(this);
        List<LatLonPoint> via = new ArrayList<>();
        if (viaLatLngs != null) {
            for (int i = 0; i < viaLatLngs.size(); i++) {
                via.add(new LatLonPoint(viaLatLngs.get(i).latitude, viaLatLngs.get(i).longitude));
            }
        }
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
            0, via, null, "");
        // Cleared before the search because RoutePointsEmitter appends points and adds distances;
        // without this a new route would be drawn together with the old points and its distance
        // added to the old total.
        trajectoryPoints.clear();
        totalDistance = 0F;
        // A new RouteSearch and listener per call carry this request's endpoints.
        routeSearch.setRouteSearchListener(new DriveRouteListener(this, startLatLng, endLatLng, viaLatLngs));
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Fills the header with plate, driver and carriage type. The plate is yellow with black text
     * or blue with white text depending on which of four resource strings matches truckCodeType;
     * any other value keeps the current style.
     */
    private void bindTruckInfo(final OnWayTruckInfo info) {
        mTvTruckCode.setText(info.truckCode);
        mTvDriverName.setText(info.driverName);

        if (getResources().getString(R.string.truck_big).equals(info.truckCodeType)
            || getResources().getString(R.string.truck_small).equals(info.truckCodeType)) {
            mTvTruckCode.setBackgroundResource(R.drawable.shape_2r_yellow);
            mTvTruckCode.setTextColor(Color.BLACK);
        } else if (getResources().getString(R.string.train_big).equals(info.truckCodeType)
            || getResources().getString(R.string.train_small).equals(info.truckCodeType)) {
            mTvTruckCode.setBackgroundResource(R.drawable.shape_2r_blue);
            mTvTruckCode.setTextColor(Color.WHITE);
        }
        mTvTruckType.setText(info.carrigeType);
        // The listener captures info, so rebinding with another order's truck changes the number
        // given to the call dialog.
        findViewById(R.id.layout_phone_call_truck_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog = DialogUtils.showCallDialog(OnwayTruckTrajectoryNewActivity.this, phoneDialog, info.driverPhone);
                phoneDialog.show();
            }
        });
    }

    /**
     * Shows the server's mileage for type "1" tracks; the address stub is inflated if needed, but
     * its visibility is left as it is.
     */
    private void showTotalMileage(double total) {
        if (addressInfoView == null) {
            addressInfoView = ((ViewStub) findViewById(R.id.view_stub_time_and_address)).inflate();
        }
        TextView tvTotalDistance = findViewById(R.id.tv_total_distance);
        tvTotalDistance.setText(StringUtils.formatString(getResources(), R.string.total_running_mileage_holder, String.valueOf(total)));
    }

    /**
     * Incremented on each drawRouteAndFit call.
     */
    int routeDrawCount = 0;

    /**
     * RouteDrawObserver passes the summed route length divided by 1000, e.g. 12345 becomes 12.345.
     */
    final void showTotalDistance(float distance) {
        if (addressInfoView == null) {
            addressInfoView = ((ViewStub) findViewById(R.id.view_stub_time_and_address)).inflate();
        }
        TextView tvTotalDistance = findViewById(R.id.tv_total_distance);
        tvTotalDistance.setText(StringUtils.formatString(getResources(), R.string.total_running_mileage_holder, String.valueOf(distance)));
    }

    private void showTruckAddressAndTime(String address, String time) {
        if (timeInfoView == null) {
            timeInfoView = ((ViewStub) findViewById(R.id.view_stub_truck_time)).inflate();
        }
        timeInfoView.setVisibility(View.VISIBLE);
        TextView textView = findViewById(R.id.tv_truck_time);
        // Any "T" in the time text is replaced by a space before formatting.
        textView.setText(StringUtils.formatStrings(getResources(), R.string.truck_location_holder, address, time.replace("T", " ")));
    }

    /**
     * The close button only hides the banner; the next call shows it again with new text.
     */
    private void showAbnormalInfo(StringBuilder builder) {
        if (abnormalInfoView == null) {
            abnormalInfoView = ((ViewStub) findViewById(R.id.view_stub_abnormal_info)).inflate();
        }
        abnormalInfoView.setVisibility(View.VISIBLE);

        MarqueeTextView textView = findViewById(R.id.tv_abnormal_status);
        textView.setText(builder);
        findViewById(R.id.img_close_abnormal_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abnormalInfoView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every caller passes 0 for totalDistance, so the distance line reads "0.0" ("" + 0f) until
     * showTotalDistance or showTotalMileage overwrites it.
     */
    private void showStartEndAddress(String start, String end, float totalDistance) {
        if (addressInfoView == null) {
            addressInfoView = ((ViewStub) findViewById(R.id.view_stub_time_and_address)).inflate();
        }
        addressInfoView.setVisibility(View.VISIBLE);
        TextView tvStartAddress = findViewById(R.id.tv_start_address);
        tvStartAddress.setText(StringUtils.formatString(getResources(), R.string.start_address_holder_02, start));

        TextView tvEndAddress = findViewById(R.id.tv_end_address);
        tvEndAddress.setText(StringUtils.formatString(getResources(), R.string.end_address_holder_02, end));

        TextView tvTotalDistance = findViewById(R.id.tv_total_distance);
        tvTotalDistance.setText(StringUtils.formatString(getResources(), R.string.total_running_mileage_holder, "" + totalDistance));
    }


}
