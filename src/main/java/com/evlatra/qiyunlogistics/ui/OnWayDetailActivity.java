/*
 * Shows one in-transit order: a map with the truck, start point, transit nodes and driving routes,
 * and a tabbed bottom panel with package info, a transit-node list and goods. The launch intent
 * supplies the truck and order. The activity then reverse-geocodes the truck and fires three
 * server requests. The location request's callback is the hub: it stores the start, end and node
 * points, decides whether the truck has arrived, and starts one or two asynchronous drive-route
 * searches. Each search result is drawn and then fits the camera. Around this sit several helpers:
 * a panel that shrinks into a button while the map moves, an abnormal-location banner, sharing to
 * WeChat, QQ or the clipboard, and forwarding of map lifecycle calls.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.NodeListAdapter;
import com.evlatra.qiyunlogistics.adapter.OnwayDetailAdapter;
import com.evlatra.qiyunlogistics.adapter.OnwayGoodsAdapter;
import com.evlatra.qiyunlogistics.adapter.ShareAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.FontUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.map.AMapErrorHandler;
import com.evlatra.qiyunlogistics.util.ShareHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.UserUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayOrderInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderTranNodeLatLon;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOnWayOrderLocationsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderItemInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderTransNodeListResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ShareInfoBean;
import com.evlatra.qiyunlogistics.widget.MarqueeTextView;
import com.evlatra.qiyunlogistics.widget.NoScrollViewPager;
import com.evlatra.qiyunlogistics.widget.dialog.PhoneCallDialog;

import app.route.RouteDrawer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for the map (info windows, clicks, camera moves), for the pager, and
 * for WeChat responses, so all of these callbacks arrive on the UI thread through this one object.
 */
public class OnWayDetailActivity extends RxBaseActivity implements
        AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener, ViewPager.OnPageChangeListener, IWXAPIEventHandler, AMap.OnCameraChangeListener {
    /**
     * ButterKnife fills these bound views in onCreate right after setContentView, so no method
     * below may touch them earlier.
     */
    @BindView(R.id.tab_onway_detail)
    TabLayout mTabOnWayDetail;

    @BindView(R.id.vp_onway_detail)
    NoScrollViewPager mVpContent;
    @BindView(R.id.tv_estimated_time)
    TextView mTvEstimatedTime;
    @BindView(R.id.tv_truck_code)
    TextView mTvTruckCode;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_truck_type)
    TextView mTvTruckType;
    @BindView(R.id.img_check_onway_info)
    ImageView mImgBtnCheckOnwayInfo;
    /**
     * The three tab pages are inflated in initViews and added to pageViews in initData; their
     * order there fixes the tab positions 0, 1 and 2 used by onPageScrolled and onPageSelected.
     */
    private View detailPage;
    private View nodePage;
    private View goodsPage;
    private RecyclerView nodeRecyclerView;
    private RecyclerView goodsRecyclerView;

    /**
     * mapView must receive every activity lifecycle call (create, resume, pause, save, destroy),
     * and map is taken from it once in initViews.
     */
    private MapView mapView;
    private AMap map;
    private GeocodeSearch geocodeSearch;
    /**
     * Each route type has its own RouteSearch so that types 1 and 2, started back to back, each
     * keep their own listener; setting a listener on a shared instance would route both results
     * through the last one set.
     */
    private RouteSearch pickupRouteSearch;
    private RouteSearch finalRouteSearch;
    private RouteSearch wholeRouteSearch;

    private List<View> pageViews = new ArrayList<>();
    private View abnormalView;
    private OnwayDetailAdapter pagerAdapter;
    private OnwayGoodsAdapter goodsAdapter;

    private Unbinder unbinder;
    private OnWayTruckInfo truckInfo;
    private OnWayOrderInfo orderInfo;

    private ApiRepository orderService;

    private List<LatLonPoint> routePoints = new ArrayList<>();
    // 首末节点间线路
    private DriveRouteResult pickupRoute;
    // 全程线路
    private DriveRouteResult fullRoute;
    // 末节点至终点线路
    private DriveRouteResult forwardRoute;

    /**
     * City names given to RouteDrawer.drawRoute. For a municipality the province name is stored
     * instead of the city name (see loadOrderLocations).
     */
    private String startCity;
    private String endCity;
    // 详情坐标
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Set only when the truck reported a non-zero latitude and longitude; otherwise it stays null
     * and fitBoundsCallback leaves it out of the camera bounds.
     */
    private LatLonPoint truckPoint;
    // 节点坐标
    private List<OrderTranNodeLatLon> transNodes;
    /**
     * When the order has no transit nodes, both node points fall back to truckPoint, so they are
     * null if the truck had no coordinates.
     */
    private LatLonPoint firstNodePoint;
    private LatLonPoint lastNodePoint;


    /**
     * Filled asynchronously by the reverse geocode of the truck; stays empty if that lookup does
     * not return code 1000.
     */
    private String currentAddress = "";

    // 当前订单状态
    private int orderState = 1;
    // 当前page
    private int currentPage = 0;

    // marker
    private Marker selectedMarker;

    /**
     * Runs after RouteDrawer finishes a route. It fits the camera around start, end and, when
     * known, the truck, with 70 dp of padding. It reads startPoint and endPoint, which
     * loadOrderLocations always sets before any route search starts.
     */
    RouteDrawer.DrawCallback fitBoundsCallback = new RouteDrawer.DrawCallback() {

        @Override
        public void onDrawn() {
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            boundsBuilder.include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
            boundsBuilder.include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
            if (truckPoint != null) {
                boundsBuilder.include(new LatLng(truckPoint.getLatitude(), truckPoint.getLongitude()));
            }
            LatLngBounds bounds = boundsBuilder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, DisplayUtils.dpToPx(OnWayDetailActivity.this, 70)));
        }
    };

    /**
     * Created in initViews with a header view and an empty view; the empty view starts hidden and
     * is shown only when the server flags a location error.
     */
    private NodeListAdapter nodeAdapter;

    /**
     * Increased by one each time a route is drawn while the order has not arrived; with types 1
     * and 2 both succeeding it reaches 2.
     */
    int routeSuccessCount = 0;

    /**
     * Fetches the goods list for the order and hands it to goodsAdapter. Editing is enabled only
     * when IsSendNetworkPlatform equals 1.
     */
    private void loadOrderItems() {
        orderService
                .getOrderItemInfo(orderInfo.orderId)
                .compose(bindLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrderItemInfoResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(OnWayDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostOrderItemInfoResult postOrderItemInfoResult) {
                        ErrorModel error = postOrderItemInfoResult.error;
                        // ErrorCode 0 is the success case for these models; any other code just
                        // shows ErrorMsg and leaves the list as it was.
                        if (error.ErrorCode == 0) {
                            goodsAdapter.setEditable(postOrderItemInfoResult.IsSendNetworkPlatform == 1);
                            goodsAdapter.setNewData(postOrderItemInfoResult.orderItemList);
                        } else {
                            Toast.makeText(OnWayDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    /**
     * 反地理编码车辆当前位置
     */
    private void reverseGeocodeTruck() {
        // The listener is replaced on every call; only reverse-geocode results are used, and
        // forward geocoding is ignored.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only code 1000 is taken as success here; on any other code currentAddress keeps
                // its previous value.
                if (i == 1000) {
                    currentAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // A coordinate of exactly 0.0 counts as "no position". For example, lat 31.2 with lng 0.0
        // skips both truckPoint and the lookup. truckPoint is assigned here synchronously, which
        // is why this method runs before loadOrderLocations reads it.
        if (truckInfo.lat != 0D && truckInfo.lng != 0D) {
            truckPoint = new LatLonPoint(truckInfo.lat, truckInfo.lng);
            // Asks for the address within a 200 m radius of the truck point, in AMap coordinates;
            // the result arrives in the listener above.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(truckPoint, 200,
                    com.amap.api.services.geocoder.GeocodeSearch.AMAP);

            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    /**
     * 获取中转节点
     */
    private void loadTransNodes() {
        // Loads the transit-node list for the second tab. IsLocationError "1" clears the list and
        // shows the empty view, "0" shows the nodes, and any other value leaves the list
        // untouched.
        orderService
                .getOrderTransNodeList(orderInfo.orderId)
                .compose(bindLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrderTransNodeListResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(OnWayDetailActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(PostOrderTransNodeListResult postOrderTransNodeListResult) {
                        ErrorModel error = postOrderTransNodeListResult.error;
                        if (error.ErrorCode == 0) {
                            if (postOrderTransNodeListResult.IsLocationError.equals("1")) {
                                // The empty view was hidden in initViews, so it must be made
                                // visible explicitly before the list is emptied.
                                nodeAdapter.getEmptyView().setVisibility(View.VISIBLE);
                                nodeAdapter.setNewData(new ArrayList<>());
                            } else if (postOrderTransNodeListResult.IsLocationError.equals("0")) {
                                nodeAdapter.setNewData(postOrderTransNodeListResult.orderTransNodeList);
                            }
                        } else {
                            Toast.makeText(OnWayDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    /**
     * 获取详情地理位置
     */
    private void loadOrderLocations() {
        // Central callback chain. It reads the first start and end address, stores the transit
        // nodes and picks the cities. It then places the start marker, derives the first and last
        // node points, and decides arrival, which starts the route searches. Finally it shows the
        // abnormal-location banner when the server sent messages.
        orderService
                .getOnWayOrderLocations(orderInfo.orderId)
                .compose(bindLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOnWayOrderLocationsResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(OnWayDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostOnWayOrderLocationsResult postOnWayOrderLocationsResult) {
                        ErrorModel error = postOnWayOrderLocationsResult.error;
                        if (error.ErrorCode == 0) {
                            // Index 0 picks the first entry of each address list and of the node
                            // list; any further addresses are ignored.
                            int maxSize = 0;
                            startPoint = new LatLonPoint(postOnWayOrderLocationsResult.StartAdressList.get(maxSize).Lat,
                                    postOnWayOrderLocationsResult.StartAdressList.get(maxSize).Lng);
                            endPoint = new LatLonPoint(postOnWayOrderLocationsResult.EndAdressList.get(maxSize).Lat,
                                    postOnWayOrderLocationsResult.EndAdressList.get(maxSize).Lng);

                            transNodes = postOnWayOrderLocationsResult.OrderTranNodeList;

                            String startProvince = postOnWayOrderLocationsResult.StartAdressList.get(maxSize).ProvinceName;
                            String startCity = postOnWayOrderLocationsResult.StartAdressList.get(maxSize).CityName;
                            String endProvince = postOnWayOrderLocationsResult.EndAdressList.get(maxSize).ProvinceName;
                            String endCity = postOnWayOrderLocationsResult.EndAdressList.get(maxSize).CityName;
                            // UserUtils.isMunicipality decides the name. For a municipality the
                            // province name doubles as the city, otherwise the city name is used.
                            // The outer fields are written through OnWayDetailActivity.this
                            // because local variables shadow them.
                            OnWayDetailActivity.this.startCity = UserUtils.isMunicipality(startProvince) ? startProvince : startCity;
                            OnWayDetailActivity.this.endCity = UserUtils.isMunicipality(endProvince) ? endProvince : endCity;

                            map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
                                    .title(OnWayDetailActivity.this.startCity)
                                    .position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude())));

                            // The first node is index 0 and the last node is index size-1. With a
                            // single node both points are the same location.
                            if (transNodes != null && transNodes.size() > 0) {
                                lastNodePoint = new LatLonPoint(transNodes.get(transNodes.size() - 1).Lat,
                                        transNodes.get(transNodes.size() - 1).Lng);
                                firstNodePoint = new LatLonPoint(transNodes.get(maxSize).Lat,
                                        transNodes.get(maxSize).Lng);
                            } else {
                                lastNodePoint = truckPoint;
                                firstNodePoint = truckPoint;
                            }

                            // 判断是否抵达目的地
                            if (transNodes != null && transNodes.size() > 0) {
                                // Arrival is detected by exact double equality between the first
                                // end address and the last transit node. For example, end (30.5,
                                // 114.3) and last node (30.5, 114.3) count as arrived, while
                                // 30.50001 would not.
                                if (postOnWayOrderLocationsResult.EndAdressList.get(maxSize).Lat == transNodes.get(transNodes.size() - 1).Lat &&
                                        postOnWayOrderLocationsResult.EndAdressList.get(maxSize).Lng == transNodes.get(transNodes.size() - 1).Lng) {
                                    arrivedAtDestination = true;
                                    // When arrived, only the full route (type 0) is searched. The
                                    // time label shows the current time, and the listener will not
                                    // overwrite it because arrivedAtDestination is already true.
                                    searchRoute(0);

                                    mTvEstimatedTime.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(getResources(), R.string.title_arrived_at, DateUtils.toDotDateHourFromMillis(System.currentTimeMillis()))));
                                } else {
                                    arrivedAtDestination = false;
                                    // When not arrived, the route along the nodes (type 1) and the
                                    // remaining leg to the end (type 2) are searched; type 2's
                                    // result also sets the estimated arrival time.
                                    searchRoute(1);
                                    searchRoute(2);
                                }
                            } else {
                                arrivedAtDestination = false;
                                searchRoute(1);
                                searchRoute(2);
                            }

                            List<String> orderAbnormalLocationInfoList = postOnWayOrderLocationsResult.OrderAbnormalLocationInfoList;
                            if (orderAbnormalLocationInfoList != null && orderAbnormalLocationInfoList.size() > 0) {
                                // The messages are joined with no separator and shown as one
                                // scrolling line in red.
                                StringBuilder message = new StringBuilder();
                                for (String info : postOnWayOrderLocationsResult.OrderAbnormalLocationInfoList) {
                                    message.append(info);
                                }
                                // The ViewStub is inflated only when the list is non-empty, so
                                // abnormalView stays null otherwise and onPageSelected skips it.
                                abnormalView = ((ViewStub) findViewById(R.id.vs_abnormal)).inflate();

                                MarqueeTextView tvAbnormal = abnormalView.findViewById(R.id.tv_abnormal_msg);
                                tvAbnormal.setText(message);
                                tvAbnormal.setTextColor(Color.parseColor("#FF4D4D"));
                                // Closing the banner sets abnormalHidden, which stops
                                // onPageSelected from showing it again on the first tab.
                                findViewById(R.id.img_abnormal_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        abnormalView.setVisibility(View.GONE);
                                        abnormalHidden = true;
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(OnWayDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    /**
     * Builds or restyles a tab label. A new TextView with the title for position and the app font
     * is created only when none is passed in. An existing one is only recoloured and resized, for
     * example selected gives 16 sp primary colour and unselected gives 14 sp plain text colour.
     */
    private TextView createTabView(TextView tv_tabTitle, int position, boolean enable) {
        String[] tabTitle = {getString(R.string.title_package_info), getString(R.string.title_transport_info), getString(R.string.title_truck_info)};
        if (tv_tabTitle == null) {
            tv_tabTitle = new TextView(this);
            tv_tabTitle.setGravity(Gravity.CENTER);
            tv_tabTitle.setText(tabTitle[position]);
            FontUtils.applyFont(tv_tabTitle);
        }
        tv_tabTitle.setTextColor(ColorUtils.getColor(enable ? R.color.colorTextPrimary : R.color.colorText));
        tv_tabTitle.setTextSize(enable ? 16 : 14);
        return tv_tabTitle;
    }

    /**
     * Kept so ShareHelper.showShareDialog can reuse the same dialog, and so an item click can
     * dismiss it before sharing.
     */
    private Dialog shareDialog;
    private ShareAdapter shareAdapter;
    private ShareHelper.ShareTarget shareTarget;
    /**
     * Receives QQ share results through Tencent.onActivityResultData in onActivityResult; every
     * callback is empty, so the outcome has no visible effect.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Same role as qqListener, for results with the QZone request code.
     */
    private IUiListener qzoneListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {
        }


        @Override
        public void onCancel() {

        }
    };

    /**
     * Built once in initAnimations and replayed; expanding grows the bottom panel out of the
     * button's area and collapsing shrinks it back.
     */
    private AnimationSet expandAnimation;
    private AnimationSet collapseAnimation;
    /**
     * bottomPanelState holds one of these three values. While it is STATE_ANIMATING, neither
     * expand nor collapse can start, because each checks for an exact resting state.
     */
    private static final int PANEL_STATE_COLLAPSED = 1;
    private static final int PANEL_STATE_EXPANDED = 0;
    private static final int STATE_ANIMATING = 2;
    private int bottomPanelState = PANEL_STATE_COLLAPSED;

    /**
     * Set in loadOrderLocations before the route searches start; the route listener reads it to
     * decide whether to write the estimated time and count drawn routes.
     */
    private boolean arrivedAtDestination;

    /**
     * Sets up matching shrink and grow animations of 200 ms, each combined with a fade between 0.2
     * and 1 alpha.
     */
    private void initAnimations() {
        expandAnimation = new AnimationSet(true);
        collapseAnimation = new AnimationSet(true);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Horizontal scale is 128 dp over (screen width in dp minus 10). For example, a 360 dp
        // screen gives 128 / 350 ≈ 0.366, while the vertical scale is fixed at 33/144 ≈ 0.229.
        float scaleX = 128.0F / (DisplayUtils.pxToDp(this, screenWidth) - 10.0F);

        // Both animations pivot at the horizontal centre minus 5 dp and 154 dp down from the
        // panel's top, so expanding and collapsing mirror each other around the same point.
        ScaleAnimation zoomIn = new ScaleAnimation(scaleX, 1, 33f / 144, 1,
                screenWidth / 2 - DisplayUtils.dpToPx(this, 5), DisplayUtils.dpToPx(this, 154));
        AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1);
        expandAnimation.addAnimation(zoomIn);
        expandAnimation.addAnimation(fadeIn);
        expandAnimation.setDuration(200);

        ScaleAnimation zoomOut = new ScaleAnimation(1, scaleX, 1, 33f / 144,
                screenWidth / 2 - DisplayUtils.dpToPx(this, 5), DisplayUtils.dpToPx(this, 154));
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0.2f);

        collapseAnimation.addAnimation(zoomOut);
        collapseAnimation.addAnimation(fadeOut);
        collapseAnimation.setDuration(200);

        // On start the panel is shown and the button hidden at once; the state returns to expanded
        // only when the animation ends.
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomPanelState = STATE_ANIMATING;
                mLayoutBottom.setVisibility(View.VISIBLE);
                mImgBtnCheckOnwayInfo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomPanelState = PANEL_STATE_EXPANDED;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The panel is hidden and the button restored only at the end, so the shrinking panel
        // stays visible while it animates. INVISIBLE keeps the panel's layout space.
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomPanelState = STATE_ANIMATING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutBottom.setVisibility(View.INVISIBLE);
                mImgBtnCheckOnwayInfo.setVisibility(View.VISIBLE);
                bottomPanelState = PANEL_STATE_COLLAPSED;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Requires initViews to have run, since it uses the inflated pages and the map. It reads the
     * "data", "orderInfo" and "OrderState" extras (the last defaults to 1) and wires the tabs. It
     * then shows the truck and starts all network and geocode requests.
     */
    private void initData() {
        orderService = new ApiRepository();

        initShare();

        initAnimations();

        truckInfo = (OnWayTruckInfo) getIntent().getSerializableExtra("data");
        orderInfo = (OnWayOrderInfo) getIntent().getSerializableExtra("orderInfo");
        orderState = getIntent().getIntExtra("OrderState", 1);

        // Page order must match the titles array; index 0 is the detail page, 1 the node list and
        // 2 the goods list.
        pageViews.add(detailPage);
        pageViews.add(nodePage);
        pageViews.add(goodsPage);
        String[] titles = {getString(R.string.title_package_info), getString(R.string.title_transport_info), getString(R.string.title_truck_info)};
        pagerAdapter = new OnwayDetailAdapter(pageViews, titles);

        mVpContent.setAdapter(pagerAdapter);
        mVpContent.addOnPageChangeListener(this);
        mTabOnWayDetail.setupWithViewPager(mVpContent);
        mTabOnWayDetail.setTabMode(TabLayout.MODE_FIXED);
        mTabOnWayDetail.setTabTextColors(getResources().getColor(R.color.colorText), getResources().getColor(R.color.colorTextPrimary));
        mTabOnWayDetail.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorTextPrimary));
        // Tab 0 starts styled as selected, matching the pager's initial page; the listener below
        // restyles tabs as the selection changes.
        for (int i = 0; i < mTabOnWayDetail.getTabCount(); i++) {
            mTabOnWayDetail.getTabAt(i).setCustomView(createTabView(null, i, i == 0));
        }

        mTabOnWayDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(createTabView((TextView) tab.getCustomView(), tab.getPosition(), true));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(createTabView((TextView) tab.getCustomView(), tab.getPosition(), false));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTvOrderId.setText(StringUtils.getFormattedString(getResources(), R.string.format_home_list_order_id, orderInfo.orderBillCode));

        showTruckInfo();

        // The geocoder and the three route searchers must exist before reverseGeocodeTruck and
        // loadOrderLocations run, because both use them.
        geocodeSearch = new GeocodeSearch(this);
        pickupRouteSearch = new RouteSearch(this);
        finalRouteSearch = new RouteSearch(this);
        wholeRouteSearch = new RouteSearch(this);

        // 绘制车辆当前位置
        if (truckInfo.address == null) {
            // A null address is replaced by an empty string, so the marker title does not contain
            // the text "null".
            truckInfo.address = "";
        }
        if (truckInfo.lastLocationTime != null) {
            // Replaces the "T" between date and time with a space, so a value like "dateTtime"
            // reads "date time" in the marker title.
            truckInfo.lastLocationTime = truckInfo.lastLocationTime.replace("T", " ");
        }
        // The truck marker is placed even when the coordinates are 0.0, unlike truckPoint. The
        // anchor at (0.5, 1) puts the icon's bottom centre on the position.
        map.addMarker(new MarkerOptions()
                .position(new LatLng(truckInfo.lat, truckInfo.lng))
                .title(StringUtils.getFormattedStringWithTwoArgs(getResources(), R.string.info_position, truckInfo.address, truckInfo.lastLocationTime))
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_truck)));

        // These run in this order. reverseGeocodeTruck assigns truckPoint synchronously before
        // loadOrderLocations' callback may fall back on it. The three requests then complete
        // independently.
        reverseGeocodeTruck();
        loadOrderLocations();
        loadTransNodes();
        loadOrderItems();
    }

    /**
     * Turns the toolbar's right text into the share button that shareOrder handles. The text
     * colour is set twice, so the final colour is colorTextPrimary.
     */
    private void initToolbar() {
        showErrorPage(R.string.title_abnormal_order);

        TextView tvSharePsw = findViewById(R.id.tv_toolbar_right);
        tvSharePsw.setVisibility(View.VISIBLE);
        tvSharePsw.setText(R.string.share_order);
        tvSharePsw.setTextColor(ColorUtils.getColorFromResources(getResources(), R.color.colorText));
        tvSharePsw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvSharePsw.setTextColor(ColorUtils.getColorFromResources(getResources(), R.color.colorTextPrimary));
        FontUtils.applyFont(tvSharePsw);
    }

    /**
     * Creates the share target with both QQ listeners and lets it dispatch WeChat intents to this
     * activity's onReq and onResp. The five adapter items are the integers 0 to 4, which
     * shareOrderTo maps to targets.
     */
    private void initShare() {
        shareTarget = new ShareHelper.SocialShareImpl(this);
        shareTarget.setQQListener(qqListener);
        shareTarget.setQZoneListener(qzoneListener);
        shareTarget.handleWxIntent(this);

        List<Integer> targetList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            targetList.add(i);
        }
        shareAdapter = new ShareAdapter(targetList);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                // The adapter data holds the share type itself, so the clicked position's value
                // goes straight to shareOrderTo.
                int type = (Integer) adapter.getData().get(position);
                shareOrderTo(type);
            }
        });
    }

    /**
     * Must run before initData. It inflates the three pages without a parent (the pager attaches
     * them later), sets up both lists, creates the map with its listeners and sizes the expand
     * button.
     */
    private void initViews(Bundle savedInstanceState) {
        initToolbar();

        LayoutInflater inflater = LayoutInflater.from(this);
        detailPage = inflater.inflate(R.layout.view_onway_detail, null);
        nodePage = inflater.inflate(R.layout.view_waybill_node, null);
        goodsPage = inflater.inflate(R.layout.view_waybill_goods, null);

        nodeRecyclerView = nodePage.findViewById(R.id.rcv_node_list);
        nodeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nodeAdapter = new NodeListAdapter(this, new ArrayList<>());
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_waybill_node_header, null);
        nodeAdapter.addHeaderView(headerView);
        nodeRecyclerView.setAdapter(nodeAdapter);
        nodeAdapter.setEmptyView(R.layout.view_no_date);
        nodeAdapter.getEmptyView().setVisibility(View.GONE);

        goodsRecyclerView = goodsPage.findViewById(R.id.rcv_goods_list);
        goodsAdapter = new OnwayGoodsAdapter(new ArrayList<>());
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(goodsAdapter);

        mapView = findViewById(R.id.view_map);
        // The map view must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
        }
        map.getUiSettings().setZoomControlsEnabled(false);
        // Before any order data arrives, the camera fits these four fixed points with 10 px
        // padding; fitBoundsCallback later replaces this view.
        LatLng northEast = new LatLng(54.05938789, 122.16796875);
        LatLng southWest = new LatLng(39.63953756, 73.65234375);
        LatLng southEast = new LatLng(48.34164617, 135);
        LatLng northWest = new LatLng(19.64258753, 110.0390625);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(northEast).include(southWest).include(southEast).include(northWest);
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
        map.setInfoWindowAdapter(this);
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnCameraChangeListener(this);

        // The button is scaled to the screen width. For example, 1080 px gives width 1080 × 144 /
        // 375 = 414 and height 414 × 60 / 144 = 172 (integer division).
        ViewGroup.LayoutParams params = mImgBtnCheckOnwayInfo.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels * 144 / 375;
        params.height = params.width * 60 / 144;
    }

    /**
     * Draws the stored result for one route type, using only its first path. Type 0 uses the full
     * route, 1 the node route, 2 the final leg, and any other value falls back to the node route.
     * It is called only from the search listener after a code-1000 result with at least one path.
     */
    private void drawRoute(int searchType) {
        DriveRouteResult result;
        switch (searchType) {
            case 0:
                result = fullRoute;
                break;
            case 1:
                result = pickupRoute;
                break;
            case 2:
                result = forwardRoute;
                break;
            default:
                result = pickupRoute;
                break;
        }

        DrivePath drivePath = result.getPaths().get(0);
        RouteDrawer routeOverlay = new RouteDrawer(this, map, drivePath,
                result.getStartPos(),
                result.getTargetPos(),
                null, progressDialog, searchType);

        // The stored result is cleared once its overlay is built, so each field only ever holds a
        // result that has not yet been drawn.
        if (searchType == 1) {
            pickupRoute = null;
        } else if (searchType == 2) {
            forwardRoute = null;
        } else if (searchType == 0) {
            fullRoute = null;
        }
        // The route is drawn 15 wide without its own start and end markers; after drawing,
        // fitBoundsCallback re-centres the camera.
        routeOverlay.setWidth(15);
        routeOverlay.setMarkersVisible(false);
        routeOverlay.setVisible2(false);
        // The callback fits the camera to start, end and truck points; the truck point is skipped
        // when the truck had no position.
        routeOverlay.drawRoute(startCity, endCity, fitBoundsCallback);
    }

    /**
     * Starts an asynchronous drive search. Type 0 runs from the first node to the end through
     * every node, type 1 from the first to the last node through every node, and type 2 from the
     * last node to the end with no waypoints. Each type uses its own RouteSearch.
     */
    private void searchRoute(final int searchType) {
        RouteSearch routeSearch = null;
        RouteSearch.FromAndTo fromAndTo = null;
        List<LatLonPoint> passedPoints = new ArrayList<>();
        switch (searchType) {
            case 0:
                if (transNodes != null) {
                    for (int i = 0; i < transNodes.size(); i++) {
                        passedPoints.add(new LatLonPoint(transNodes.get(i).Lat, transNodes.get(i).Lng));
                    }
                }
                fromAndTo = new RouteSearch.FromAndTo(firstNodePoint, endPoint);
                routeSearch = wholeRouteSearch;
                break;
            case 1:
                fromAndTo = new RouteSearch.FromAndTo(firstNodePoint, lastNodePoint);
                routeSearch = pickupRouteSearch;
                if (transNodes != null) {
                    for (int i = 0; i < transNodes.size(); i++) {
                        passedPoints.add(new LatLonPoint(transNodes.get(i).Lat, transNodes.get(i).Lng));
                    }
                }
                break;
            case 2:
                fromAndTo = new RouteSearch.FromAndTo(lastNodePoint, endPoint);
                routeSearch = finalRouteSearch;
                break;
        }
        // Uses drive mode 0 with no avoid areas and an empty avoid-road string; type 2 sends an
        // empty waypoint list.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, passedPoints, null, "");

        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int returnCode) {
                // The result is stored before the return code is checked, so a failed search can
                // leave null in the field.
                switch (searchType) {
                    case 0:
                        fullRoute = driveRouteResult;
                        break;
                    case 1:
                        pickupRoute = driveRouteResult;
                        break;
                    case 2:
                        forwardRoute = driveRouteResult;
                        // Estimated arrival is now plus the sum of getDuration over all returned
                        // paths, in seconds times 1000. For example, paths of 3600 s and 1800 s
                        // give now + 5,400,000 ms.
                        if (forwardRoute != null && forwardRoute.getPaths() != null) {
                            long startTime = new Date().getTime();
                            for (int i = 0; i < forwardRoute.getPaths().size(); i++) {
                                startTime += forwardRoute.getPaths().get(i).getDuration() * 1000;
                            }
                            if (!arrivedAtDestination) {
                                mTvEstimatedTime.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(
                                        getResources(), R.string.title_arrived_at, DateUtils.toDotDateHourFromMillis(startTime))));
                            }
                        }
                        break;

                }
                // 1000 is treated as success and draws the route when there is at least one path.
                // 1800 shows the no-result toast, and any other code is passed to
                // AMapErrorHandler.showAMapError.
                if (returnCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            drawRoute(searchType);
                            if (!arrivedAtDestination) {
                                routeSuccessCount++;
                            }
                        } else if (driveRouteResult.getPaths() == null) {
                            AMapErrorHandler.showToast(OnWayDetailActivity.this, R.string.route_no_result);
                        }
                    } else {
                        AMapErrorHandler.showToast(OnWayDetailActivity.this, R.string.route_no_result);
                    }
                } else if (returnCode == 1800) {
                    AMapErrorHandler.showToast(OnWayDetailActivity.this, R.string.route_no_result);
                } else {
                    AMapErrorHandler.showAMapError(OnWayDetailActivity.this, returnCode);

                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // Returns at once; the listener set above runs later with the result.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Fills the driver and truck fields. The plate style depends on truckCodeType matching one of
     * four resource strings: the big or small licence gets a white-on-big shape, and the yellow or
     * motorcycle licence gets a black-on-small shape. Any other type keeps the layout's default
     * look.
     */
    private void showTruckInfo() {
        mTvDriverName.setText(truckInfo.driverName);
        mTvTruckCode.setText(truckInfo.truckCode);
        if (getResources().getString(R.string.title_big_license).equals(truckInfo.truckCodeType)
                || getResources().getString(R.string.title_small_license).equals(truckInfo.truckCodeType)) {
            mTvTruckCode.setBackgroundResource(R.drawable.shape_truck_code_big);
            mTvTruckCode.setTextColor(Color.WHITE);
        } else if (getResources().getString(R.string.title_yellow_license).equals(truckInfo.truckCodeType)
                || getResources().getString(R.string.title_motorcycle_license).equals(truckInfo.truckCodeType)) {
            mTvTruckCode.setBackgroundResource(R.drawable.shape_truck_code_small);
            mTvTruckCode.setTextColor(Color.BLACK);
        }
        mTvTruckType.setText(truckInfo.carrigeType);
    }

    /**
     * Maps the share type to the server's catalog. Types 0 and 1 give catalog 0, 2 and 3 give 1,
     * and 4 gives 2, with unknown types using 0. It then requests the share info for this bill
     * code and sends it to the chosen target.
     */
    private void shareOrderTo(int type) {
        int catalogType;
        switch (type) {
            case 0:
            case 1:
                catalogType = 0;
                break;
            case 2:
            case 3:
                catalogType = 1;
                break;
            case 4:
                catalogType = 2;
                break;

            default:
                catalogType = 0;
                break;
        }
        orderService
                .getShareInfo(1, orderInfo.orderBillCode, catalogType)
                .compose(bindLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<ShareInfoBean>>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(OnWayDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponseBean<ShareInfoBean> shareInfoBeanBaseResponseBean) {
                        BaseBodyBean<ShareInfoBean> response = shareInfoBeanBaseResponseBean.body;
                        // retValue 0 is success. A missing body, image URL or link aborts with a
                        // data-error toast, so no target is ever called with a blank link.
                        if (response.retValue == 0) {
                            if (response.data == null
                                    || StringUtils.isBlank(response.data.imgurl)
                                    || StringUtils.isBlank(response.data.url)) {
                                Toast.makeText(OnWayDetailActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            switch (type) {
                                case 0:
                                    shareTarget.shareToWX(response.data.title, response.data.content, response.data.imgurl, response.data.url);
                                    break;
                                case 1:
                                    shareTarget.shareToTimeline(response.data.title, response.data.content, response.data.imgurl, response.data.url);
                                    break;
                                case 2:
                                    shareTarget.shareToQQ(response.data.title, response.data.content, response.data.imgurl, response.data.url);
                                    break;
                                case 3:
                                    shareTarget.shareToQZone(response.data.title, response.data.content, response.data.imgurl, response.data.url);
                                    break;
                                case 4:
                                    // Type 4 copies the link to the clipboard instead of opening
                                    // another app.
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(shareInfoBeanBaseResponseBean.body.data.url);
                                    Toast.makeText(OnWayDetailActivity.this, R.string.share_link_copy_success, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } else {
                            Toast.makeText(OnWayDetailActivity.this, response.resultMsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, OnWayDetailActivity.this, false));
    }

    /**
     * Passes the existing dialog in so the helper can show it again instead of building a new one.
     */
    @OnClick(R.id.tv_toolbar_right)
    void shareOrder() {
        shareDialog = ShareHelper.showShareDialog(this, shareDialog, shareAdapter, R.string.title_share_order);
    }

    /**
     * Opens the call dialog with the driver's phone number from the launch intent.
     */
    @OnClick(R.id.img_call_phone)
    void callPhone() {
        PhoneCallDialog dialog = new PhoneCallDialog.PhoneCallDialogBuilder(this).build();
        dialog.setPhoneNumber(truckInfo.driverPhone);
        dialog.show2();
    }

    /**
     * Expands only from the fully collapsed state; taps during an animation or while expanded do
     * nothing.
     */
    @OnClick(R.id.img_check_onway_info)
    void expand() {
        if (bottomPanelState == PANEL_STATE_COLLAPSED) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mLayoutBottom.startAnimation(expandAnimation);
        }
    }

    /**
     * Set once the user closes the abnormal banner and never reset, so the banner stays hidden for
     * the rest of this screen.
     */
    private boolean abnormalHidden;

    /**
     * Supplies the whole info window, so getInfoContents returns null. The window shows the marker
     * title, which is the start city for the start marker and the formatted address and time for
     * the truck marker.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoView = getLayoutInflater().inflate(R.layout.map_marker_onway_info_window, null);

        TextView tvPosition = ((TextView) infoView.findViewById(R.id.tv_location));
        tvPosition.setText(marker.getTitle());
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Opens the shipment detail screen for this order, passing its id under "OrderID".
     */
    @OnClick(R.id.btn_order_detail)
    void jumpToOrderDetail() {
        Intent intent = new Intent(OnWayDetailActivity.this, TransDetailShipmentActivity.class);
        intent.putExtra("OrderID", orderInfo.orderId);
        startActivity(intent);
    }


    /**
     * Results for the two request codes checked here are passed to Tencent.onActivityResultData
     * with the matching QQ or QZone listener; other codes are left to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // QQ 分享与 QQ 空间分享的回调
        if (requestCode == 10103) {
            shareTarget.getTencent();
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 10104) {
            shareTarget.getTencent();
            Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
        }

    }

    /**
     * Any camera change reported while the panel is fully expanded starts the collapse animation,
     * so the panel gets out of the way of the map.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (bottomPanelState == PANEL_STATE_EXPANDED) {
            mLayoutBottom.startAnimation(collapseAnimation);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * WeChat callbacks registered through handleWxIntent; requests and responses are received but
     * not acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * Binding must come first, because initViews reads bound views. initViews must come before
     * initData, because initData uses the pages and the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onway_detail);
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initData();
    }

    /**
     * Releases the map's resources and the ButterKnife bindings when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Hides the info window of the last clicked marker; the page switch has no branch that does
     * anything yet.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
        switch (currentPage) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * Returning true consumes the click. The window is shown here, and the marker is remembered so
     * a map click can hide it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        marker.showInfoWindow();
        return true;
    }

    /**
     * Runs on every scroll step, so currentPage tracks the page being scrolled. Pages 1 and 2 lock
     * map gestures and expand a collapsed panel; page 0 unlocks them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        if (position == 1 || position == 2) {
            map.getUiSettings().setAllGesturesEnabled(false);
            if (bottomPanelState == PANEL_STATE_COLLAPSED) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                mLayoutBottom.startAnimation(expandAnimation);
            }
        } else {
            map.getUiSettings().setAllGesturesEnabled(true);
        }

    }

    /**
     * The abnormal banner appears only on the first tab, and only until the user has closed it.
     */
    @Override
    public void onPageSelected(int position) {
        if (abnormalView != null && !abnormalHidden) {
            abnormalView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }
}
