/*
 * Shows the transport screen for two kinds of user. A stored preference, read in onCreateView,
 * picks a map layout for VIP users or a summary card with a callable service number for the other
 * two kinds. In the map layout two tabs share one AMap view: the map tab lists on-way trucks and
 * the list tab lists all trucks. loadTruckList fills an adapter and a parallel marker list, and
 * refreshMarkers rebuilds a ClusterOverlay from that list. Tapping a cluster or a list row sets
 * selectedIndex, which indexes both the marker list and the current tab's adapter, and opens a
 * detail panel that is dragged between three stops while the main list panel drags between two.
 * Search results return through onActivityResult, and a share dialog fetches share data for the
 * tapped order before passing it to a chosen target or the clipboard.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DriverOrderAdapter;
import com.evlatra.qiyunlogistics.adapter.OnWayAllCarsAdapter;
import com.evlatra.qiyunlogistics.adapter.OnWayMainListAdapter;
import com.evlatra.qiyunlogistics.adapter.OnwayDetailAdapter;
import com.evlatra.qiyunlogistics.adapter.ShareAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.listener.AuthGuideHelper;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgSalerInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayOrderInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ShareInfoBean;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OnWayDetailActivity;
import com.evlatra.qiyunlogistics.ui.OnwayTruckTrajectoryNewActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.SearchOnWayActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.ShareHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.Tracker;

import map.cluster.Cluster;
import map.cluster.ClusterClickListener;
import map.cluster.ClusterItem;
import map.cluster.ClusterOverlay;
import map.cluster.ClusterRender;
import map.cluster.RegionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is its own listener for adapter rows and child buttons, view clicks and touches,
 * cluster drawing and taps, map taps and info-window content, so most events below arrive in
 * methods of this one object and share its fields.
 */
public class OnthewayFragment extends RxBaseFragment
		implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, View.OnTouchListener, ClusterRender, ClusterClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter {

	/**
	 * Tab values held in tabMode; loadTruckList fetches the on-way list for TAB_MAP and the full
	 * truck list for TAB_LIST, and switchTab maps any index other than TAB_MAP to TAB_LIST.
	 */
	private static final int TAB_MAP = 0;
	private static final int TAB_LIST = 1;

	/**
	 * User kinds read from the "vip_key" preference; VIP_TYPE gets the map layout and the other
	 * two get the summary-card layout, and onResume uses the same split to decide what to load. A
	 * stored value outside these three changes neither layout.
	 */
	private static final int NORMAL_TYPE_NOT_SIGNED = 0;
	private static final int VIP_TYPE = 1;
	private static final int NORMAL_TYPE_SIGNED = 2;

	/**
	 * Summary-card views sized by adjustSummaryCardSize; only the normal-user path calls it, and
	 * it resizes both this card and the VIP card.
	 */
	RelativeLayout summaryCard;
	LinearLayout summaryCardContent;
	RelativeLayout vipSummaryCard;
	LinearLayout vipSummaryContent;

	/**
	 * Filled by loadSalerInfo with the service phone and the formatted VIP balance, or with
	 * default strings when the request fails.
	 */
	TextView contactPhoneText;
	TextView vipMoneyText;

	private MapView mapView;
	private RecyclerView mainRecycler;
	private RecyclerView allCarsRecycler;
	private RecyclerView orderRecycler;
	private TextView mapTabText;
	private TextView listTabText;
	private View mapTabIndicator;
	private View listTabIndicator;
	private LinearLayout mainPanel;
	private TextView countText;
	private LinearLayout detailPanel;
	private RelativeLayout mapPanelLayout;
	private LinearLayout detailPanelLayout;
	private TextView detailStatusText;
	private TextView driverNameText;
	private TextView truckCodeText;
	private ImageView recenterButton;
	private ImageView locateButton;
	private TextView addressText;

	/**
	 * Phone of the truck shown in the detail panel, set by showOnWayDetail and showAllCarsDetail
	 * and dialed by the call button.
	 */
	private String driverPhone;

	private AMap aMap;

	private Dialog callDialog;
	private Dialog shareDialog;

	/**
	 * Current tab; it also decides which adapter selectedIndex points into, so each read of
	 * selectedIndex below switches on it first.
	 */
	private int tabMode = TAB_MAP;

	/**
	 * Holds the most recently started panel animation; animatePanel replaces it on each call.
	 */
	private ValueAnimator panelAnimator;

	/**
	 * Order count text from the last on-way response, kept so switchTab can show the count again
	 * without a new request.
	 */
	private String orderNums;

	//分享需要的参数
	private String orderBillCode;
	/**
	 * Adapter behind the share dialog; its five items are the platform ids 0 to 4 consumed by
	 * shareToPlatform.
	 */
	private ShareAdapter shareAdapter;

	/**
	 * mainPanelOffset is the main panel's resting translationY, 0 when fully open or height minus
	 * 50dp when collapsed; panelTopOffset and panelCurrentOffset are the detail panel's top stop
	 * and its current stop.
	 */
	private int mainPanelOffset;
	private int panelTopOffset;
	private int panelCurrentOffset;
	/**
	 * Raw screen Y of the last press and move on the main panel, shared by onTouch and
	 * MainPanelTouchListener and reset to 0 after each release.
	 */
	int mainPanelDownY = 0;
	int mainPanelMoveY = 0;
	/**
	 * Number dialed from the normal-user summary card; loadSalerInfo replaces it with the server
	 * phone when one is returned.
	 */
	private String serviceHotline = "0000-00000000";

	/**
	 * Translation reached during the latest main-panel drag; on release the panel animates from
	 * this value to the chosen stop.
	 */
	private int mainPanelDragY = 0;

	private OnWayMainListAdapter onWayMainListAdapter;
	private OnWayAllCarsAdapter allCarsAdapter;
	private DriverOrderAdapter driverOrderAdapter;

	/**
	 * Collapsed main-panel offset, measured once after layout; switchTab and onResume put the
	 * panel back to it.
	 */
	private int mainPanelRestOffset;

	/**
	 * Cluster icons keyed 2, 3 and 4 by size bucket in getDrawable, so each bucket's bitmap is
	 * drawn once per fragment instance.
	 */
	private Map<Integer, Drawable> markerIconCache = new HashMap<>();

	/**
	 * Marker whose info window is in use; onClusterClick sets it, the camera listener may replace
	 * it, and several paths hide its window.
	 */
	private Marker selectedMarker;

	// 当前地图上的点
	private List<ClusterItem> currentMarkers = new ArrayList<>();

	//在途车辆的Marker的列表
	private List<ClusterItem> onWayMarkers = new ArrayList<>();

	//全部车辆的Marker的列表
	private List<ClusterItem> allCarMarkers = new ArrayList<>();

	// 当前地图上的点的绘制者
	private ClusterOverlay clusterManager;

	// 相机变化回调传入的值，小于0时收回详情
	private float currentZoom;

	// 集群的大小
	private int clusterSize = 35;

	/**
	 * Set by newInstance or, when still null, by initHelpers from the hosting MainActivity.
	 */
	private AuthGuideHelper host;

	/**
	 * Source of every network request here: truck lists, saler info and share info.
	 */
	private ApiRepository mapHelper;

	/**
	 * Share helper built in initShareMenu; onActivityResult also calls it before passing share
	 * results to the Tencent SDK.
	 */
	private ShareHelper.ShareTarget shareHelper;

	//当前选中的车辆的Index
	private int selectedIndex = -1;

	/**
	 * One-shot flags read and cleared by onResume; they let a return from another screen keep the
	 * current map state instead of the reset that a plain resume performs.
	 */
	public boolean returnedFromSearch = false;

	public boolean returnedFromOrderDetail = false;

	public boolean returnedFromTrajectory = false;

	/**
	 * Makes the first VIP resume zoom out and load trucks; later resumes skip that.
	 */
	public boolean firstResume = true;

	/**
	 * Starts as the not-signed normal user until onCreateView reads the preference.
	 */
	public int userType = NORMAL_TYPE_NOT_SIGNED;

	/**
	 * Detail-panel mid stop, recomputed in each show*Detail call from panelHeight and the number
	 * of orders.
	 */
	private int panelMidOffset;

	/**
	 * Detail-panel bottom stop, equal to the collapsed main-panel offset.
	 */
	private int panelBottomOffset;

	/**
	 * Main panel height measured after layout; it stays zero until the posted runnable in
	 * bindViews runs.
	 */
	private int panelHeight;

	/**
	 * 设置顶部卡片的大小和边距
	 */
	private void adjustSummaryCardSize() {
		// Card width is the screen width less 40dp, and height and margins scale with it at fixed
		// ratios over 984 using integer division. Example: a 1080 px screen where 40dp is 120 px
		// gives 960, so height 960*312/984 = 304, side margins 960*57/984 = 55 and top and bottom
		// margins 960*60/984 = 58.
		int screenWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 40);
		int cardHeight = screenWidth * 312 / 984;
		int rightLeftMargin = screenWidth * 57 / 984;
		int topBottomMargin = screenWidth * 60 / 984;

		// Both cards get the same height and margins, so the normal and VIP cards end up the same
		// size.
		LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) summaryCard.getLayoutParams();
		cardLayoutParams.height = cardHeight;

		RelativeLayout.LayoutParams cardContentParams = (RelativeLayout.LayoutParams) summaryCardContent.getLayoutParams();
		cardContentParams.topMargin = topBottomMargin;
		cardContentParams.bottomMargin = topBottomMargin;
		cardContentParams.leftMargin = rightLeftMargin;
		cardContentParams.rightMargin = rightLeftMargin;
		summaryCardContent.setLayoutParams(cardContentParams);

		summaryCard.setLayoutParams(cardLayoutParams);

		cardLayoutParams = (LinearLayout.LayoutParams) vipSummaryCard.getLayoutParams();
		cardLayoutParams.height = cardHeight;

		cardContentParams = (RelativeLayout.LayoutParams) vipSummaryContent.getLayoutParams();
		cardContentParams.topMargin = topBottomMargin;
		cardContentParams.bottomMargin = topBottomMargin;
		cardContentParams.leftMargin = rightLeftMargin;
		cardContentParams.rightMargin = rightLeftMargin;
		vipSummaryContent.setLayoutParams(cardContentParams);

		vipSummaryCard.setLayoutParams(cardLayoutParams);
	}

	/**
	 * 普通用户显示
	 */
	private void showNormalUserLayout(View view) {
		// Normal users get the detail layout with the summary card and no map panel.
		mapPanelLayout.setVisibility(View.GONE);
		detailPanelLayout.setVisibility(View.VISIBLE);

		// The spacer at the top is set to the status bar height so the content starts below it.
		View titleBarHelper = view.findViewById(R.id.normal_status_bar);
		ViewGroup.LayoutParams vipHelperParams = titleBarHelper.getLayoutParams();
		vipHelperParams.height = StatusBarHelper.getStatusBarHeight(getResources());
		titleBarHelper.setLayoutParams(vipHelperParams);

		TextView vipTitleText = view.findViewById(R.id.normal_title);
		// Hidden with INVISIBLE rather than GONE, so the title still takes its space in the
		// layout.
		vipTitleText.setVisibility(View.INVISIBLE);

		adjustSummaryCardSize();
	}

	/**
	 * VIP用户显示
	 */
	private void showVipLayout(View view) {
		// VIP users get the map panel, and the detail layout is hidden.
		mapPanelLayout.setVisibility(View.VISIBLE);
		detailPanelLayout.setVisibility(View.GONE);

		View titleBarHelper = view.findViewById(R.id.vip_status_bar);
		ViewGroup.LayoutParams vipHelperParams = titleBarHelper.getLayoutParams();
		vipHelperParams.height = StatusBarHelper.getStatusBarHeight(getResources());
		titleBarHelper.setLayoutParams(vipHelperParams);

		TextView vipSearchButton = view.findViewById(R.id.vip_manage_button);
		// The icon font comes from MainActivity, so this cast assumes that activity hosts the
		// fragment; any other host throws ClassCastException here and in bindViews.
		vipSearchButton.setTypeface(((MainActivity)activity).iconFont);
		vipSearchButton.setOnClickListener(this);
	}



	/**
	 * Creates the fragment with an empty argument bundle; host is kept only in a field, so a
	 * fragment the system recreates starts with host null and initHelpers falls back to the
	 * activity.
	 */
	public static OnthewayFragment newInstance(AuthGuideHelper host) {
		OnthewayFragment fragment = new OnthewayFragment();
		Bundle args = new Bundle();
		fragment.setHost(host);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClusterClick(Marker marker, List<ClusterItem> markers) {
		// Records the tapped marker and clears selectedIndex; it stays -1 unless the marker
		// position matches an entry in currentMarkers.
		selectedMarker = marker;
		selectedIndex = -1;
		Cluster myItem = (Cluster)marker.getObject();

		// currentMarkers is built in the same order as the current tab's adapter data, so the
		// matching index i also selects that truck's row for the info-window title.
		for(int i = 0; i < currentMarkers.size(); i++) {
			if(currentMarkers.get(i).getPosition() == marker.getPosition()) {
				selectedIndex = i;
				String orderAddress = "";
				String arriveTime = "";

				// Each tab logs its own tracking parameter and reads the address and time from its
				// own adapter.
				switch (tabMode) {
					case TAB_MAP:
						Tracker.putParam("onwayPurpose", "enter", "onwayFromMap");
						orderAddress = onWayMainListAdapter.getData().get(selectedIndex).address;
						arriveTime = onWayMainListAdapter.getData().get(selectedIndex).lastLocationTime;
						break;
					case TAB_LIST:
						Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromMap");
						orderAddress = allCarsAdapter.getData().get(selectedIndex).address;
						arriveTime = allCarsAdapter.getData().get(selectedIndex).lastLocationTime;
						break;
				}
				orderAddress = StringUtils.isEmpty(orderAddress) ? "" : orderAddress;
				// Null or empty values become empty strings, and a 'T' between date and time is
				// replaced with a space before formatting into the title shown by getInfoWindow.
				arriveTime = StringUtils.isEmpty(arriveTime) ? "" : arriveTime.replace("T", " ");
				marker.setTitle(StringUtils.formatWithArgs(getResources(), R.string.order_address_arrive_time, orderAddress, arriveTime));
				break;
			}
		}


		// Below zoom 12 a cluster of several items is expanded: the camera fits all its items with
		// 100dp padding, or zooms to 15 on the marker when every item sits at one point, since
		// those items give a bounds box with no size.
		if(aMap.getCameraPosition().zoom < 12.0f && myItem.getClusterCount() != 1) {

			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			// Counts items equal in latitude and longitude to the item before them. Example: three
			// items at one spot give 2, and 2 + 1 equals the size, so the fixed-zoom branch runs;
			// items A, B, A give 0 because only neighbours are compared.
			int identicalCounter = 0;
			for(int i = 0; i < myItem.getClusterItems().size(); i++) {
				if(i > 0 && myItem.getClusterItems().get(i).getPosition().latitude == myItem.getClusterItems().get(i - 1).getPosition().latitude &&
						myItem.getClusterItems().get(i).getPosition().longitude == myItem.getClusterItems().get(i - 1).getPosition().longitude) {
					identicalCounter++;
				}
				builder.include(myItem.getClusterItems().get(i).getPosition());
			}
			if(identicalCounter + 1 == myItem.getClusterItems().size()) {
				aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
						new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), 15.0f, 3.0f, 0.0f)), 500, null);
			} else {
				aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DisplayUtils.dpToPx(activity, 100f)));
			}


		} else if(aMap.getCameraPosition().zoom < 12.0f && myItem.getClusterCount() == 1) {
			// A single truck seen below zoom 12 gets a 500 ms move to zoom 15 with tilt 3; its
			// info window is only shown if the camera already reads zoom 12 or more, but it is
			// enabled either way.
			aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
							new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), 15.0f, 3.0f, 0.0f)),
					500, null);
			if(aMap.getCameraPosition().zoom >= 12.0f) {
				marker.showInfoWindow();
			}
			marker.setInfoWindowEnable(true);

		} else {
			// At zoom 12 or more the window is shown at once, and the camera only recentres on the
			// marker at the current zoom.
			if(aMap.getCameraPosition().zoom >= 12.0f) {
				marker.showInfoWindow();
			}
			marker.setInfoWindowEnable(true);
			aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
							new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), aMap.getCameraPosition().zoom, 3.0f, 0.0f)),
					500, null);
		}

		// A single truck leads to the detail panel, so the locate and recenter buttons are hidden;
		// onCameraChangeFinish or the close button bring them back.
		if(myItem.getClusterCount() == 1) {
			locateButton.setVisibility(View.GONE);
			recenterButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the detail panel for the truck at selectedIndex in the current tab's adapter; -1 means
	 * no single truck was matched, so nothing opens. The size checks stop an index past the end,
	 * e.g. index 5 with 5 rows, since 5 < 5 + 1.
	 */
	@Override
	public void onClusterSelected(Cluster clusterItem) {
		if(selectedIndex < 0) {
			return;
		}
		switch (tabMode) {
			case TAB_MAP:
				if(onWayMainListAdapter.getData().size() < selectedIndex + 1) {
					break;
				}
				OnWayTruckInfo orderInfo = onWayMainListAdapter.getData().get(selectedIndex);
				//当前选中的地图上的点有详情就显示详情
				showOnWayDetail(orderInfo);
				break;
			case TAB_LIST:
				if(allCarsAdapter.getData().size() < selectedIndex + 1) {
					break;
				}
				showAllCarsDetail(allCarsAdapter.getData().get(selectedIndex));
				break;
		}

	}

	@Override
	public Drawable getDrawable(Cluster item) {
		// Single-truck markers use one of four drawables chosen by the selected and on-way flags;
		// clusters use a generated disc cached by bucket: 2 to 9 items under key 2, 10 to 99 under
		// key 3, and anything else under key 4. Example: a selected on-way truck gets
		// icon_ontime_big_click, and a cluster of 42 gets the key-3 bitmap.
		int drawableSize = DisplayUtils.dpToPx(activity, 50);

		int cluterItemCount = item.getClusterCount();
		boolean isSelected = item.selected;
		boolean isOnline = item.onWay;
		// 根据车辆是否在线显示不同的状态
		if(cluterItemCount == 1) {
			return isSelected ? (isOnline ? getResources().getDrawable(R.drawable.icon_ontime_big_click) : getResources().getDrawable(R.drawable.icon_delay_big_click)) :
					(isOnline ? getResources().getDrawable(R.drawable.icon_ontime_big_normal) : getResources().getDrawable(R.drawable.icon_delay_big_normal));

		} else if(cluterItemCount < 10 && cluterItemCount > 1) {
			Drawable markerIcon3 = markerIconCache.get(2);
			if (markerIcon3 == null) {
				markerIcon3 = new BitmapDrawable(null, createMarkerIcon(drawableSize, Color.argb(255, 60, 128, 247)));
				markerIconCache.put(2, markerIcon3);
			}
			return markerIcon3;
		} else if(cluterItemCount < 100 && cluterItemCount >= 10) {
			Drawable markerIcon4 = markerIconCache.get(3);
			if (markerIcon4 == null) {
				markerIcon4 = new BitmapDrawable(null, createMarkerIcon(drawableSize, Color.argb(255, 60, 128, 247)));
				markerIconCache.put(3, markerIcon4);
			}
			return markerIcon4;
		} else {
			Drawable markerIcon4 = markerIconCache.get(4);
			if (markerIcon4 == null) {
				markerIcon4 = new BitmapDrawable(null, createMarkerIcon(drawableSize, Color.argb(255, 60, 128, 247)));
				markerIconCache.put(4, markerIcon4);
			}
			return markerIcon4;
		}
	}

	/**
	 * 设置集群的signal的大小和样式
	 */
	private Bitmap createMarkerIcon(int size, int fillColor) {
		// Draws at twice the requested size: a company-colour disc, then a white disc inset by 1dp
		// and a fill-colour disc inset by 3dp, with each inset also doubled. Example: 150 px
		// requested with 1dp = 3 px gives a 300 px bitmap, a white disc from 6 to 294 and an inner
		// disc from 18 to 282.
		size *= 2;
		//创建一个位图
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		//创建画布
		Canvas canvas = new Canvas(output);
		//创建画笔
		Paint paint = new Paint();

		RectF rectF = new RectF(0, 0, size, size);
		paint.setColor(ColorUtils.getResourceColor(getResources(), R.color.company_color));
		canvas.drawArc(rectF, 0, 360, true, paint);
		RectF rectFWhite = new RectF(DisplayUtils.dpToPx(activity, 1) * 2,
				DisplayUtils.dpToPx(activity, 1) * 2, (size / 2 - DisplayUtils.dpToPx(activity, 1)) * 2,
				(size / 2 - DisplayUtils.dpToPx(activity, 1)) * 2);
		paint.setColor(ColorUtils.getResourceColor(getResources(), R.color.white));
		canvas.drawArc(rectFWhite, 0, 360, true, paint);
		RectF rectFBlue = new RectF(DisplayUtils.dpToPx(activity, 3) * 2, DisplayUtils.dpToPx(activity, 3) * 2,
				(size / 2 - DisplayUtils.dpToPx(activity, 3)) * 2, (size / 2
				- DisplayUtils.dpToPx(activity, 3)) * 2);
		paint.setColor(fillColor);
		canvas.drawArc(rectFBlue, 0, 360, true, paint);

		return output;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// One layout holds both user layouts; the stored user kind then decides which half is
		// visible.
		View contentView = inflater.inflate(R.layout.fragment_ontheway, container, false);

		mapView = contentView.findViewById(R.id.map_view);
		// MapView needs its lifecycle calls forwarded; onCreate must run here before bindViews
		// calls getMap, and onPause, onSaveInstanceState and onDestroy below forward the rest.
		mapView.onCreate(savedInstanceState);
		mapPanelLayout = contentView.findViewById(R.id.mapPanelLayout);
		detailPanelLayout = contentView.findViewById(R.id.detailPanelLayout);

		// bindViews must run before the layout choice, which uses the panel views it stores;
		// initHelpers then creates the request and share helpers.
		bindViews(contentView);
		initHelpers();

		// Read on every view creation; onResume uses this value to choose between loading trucks
		// and loading saler info.
		userType = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "vip_key", 0);
		if(userType == VIP_TYPE) {
			showVipLayout(contentView);
		} else if(userType == NORMAL_TYPE_NOT_SIGNED || userType == NORMAL_TYPE_SIGNED) {
			showNormalUserLayout(contentView);
		}

		return contentView;
	}

	/*
		初始化接口和分享
	 */
	private void initHelpers() {
		// When no host was passed in, the hosting activity is cast to MainActivity and used
		// instead.
		if (host == null) {
			setHost((MainActivity) getActivity());
		}

		mapHelper = new ApiRepository();

		initShareMenu();
	}

	private void initShareMenu() {
		// The QQ and QZone share listeners are attached here and also receive the results that
		// onActivityResult forwards; the WeChat event handler ignores both requests and responses.
		shareHelper = new ShareHelper.SocialShareImpl(activity);
		shareHelper.setQQListener(qqShareListener);
		shareHelper.setQZoneListener(qqZoneShareListener);
		shareHelper.handleWxIntent(new IWXAPIEventHandler() {
			@Override
			public void onReq(BaseReq baseReq) {

			}

			@Override
			public void onResp(BaseResp baseResp) {

			}
		});

		// Five items whose values 0 to 4 are the platform ids handled in shareToPlatform.
		List<Integer> shareImgs = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			shareImgs.add(i);
		}
		shareAdapter = new ShareAdapter(shareImgs);
		shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The dialog is closed first, then the tapped item's value picks the platform.
				if (shareDialog != null && shareDialog.isShowing()) {
					shareDialog.dismiss();
				}
				int type = (Integer) adapter.getData().get(position);
				shareToPlatform(type);
			}
		});

	}

	private void bindViews(View view) {
		contactPhoneText = view.findViewById(R.id.normal_phone_num);
		vipMoneyText = view.findViewById(R.id.vip_money);

		// The normal-user card acts as a button that dials serviceHotline in onClick.
		summaryCard = view.findViewById(R.id.normal_search_button);
		summaryCard.setOnClickListener(this);
		summaryCardContent = view.findViewById(R.id.normal_search_content);

		vipSummaryCard = view.findViewById(R.id.summary_card);
		vipSummaryContent = view.findViewById(R.id.summary_card_content);

		RelativeLayout mapTab = view.findViewById(R.id.map_tab);
		RelativeLayout listTab = view.findViewById(R.id.list_tab);
		mapTabText = view.findViewById(R.id.map_tab_text);
		listTabText = view.findViewById(R.id.list_tab_text);
		mapTabIndicator = view.findViewById(R.id.map_tab_indicator);
		listTabIndicator = view.findViewById(R.id.list_tab_indicator);

		mainPanel = view.findViewById(R.id.main_panel);
		View mainPanelHandler = view.findViewById(R.id.main_panel_handle);
		countText = view.findViewById(R.id.count_text);
		mainRecycler = view.findViewById(R.id.main_recycler);
		allCarsRecycler = view.findViewById(R.id.all_car_recycler);
		detailPanel = view.findViewById(R.id.detail_panel);
		LinearLayout detailPanelHeader = view.findViewById(R.id.detail_panel_header);
		LinearLayout detailCloseButton = view.findViewById(R.id.detail_close_button);
		detailStatusText = view.findViewById(R.id.detail_status_text);
		TextView arrowText = view.findViewById(R.id.arrow_text);
		orderRecycler = view.findViewById(R.id.order_recycler);
		View detailPanelHandler = view.findViewById(R.id.detail_panel_handle);
		TextView detailCallButton = view.findViewById(R.id.call_button);
		driverNameText = view.findViewById(R.id.driver_name);
		truckCodeText = view.findViewById(R.id.truck_code);
		addressText = view.findViewById(R.id.address_text);
		locateButton = view.findViewById(R.id.locate);
		recenterButton = view.findViewById(R.id.recenter);

		arrowText.setTypeface(((MainActivity)activity).iconFont);

		// Heights are only known after layout, so the offsets are set in a posted runnable, which
		// pushes the panel down to leave a 50dp strip. Example: a 1200 px panel with 50dp = 150 px
		// rests at 1050. Until this runs, panelHeight and the stop offsets stay 0.
		mainPanel.post(new Runnable() {
			@Override
			public void run() {
				mainPanelRestOffset = mainPanelOffset = mainPanel.getHeight() - DisplayUtils.dpToPx(activity, 50);
				mainPanel.setTranslationY(mainPanelOffset);

				panelTopOffset = 0;
				panelBottomOffset = mainPanel.getHeight() - DisplayUtils.dpToPx(activity, 50);
				panelHeight = mainPanel.getHeight();
			}
		});

		mapTab.setOnClickListener(this);
		listTab.setOnClickListener(this);
		// The panel handle and the count text both drag the main panel through onTouch; the detail
		// header and handle do the same for the detail panel.
		mainPanelHandler.setOnTouchListener(this);
		countText.setOnTouchListener(this);

		detailPanelHeader.setOnTouchListener(this);
		detailCloseButton.setOnClickListener(this);
		detailCallButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		recenterButton.setOnClickListener(this);
		detailPanelHandler.setOnTouchListener(this);
		// These item touch listeners let a drag that starts inside a list move its panel when the
		// list cannot scroll any further that way.
		orderRecycler.addOnItemTouchListener(new DetailPanelTouchListener());  //为了分发touchEvent
		allCarsRecycler.addOnItemTouchListener(new MainPanelTouchListener());
		mainRecycler.addOnItemTouchListener(new MainPanelTouchListener());

		mainRecycler.setLayoutManager(new LinearLayoutManager(activity));
		orderRecycler.setLayoutManager(new LinearLayoutManager(activity));
		allCarsRecycler.setLayoutManager(new LinearLayoutManager(activity));

		// All three adapters start empty and are filled by setNewData after requests or on
		// selection.
		onWayMainListAdapter = new OnWayMainListAdapter(activity, new ArrayList<OnWayTruckInfo>(), ((MainActivity)activity).iconFont);
		allCarsAdapter = new OnWayAllCarsAdapter(new ArrayList<OnWayTruckInfo>(), ((MainActivity)activity).iconFont);
		driverOrderAdapter = new DriverOrderAdapter(new ArrayList<OnWayOrderInfo>(), ((MainActivity)activity).iconFont);

		onWayMainListAdapter.setOnItemClickListener(this);
		onWayMainListAdapter.setOnItemChildClickListener(this);
		allCarsAdapter.setOnItemClickListener(this);
		allCarsAdapter.setOnItemChildClickListener(this);
		driverOrderAdapter.setOnItemClickListener(this);
		driverOrderAdapter.setOnItemChildClickListener(this);

		mainRecycler.setAdapter(onWayMainListAdapter);
		orderRecycler.setAdapter(driverOrderAdapter);
		allCarsAdapter.setOnItemClickListener(this);
		allCarsRecycler.setAdapter(allCarsAdapter);

		// Obtained once from the MapView; the built-in zoom buttons are turned off, and map taps
		// and info windows are routed back to this fragment.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);

		aMap.setOnMapClickListener(this);

		aMap.setInfoWindowAdapter(this);

	}

	/**
	 * 复写此方法，以免创建默认的 InfoWindow.
	 */
	@Override
	public View getInfoContents(Marker marker) {

		return null;
	}

	/**
	 * 返回自定义的 InfoWindow
	 * @param marker
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated for each call and shows the marker title set in onClusterClick or
		// in the camera listener.
		View infoWindow = getLayoutInflater().inflate(R.layout.marker_info_window, null);

		TextView infoText = infoWindow.findViewById(R.id.info_window_text);
		String message = marker.getTitle();
		infoText.setText(message);

		return infoWindow;
	}

	/**
	 * Rebuilds the map from currentMarkers: the old overlay is destroyed, the camera zooms out,
	 * all map objects are cleared, and a new ClusterOverlay with a 35dp cluster size takes over
	 * taps, drawing and camera callbacks. Callers fill currentMarkers first.
	 */
	private synchronized void refreshMarkers() {

		// 移除该页面之前的所有点
		if(clusterManager != null) {
			clusterManager.onDestroy();
		}

		zoomToChinaBounds();

		aMap.clear();

		// 添加当前展示的集群元素
		clusterManager = new ClusterOverlay(aMap, currentMarkers, DisplayUtils.dpToPx(activity, clusterSize), activity);

		clusterManager.setOnClusterClickListener(this);
		clusterManager.setClusterRenderer(this);

		// 对marker恢复不选中过程进行监听
		clusterManager.setOnCameraChangeListener(new ClusterOverlay.CameraChangeListener() {
			// Receives the marker the overlay reports after a camera change, or null. With null
			// and a negative currentZoom the detail panel closes, the main panel and map buttons
			// return, and the overlay selection index is reset to -1.
			@Override
			public void onMarkerChanged(Marker m) {

				// 没有选中的点时收回详情
				if (m == null && currentZoom < 0) {
					mainPanel.setVisibility(View.VISIBLE);
					detailPanel.setVisibility(View.GONE);
					recenterButton.setVisibility(View.VISIBLE);
					locateButton.setVisibility(View.VISIBLE);

					clusterManager.setSelectedIndex(-1);

				}


				// When a single-truck marker comes back while the detail panel is open,
				// selectedMarker moves to it and its title is rebuilt from the adapter row at
				// selectedIndex, so the info window reappears on the new marker object.
				if (m != null && selectedMarker != null) {
					Cluster myItem = (Cluster)m.getObject();
					if (myItem.getClusterCount() == 1 && detailPanel.getVisibility() == View.VISIBLE) {  //记住更新selectedMarker
						selectedMarker = m;

						String orderAddress = "";
						String arriveTime = "";
						switch (tabMode) {
							case TAB_MAP:
								orderAddress = onWayMainListAdapter.getData().get(selectedIndex).address;
								arriveTime = onWayMainListAdapter.getData().get(selectedIndex).lastLocationTime;
								break;
							case TAB_LIST:
								orderAddress = allCarsAdapter.getData().get(selectedIndex).address;
								arriveTime = allCarsAdapter.getData().get(selectedIndex).lastLocationTime;
								break;
						}
						orderAddress = StringUtils.isEmpty(orderAddress) ? "" : orderAddress;
						arriveTime = StringUtils.isEmpty(arriveTime) ? "" : arriveTime.replace("T", " ");
						m.setTitle(StringUtils.formatWithArgs(getResources(), R.string.order_address_arrive_time, orderAddress, arriveTime));
						selectedMarker.showInfoWindow();

					}
				} else if (m == null && selectedMarker != null) {
					selectedMarker.hideInfoWindow();
				}

			}


			@Override
			public void onCameraChangeFinish(CameraPosition position, float zoom) {
				currentZoom = zoom;
				if (mainPanel.getVisibility() == View.VISIBLE && detailPanel.getVisibility() == View.GONE &&
						recenterButton.getVisibility() == View.GONE && locateButton.getVisibility() == View.GONE) {
					recenterButton.setVisibility(View.VISIBLE);
					locateButton.setVisibility(View.VISIBLE);
				}
			}
		});

		// 回收内存
		System.gc();
	}

	/**
	 * 加载车辆列表
	 */
	private void loadTruckList() {
		// currentMarkers is emptied before the request and again on success, so the response alone
		// fills it.
		currentMarkers.clear();
		if(tabMode == TAB_MAP) {

			// Unlike the all-trucks request, this one is not composed with bindToLifecycle(), so its lifecycle
			// is not bound to the fragment.
			mapHelper.getOnWayListByOrder("")
				.subscribe(new ProgressSubscriber<OnWayListResult>(new ProgressSubscriber.ResultListener<OnWayListResult>() {
					@Override
					public void onNext(OnWayListResult result) {
						// ErrorCode 0 means success; any other value only shows the server message
						// and leaves the adapters as they were.
						if (result.error.ErrorCode == 0) {

							List<OnWayTruckInfo> truckList = result.truckInfoList;
							currentMarkers.clear();
							for (int i = 0; i < truckList.size(); i ++) {
								OnWayTruckInfo myTruck = truckList.get(i);

								LatLng ltlg = new LatLng(myTruck.lat, myTruck.lng, false);
								// Markers are added in response order, so marker i and adapter row
								// i describe the same truck.
								RegionItem ofmi = new RegionItem(ltlg, "test" + i, true, false, myTruck.truckId);
								currentMarkers.add(ofmi);
							}

							// Kept so switchTab can redraw this tab without another request.
							onWayMarkers.clear();
							onWayMarkers.addAll(currentMarkers);

							countText.setText(StringUtils.formatWithArg(getResources(), R.string.vip_on_way_num, result.orderNums));
							orderNums = result.orderNums;
							onWayMainListAdapter.setNewData(result.truckInfoList);

							// The tab may have changed while the request was in flight; the map is
							// only redrawn if this tab is still showing, though the cached lists
							// are updated either way.
							if(tabMode == TAB_MAP) {
								refreshMarkers();
							}
						} else {
							Toast.makeText(activity, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onError2(int flag, String msg) {
						Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
					}
				}, activity, true, false, false));
		} else if(tabMode == TAB_LIST) {
			mapHelper.getOnWayList("")
					.compose(bindToLifecycle())
					.subscribe(new ProgressSubscriber<OnWayListResult>(new ProgressSubscriber.ResultListener<OnWayListResult>() {
						@Override
						public void onNext(OnWayListResult result) {
							if(result.error.ErrorCode == 0) {
								currentMarkers.clear();
								List<OnWayTruckInfo> allCarsList = result.truckInfoList;
								for(OnWayTruckInfo myTruck : allCarsList) {
									// useTruckInfo is called on each truck before its coordinates
									// are read for the marker.
									myTruck.useTruckInfo();
									// The third argument is isOnway == 1 from the response, and
									// the trucks stay in response order to match the adapter rows.
									currentMarkers.add(new RegionItem(new LatLng(myTruck.lat, myTruck.lng, false), "test" + 0, myTruck.isOnway == 1, false, myTruck.truckId));
								}
								allCarMarkers.clear();
								allCarMarkers.addAll(currentMarkers);

								allCarsAdapter.setNewData(result.truckInfoList);

								// For this tab the count is the number of trucks returned.
								countText.setText(StringUtils.formatWithArg(getResources(), R.string.total_truck_num, result.truckInfoList.size() + ""));

								if(tabMode == TAB_LIST) {
									refreshMarkers();
								}
							} else {
								Toast.makeText(getContext(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onError2(int flag, String msg) {
							Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
						}
					}, activity, true, false, false));
		}
	}

	/**
	 * 加载业务员信息
	 */
	private void loadSalerInfo() {
		// Fills the summary card: a blank phone falls back to the default string and placeholder
		// hotline, otherwise the returned phone is shown and dialed. An error code or a failed
		// request resets both texts to defaults and shows a toast.
		mapHelper.getOrgSalerInfo()
				.compose(bindToLifecycle())
				.subscribe(new ProgressSubscriber<GetOrgSalerInfoResult>(new ProgressSubscriber.ResultListener<GetOrgSalerInfoResult>() {
			@Override
			public void onNext(GetOrgSalerInfoResult result) {
				if(result.error.ErrorCode == 0) {
					if(StringUtils.isBlank(result.phone)) {
						contactPhoneText.setText(getResources().getString(R.string.default_service_phone));
						serviceHotline = "0000-00000000";
					} else {
						contactPhoneText.setText(result.phone);
						serviceHotline = result.phone;
					}
					vipMoneyText.setText(StringUtils.formatWithArg(getResources(), R.string.hello_vip_account, StringUtils.formatMoney(result.VIPMoney)));
				} else {
					contactPhoneText.setText(getResources().getString(R.string.default_service_phone));
					vipMoneyText.setText(getResources().getString(R.string.default_contact_number));
					Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError2(int flag, String msg) {
				contactPhoneText.setText(getResources().getString(R.string.default_service_phone));
				vipMoneyText.setText(getResources().getString(R.string.default_contact_number));
				Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
			}
		}, activity, false, false));
	}


	/**
	 * 显示vip在途订单详情页面
	 * @param orderInfo
	 */
	private void showOnWayDetail(OnWayTruckInfo orderInfo) {
		// The on-way detail shows the order list, hides the map buttons and the address line, and
		// rebuilds the order adapter.
		locateButton.setVisibility(View.GONE);
		recenterButton.setVisibility(View.GONE);
		addressText.setVisibility(View.GONE);
		orderRecycler.setVisibility(View.VISIBLE);
		detailStatusText.setText(R.string.on_way_text);

		//处理滑动逻辑
		driverOrderAdapter.setNewData(new ArrayList<OnWayOrderInfo>());
		int orderCount = orderInfo.orderInfoList.size();
		int baseHeight = 98;
		// The mid stop leaves 98dp plus 72dp for each order, at most two, visible above the
		// bottom. Example: panelHeight 1800 px at 3 px per dp with three orders gives 1800 - (98 +
		// 144) * 3 = 1074.
		panelMidOffset = panelHeight - DisplayUtils.dpToPx(activity, baseHeight + (Math.min(orderCount, 2)) * 72);

		driverOrderAdapter.setNewData(orderInfo.orderInfoList);

		driverPhone = orderInfo.driverPhone;
		driverNameText.setText(orderInfo.driverName);
		truckCodeText.setText(orderInfo.truckCode);
		// The colour and background are looked up by name from the truckCodeType prefix plus
		// "_card_text" and "_card", so each type needs a matching color and drawable resource.
		truckCodeText.setTextColor(ColorUtils.getColor(getResources().getIdentifier(
				StringUtils.toResourcePrefix(orderInfo.truckCodeType) + "_card_text", "color", activity.getPackageName())));
		truckCodeText.setBackgroundResource(getResources().getIdentifier(
				StringUtils.toResourcePrefix(orderInfo.truckCodeType) + "_card", "drawable", activity.getPackageName()));

		// The panel opens at the mid stop, and drags start from this stored offset.
		panelCurrentOffset = panelMidOffset;
		detailPanel.setTranslationY(panelCurrentOffset);

		if (detailPanel.getVisibility() != View.VISIBLE) {
			detailPanel.setVisibility(View.VISIBLE);
		}
		if (mainPanel.getVisibility() != View.GONE) {
			mainPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示所有车辆的详情信息
	 */
	private void showAllCarsDetail(OnWayTruckInfo orderInfo) {

		locateButton.setVisibility(View.GONE);
		recenterButton.setVisibility(View.GONE);

		//在途的话，就显示订单列表
		if(orderInfo.isOnway == 1) {
			// An on-way truck gets the same order list and mid-stop formula as showOnWayDetail;
			// other trucks get the address line and a fixed 148dp mid stop.
			orderRecycler.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.GONE);
			driverOrderAdapter.setNewData(new ArrayList<OnWayOrderInfo>());
			int orderCount = orderInfo.orderInfoList.size();
			int baseHeight = 98;
			panelMidOffset = panelHeight - DisplayUtils.dpToPx(activity, baseHeight + (Math.min(orderCount, 2)) * 72);
			driverOrderAdapter.setNewData(orderInfo.orderInfoList);
		} else {
			orderRecycler.setVisibility(View.GONE);
			addressText.setVisibility(View.VISIBLE);

			// With no address and no time a placeholder is shown; otherwise missing parts become
			// empty strings and the time's 'T' becomes a space.
			if(StringUtils.isEmpty(orderInfo.address) && StringUtils.isEmpty(orderInfo.lastLocationTime)) {
				addressText.setText(R.string.location_time_no_address);
			} else {
				String recentLocationTime = StringUtils.nullToEmpty(orderInfo.lastLocationTime);
				recentLocationTime = recentLocationTime.replace("T", " ");
				addressText.setText(StringUtils.formatWithArgs(getResources(), R.string.location_time_address,
						StringUtils.nullToEmpty(orderInfo.address), recentLocationTime));
			}

			int baseHeight = 148;
			panelMidOffset = panelHeight - DisplayUtils.dpToPx(activity, baseHeight);
		}

		panelCurrentOffset = panelMidOffset;
		detailPanel.setTranslationY(panelCurrentOffset);

		detailStatusText.setText(R.string.arrived_text);
		mainPanel.setVisibility(View.GONE);
		detailPanel.setVisibility(View.VISIBLE);

		driverPhone = orderInfo.driverPhone;
		driverNameText.setText(orderInfo.driverName);
		truckCodeText.setText(orderInfo.truckCode);
		truckCodeText.setTextColor(ColorUtils.getColor(getResources().getIdentifier(
				StringUtils.toResourcePrefix(orderInfo.truckCodeType) + "_card_text", "color", activity.getPackageName())));
		truckCodeText.setBackgroundResource(getResources().getIdentifier(
				StringUtils.toResourcePrefix(orderInfo.truckCodeType) + "_card", "drawable", activity.getPackageName()));
	}

	/**
	 * 切换标签逻辑
	 * @param index
	 */
	private void switchTab(int index) {
		// Switching tabs zooms out, restyles both tab headers, clears the map and the selection,
		// collapses the main panel and shows the matching list.
		tabMode = index == TAB_MAP ? TAB_MAP : TAB_LIST;

		zoomToChinaBounds();

		mapTabText.setTextColor(ColorUtils.getColor(tabMode == TAB_MAP ? R.color.selected_tab_color : R.color.color8b8b8b));
		listTabText.setTextColor(ColorUtils.getColor(tabMode == TAB_MAP ? R.color.color8b8b8b : R.color.selected_tab_color));
		mapTabIndicator.setVisibility(tabMode == TAB_MAP ? View.VISIBLE : View.GONE);
		listTabIndicator.setVisibility(tabMode == TAB_MAP ? View.GONE : View.VISIBLE);

		aMap.clear();
		selectedIndex = -1;

		mainPanelOffset = mainPanelRestOffset;

		mainPanel.setVisibility(View.VISIBLE);
		detailPanel.setVisibility(View.GONE);

		mainPanel.setTranslationY(mainPanelOffset);

		allCarsRecycler.setVisibility(tabMode == TAB_MAP ? View.GONE : View.VISIBLE);
		mainRecycler.setVisibility(tabMode == TAB_MAP ? View.VISIBLE : View.GONE);

		// An empty adapter triggers a fetch; otherwise the cached marker list and count are reused
		// and no request is made. A tab whose last response was empty fetches again on each
		// switch.
		if (tabMode == TAB_MAP) {
			if (onWayMainListAdapter.getData().size() == 0) {
				loadTruckList();
			} else {
				countText.setText(StringUtils.formatWithArg(getResources(), R.string.vip_on_way_num, orderNums));
				currentMarkers.clear();
				currentMarkers.addAll(onWayMarkers);
				refreshMarkers();
			}
		} else {
			if (allCarsAdapter.getData().size() == 0) {
				loadTruckList();
			} else {
				countText.setText(StringUtils.formatWithArg(getResources(), R.string.total_truck_num, allCarsAdapter.getData().size() + ""));
				currentMarkers.clear();
				currentMarkers.addAll(allCarMarkers);
				refreshMarkers();
			}
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Rows of the order list inside the detail panel open the order detail screen for the
		// truck at selectedIndex; rows of a main list open that truck's detail, select its cluster
		// item and move the camera to it.
		switch (tabMode) {
			case TAB_MAP:
				if(adapter == driverOrderAdapter) {
					OnWayOrderInfo orderData = driverOrderAdapter.getData().get(position);
					OnWayTruckInfo truckData = onWayMainListAdapter.getData().get(selectedIndex);
					Intent detailIntent = new Intent(activity, OnWayDetailActivity.class);
					detailIntent.putExtra("data", truckData);
					detailIntent.putExtra("orderInfo", orderData);
					// Passes 1 when shipmentState is 103, otherwise 2.
					detailIntent.putExtra("OrderState", orderData.shipmentState == 103 ? 1 : 2);
					startActivity(detailIntent);
					// Lets the next onResume skip the reset, so the detail panel stays open on
					// return.
					returnedFromOrderDetail = true;
				} else {
					Tracker.putParam("onwayPurpose", "enter", "onwayFromMainList");
					if(selectedMarker != null) {
						selectedMarker.hideInfoWindow();
					}
					OnWayTruckInfo orderInfo = (OnWayTruckInfo) adapter.getData().get(position);
					showOnWayDetail(orderInfo);
					// The list position doubles as the overlay index because the markers were
					// built in adapter order; clusterManager exists only after refreshMarkers has
					// run.
					clusterManager.setSelectedIndex(position);
					this.selectedIndex = position;
					moveCameraToTruck(orderInfo);
				}

				break;
			case TAB_LIST:
				if(adapter == driverOrderAdapter) {
					OnWayOrderInfo orderData = driverOrderAdapter.getData().get(position);
					OnWayTruckInfo truckData = allCarsAdapter.getData().get(selectedIndex);
					Intent detailIntent = new Intent(activity, OnWayDetailActivity.class);
					detailIntent.putExtra("data", truckData);
					detailIntent.putExtra("orderInfo", orderData);
					detailIntent.putExtra("OrderState", orderData.shipmentState == 103 ? 1 : 2);
					startActivity(detailIntent);
					returnedFromOrderDetail = true;
				} else {
					Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromMainList");
					if(selectedMarker != null) {
						selectedMarker.hideInfoWindow();
					}
					OnWayTruckInfo orderInfo = (OnWayTruckInfo) adapter.getData().get(position);
					showAllCarsDetail(orderInfo);
					clusterManager.setSelectedIndex(position);
					this.selectedIndex = position;
					moveCameraToTruck(orderInfo);
				}

				break;
			default:
				break;
		}
	}

	//缩放到指定的车再做选中的动画
	private void moveCameraToTruck(final OnWayTruckInfo info) {
		if(info == null) {
			return;
		}

		// Flies to the truck at zoom 20 with tilt 3 over 500 ms. When the move finishes, a 200 ms
		// delayed main-thread task searches the on-screen markers for the cluster with this
		// truckId, passes it to the overlay's onMarkerClick and raises its z-index to 1000 so it
		// draws above the rest.
		aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
						new LatLng(info.lat, info.lng), 20.0f, 3.0f, 0.0f)),
				500, new AMap.CancelableCallback() {
					@SuppressLint("CheckResult")
					@Override
					public void onFinish() {
						Observable.just("").delay(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>(){
							@Override
							public void accept(String s) {
								List<Marker> mapMarkers = aMap.getMapScreenMarkers();
								for (Marker marker : mapMarkers) {
									// Only the first match is used; markers without a Cluster
									// object are skipped.
									if (marker.getObject() != null && marker.getObject() instanceof Cluster && ((Cluster) marker.getObject()).truckId.equals(info.truckId)) {
										clusterManager.onMarkerClick(marker);
										marker.setZIndex(1000);
										return;
									}
								}
							}
						});
					}

					@Override
					public void onCancel() {

					}
				});
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The item is cast to an order, so share buttons are expected only in order rows; the bill
		// code is kept for shareToPlatform and the share dialog is shown.
		if(view.getId() == R.id.share_button) {
			OnWayOrderInfo orderData = (OnWayOrderInfo) adapter.getData().get(position);
			orderBillCode = orderData.orderBillCode;
			shareDialog = ShareHelper.showShareDialog(activity, shareDialog, shareAdapter, R.string.vip_account_share);
			return;
		}
		// Other child clicks come from the main lists; the phone button opens a call dialog for
		// that row's driver.
		switch (tabMode) {
			case TAB_MAP:
				OnWayTruckInfo orderInfo = (OnWayTruckInfo) adapter.getData().get(position);
				switch (view.getId()) {
					case R.id.ll_phone:
						callDialog = DialogUtils.showCallDialog(activity, callDialog, orderInfo.driverPhone);
						callDialog.show();
						break;
				}
				break;
			case TAB_LIST:
				OnWayTruckInfo orderInfo2 = (OnWayTruckInfo) adapter.getData().get(position);
				switch (view.getId()) {
					case R.id.ll_phone:
						callDialog = DialogUtils.showCallDialog(activity, callDialog, orderInfo2.driverPhone);
						callDialog.show();
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 点击地图其他位置时隐藏marker的信息窗口
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping the map hides the selected marker's info window.
		if(selectedMarker != null && selectedMarker.getPosition() != latLng) {
			selectedMarker.hideInfoWindow();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.map_tab:
				switchTab(TAB_MAP);
				break;
			case R.id.list_tab:
				switchTab(TAB_LIST);
				break;
			// Closing the detail returns to the main panel, brings back the map buttons and zooms
			// out, which also drops the selection.
			case R.id.detail_close_button:
				detailPanel.setVisibility(View.GONE);
				mainPanel.setVisibility(View.VISIBLE);
				recenterButton.setVisibility(View.VISIBLE);
				locateButton.setVisibility(View.VISIBLE);
				zoomToChinaBounds();
				break;
			case R.id.call_button:
				//现在存的是当前的电话
				callDialog = DialogUtils.showCallDialog(activity, callDialog, driverPhone);
				callDialog.show();
				break;
			case R.id.address_text:
				// The truck at selectedIndex in the all-cars list decides the target: an on-way
				// truck opens order detail with the first order of the on-way row at the same
				// index, and any other opens its trajectory screen and flags the return for
				// onResume.
				OnWayTruckInfo truckData = allCarsAdapter.getData().get(selectedIndex);
				if(truckData.isOnway == 1) {
					intent = new Intent(activity, OnWayDetailActivity.class);
					OnWayOrderInfo orderData = onWayMainListAdapter.getData().get(selectedIndex).orderInfoList.get(0);
					truckData = onWayMainListAdapter.getData().get(selectedIndex);
					intent.putExtra("data", truckData);
					intent.putExtra("orderInfo", orderData);
					intent.putExtra("OrderState", truckData.isOnway == 1 ? 1 : 2);
					startActivity(intent);
				} else {
					intent = new Intent(activity, OnwayTruckTrajectoryNewActivity.class);
					truckData = allCarsAdapter.getData().get(selectedIndex);
					intent.putExtra("truckInfo", truckData);
					startActivity(intent);
					returnedFromTrajectory = true;
				}
				break;
			case R.id.vip_manage_button:
				intent = new Intent(activity, SearchOnWayActivity.class);
				// The search screen gets the tab; request code 100 for the map tab and 101 for the
				// list tab are handled in onActivityResult.
				intent.putExtra("type", tabMode);
				if(tabMode == TAB_MAP) {
					startActivityForResult(intent, 100);
				} else if(tabMode == TAB_LIST) {
					startActivityForResult(intent, 101);
				}
				break;
			case R.id.locate:
				zoomToChinaBounds();
				break;
			case R.id.recenter:
				// Drops the selection and reloads the current tab from the server.
				selectedIndex = -1;
				loadTruckList();
				break;
			case R.id.normal_search_button:
				callDialog = DialogUtils.showCallDialog(activity, callDialog, serviceHotline);
				callDialog.show();
				break;
			default:
				break;
		}
	}

	/**
	 *  缩放到中国区域，并取消选中的点
	 */
	private void zoomToChinaBounds() {
		// Fits the camera to the box around four fixed points with 10 px padding, then resets the
		// overlay selection to -1 and hides any open info window.
		LatLng nePoint = new LatLng(54.05938789, 122.16796875);
		LatLng swPoint = new LatLng(39.63953756, 73.65234375);
		LatLng neTransPoint = new LatLng(48.34164617, 135.0);
		LatLng swTransPoint = new LatLng(19.64258753, 110.0390625);
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(nePoint).include(swPoint).include(neTransPoint).include(swTransPoint);

		aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
		if(clusterManager != null) {
			clusterManager.setSelectedIndex(-1);
		}
		if(selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
	}

	/**
	 * 处理搜索页面和分享返回的结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returning from search resumes the map and sets returnedFromSearch so the next onResume
		// leaves the state alone. On RESULT_OK the returned truck is matched by truckId against
		// the map-tab adapter: a match opens its detail and zooms to 15, and no match reloads the
		// list and shows a toast.
		if(requestCode == 100) {
			mapView.onResume();
			returnedFromSearch = true;
			boolean hasInfo = false;
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK the result intent is expected to carry a serializable "orderInfo"
				// extra.
				OnWayTruckInfo orderInfo = (OnWayTruckInfo) data.getSerializableExtra("orderInfo");
				//判断是否已存在
				for (int i = 0; i < onWayMainListAdapter.getData().size(); i++) {
					if(orderInfo.truckId.equals(onWayMainListAdapter.getData().get(i).truckId)) {
						selectedIndex = i;
						hasInfo = true;
						break;
					}
				}
				if(hasInfo) {
					showOnWayDetail(orderInfo);
					clusterManager.setSelectedIndex(selectedIndex);
					aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
									new LatLng(orderInfo.lat, orderInfo.lng), 15.0f, 3.0f, 0.0f)),
							500, null);
				} else {
					selectedIndex = -1;
					loadTruckList();
					Toast.makeText(activity, R.string.view_has_changed, Toast.LENGTH_SHORT).show();
				}
			}
		} else if(requestCode == 101) {
			// Same flow as the map-tab search, matched against the all-cars adapter and shown with
			// showAllCarsDetail.
			mapView.onResume();
			returnedFromSearch = true;
			boolean hasInfo = false;
			if(resultCode == Activity.RESULT_OK) {
				OnWayTruckInfo orderInfo = (OnWayTruckInfo) data.getSerializableExtra("orderInfo");
				for(int i = 0; i < allCarsAdapter.getData().size(); i++) {
					if(orderInfo.truckId.equals(allCarsAdapter.getData().get(i).truckId)) {
						selectedIndex = i;
						hasInfo = true;
						break;
					}
				}
				if(hasInfo) {
					showAllCarsDetail(orderInfo);
					clusterManager.setSelectedIndex(selectedIndex);
					aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
									new LatLng(orderInfo.lat, orderInfo.lng), 15.0f, 3.0f, 0.0f)),
							500, null);
				} else {
					selectedIndex = -1;
					loadTruckList();
					Toast.makeText(activity, R.string.view_has_changed, Toast.LENGTH_SHORT).show();
				}
			}
		}

		// QQ分享和QQ空间分享的返回
		if (requestCode == 10103) {
			// The two share request codes go to Tencent.onActivityResultData with the matching
			// listener, after getTencent is called on the helper.
			shareHelper.getTencent();
			Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
		} else if (requestCode == 10104) {
			shareHelper.getTencent();
			Tencent.onActivityResultData(requestCode, resultCode, data, qqZoneShareListener);
		}
	}

	private void shareToPlatform(final int platform) {
		// Platform ids 0 and 1 request share type 0, ids 2 and 3 type 1, and id 4 type 2 for
		// copying; any other id keeps type 0.
		int shareType = 0;
		switch (platform) {
			case 0:
			case 1:
				shareType = 0;
				break;
			case 2:
			case 3:
				shareType = 1;
				break;
			case 4:  //复制链接
				shareType = 2;
				break;
		}
		// Requests share content for the bill code saved by onItemChildClick; retValue 0 with a
		// non-empty image URL and link is needed before anything is shared.
		mapHelper.getShareInfo(1, orderBillCode, shareType).compose(bindToLifecycle())
				.subscribe(new ProgressSubscriber<BaseResponseBean<ShareInfoBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<ShareInfoBean>>() {
					@Override
					public void onNext(BaseResponseBean<ShareInfoBean> result) {
						BaseBodyBean<ShareInfoBean> data = result.body;
						if (data.retValue == 0) {
							if (data.data == null || StringUtils.isEmpty(data.data.imgurl) || StringUtils.isEmpty(data.data.url)) {
								Toast.makeText(activity, R.string.no_share_data, Toast.LENGTH_SHORT).show();
								return;
							}
							// Ids 0 to 3 call the helper's shareToWX, shareToTimeline, shareToQQ
							// and shareToQZone with the same title, content, image and link; id 4
							// copies the link to the clipboard.
							switch (platform) {
								case 0:
									shareHelper.shareToWX(result.body.data.title, result.body.data.content, result.body.data.imgurl, result.body.data.url);
									break;
								case 1:
									shareHelper.shareToTimeline(result.body.data.title, result.body.data.content, result.body.data.imgurl, result.body.data.url);
									break;
								case 2:
									shareHelper.shareToQQ(result.body.data.title, result.body.data.content, result.body.data.imgurl, result.body.data.url);
									break;
								case 3:
									shareHelper.shareToQZone(result.body.data.title, result.body.data.content, result.body.data.imgurl, result.body.data.url);
									break;
								case 4:
									ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
									cmb.setText(result.body.data.url);
									Toast.makeText(activity, R.string.copy_link_success, Toast.LENGTH_SHORT).show();
									break;
							}
						} else {
							Toast.makeText(activity, result.body.resultMsg, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError2(int flag, String msg) {
						Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
					}
				}, activity, false));
	}

	/**
	 * Callbacks for QQ share results; each method is empty.
	 */
	private IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onComplete(Object o) {

		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onError(UiError uiError) {

		}
	};

	private IUiListener qqZoneShareListener = new IUiListener() {
		@Override
		public void onComplete(Object o) {

		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onError(UiError uiError) {

		}
	};

	@Override
	public void onResume() {
		super.onResume();

		// For VIP users the first resume zooms out and loads trucks. Later resumes check the
		// return flags: after search nothing happens, after order detail or trajectory only the
		// map resumes, and any other resume also zooms out and collapses the main panel with the
		// detail panel hidden. Normal users reload saler info on each resume.
		if(userType == 1) {
			if(firstResume) {
				firstResume = false;
				zoomToChinaBounds();
				loadTruckList();
			} else {
				if(returnedFromSearch) {
					returnedFromSearch = false;
				} else if(returnedFromOrderDetail) {
					returnedFromOrderDetail = false;
					mapView.onResume();
				} else if(returnedFromTrajectory) {
					returnedFromTrajectory = false;
					mapView.onResume();
				} else {
					mapView.onResume();
					zoomToChinaBounds();
					mainPanel.setTranslationY(mainPanelRestOffset);
					mainPanel.setVisibility(View.VISIBLE);
					detailPanel.setVisibility(View.GONE);
				}
			}
		} else if(userType == NORMAL_TYPE_NOT_SIGNED || userType == NORMAL_TYPE_SIGNED) {
			loadSalerInfo();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// mapView is created in onCreateView, so the check covers calls made before the view
		// exists.
		if(mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		// The cluster overlay is destroyed along with the map view.
		super.onDestroy();
		if(mapView != null) {
			mapView.onDestroy();
		}
		if(clusterManager != null) {
			clusterManager.onDestroy();
		}
	}

	public void setHost(AuthGuideHelper host) {
		this.host = host;
	}

	/**
	 * Detail-panel drag state shared by onTouch and DetailPanelTouchListener; each release resets
	 * both to 0.
	 */
	int detailPanelDownY = 0;
	int detailPanelMoveY = 0;

	/**
	 * Returns true for every view, so this listener consumes the whole gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()) {
			case R.id.detail_panel_handle:
			case R.id.detail_panel_header:
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						detailPanelDownY = (int) event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						detailPanelMoveY = (int) event.getRawY();
						// While dragging, the panel follows the finger from its stored stop but
						// never goes above translation 0.
						if(panelCurrentOffset + detailPanelMoveY - detailPanelDownY >= 0) {
							detailPanel.setTranslationY(panelCurrentOffset + detailPanelMoveY - detailPanelDownY);
						} else {//滑动超出顶部时固定在顶部
							detailPanel.setTranslationY(0);
						}

						break;
					case MotionEvent.ACTION_UP:
						// No move since the last reset means a tap, so the panel stays where it
						// is.
						if(detailPanelMoveY == 0) {
							break;
						}

						int animatableOffset = panelCurrentOffset + detailPanelMoveY - detailPanelDownY;
						if(animatableOffset <= 0) {
							animatableOffset = 0;
						}


						// Release snaps to the top (0), mid or bottom stop. The first four rules
						// react to short pulls from the current stop; the rest pick the nearest
						// stop by midpoints. Example with mid 1074 and bottom 1650: from mid, a
						// release at 700 is below 1074*4/5 = 859 and goes to the top, and a
						// release at 1500 is past 1074/2 + 1650/3 = 1087 and goes to the bottom.
						if(panelCurrentOffset == panelTopOffset && animatableOffset > (panelMidOffset / 5) &&
								animatableOffset < panelMidOffset) {
							animatePanel(detailPanel, animatableOffset, panelMidOffset);
							panelCurrentOffset = panelMidOffset;
						} else if(panelCurrentOffset == panelMidOffset && animatableOffset < (panelMidOffset * 4 / 5) &&
								animatableOffset < panelMidOffset) {
							animatePanel(detailPanel, animatableOffset, panelTopOffset);
							panelCurrentOffset = panelTopOffset;
						} else if(panelCurrentOffset == panelMidOffset && animatableOffset > (panelMidOffset / 2 + panelBottomOffset/3)
								&& animatableOffset < (panelBottomOffset)) {
							animatePanel(detailPanel, animatableOffset, panelBottomOffset);
							panelCurrentOffset = panelBottomOffset;
						} else if(panelCurrentOffset == panelBottomOffset && animatableOffset < (panelBottomOffset  - panelMidOffset) / 3 * 2 + panelMidOffset
								&& animatableOffset > panelMidOffset) {
							// From the bottom, a release between mid and (1650 - 1074) / 3 * 2 +
							// 1074 = 1458, e.g. at 1300, returns to mid.
							animatePanel(detailPanel, animatableOffset, panelMidOffset);
							panelCurrentOffset = panelMidOffset;
						} else if(animatableOffset <= (panelTopOffset + panelMidOffset) / 2) {
							// The fallback rules split at the midpoints between stops, e.g. (0 +
							// 1074) / 2 = 537 between top and mid.
							animatePanel(detailPanel, animatableOffset, panelTopOffset);
							panelCurrentOffset = panelTopOffset;
						} else if(animatableOffset > (panelTopOffset + panelMidOffset) / 2 && animatableOffset <= panelMidOffset) {
							animatePanel(detailPanel, animatableOffset, panelMidOffset);
							panelCurrentOffset = panelMidOffset;
						} else if(animatableOffset > panelMidOffset && animatableOffset <= (panelMidOffset + panelBottomOffset) / 2) {
							animatePanel(detailPanel, animatableOffset, panelMidOffset);
							panelCurrentOffset = panelMidOffset;
						} else if(animatableOffset > (panelMidOffset + panelBottomOffset) / 2) {
							animatePanel(detailPanel, animatableOffset, panelBottomOffset);
							panelCurrentOffset = panelBottomOffset;
						}
						detailPanelDownY = 0;
						detailPanelMoveY = 0;
						break;
					default:
						break;
				}
				break;
			case R.id.main_panel_handle:
			case R.id.count_text:
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Down sets both values, so a release with no move is seen as a tap.
						mainPanelDownY = (int) event.getRawY();
						mainPanelMoveY = (int) event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						mainPanelMoveY = (int) event.getRawY();
						// The drag only applies while the panel stays at or below 0; above that
						// the last valid position and mainPanelDragY are kept.
						if(mainPanelOffset + mainPanelMoveY - mainPanelDownY >= 0) {
							mainPanel.setTranslationY(mainPanelOffset + mainPanelMoveY - mainPanelDownY);
							mainPanelDragY = mainPanelOffset + mainPanelMoveY - mainPanelDownY;
						}
						break;
					case MotionEvent.ACTION_UP:
						if(mainPanelDownY == mainPanelMoveY) {//没有移动时不改变面板位置
							break;
						}

						// From open, a downward pull of more than a fifth of the height collapses
						// the panel; from collapsed, an upward pull of more than a fifth opens it;
						// shorter pulls return to where they began. Example: height 1200 gives
						// 240, so from 1050 lifting 300 px opens to 0 while lifting 200 px falls
						// back to 1050.
						int marginTop = 0;

						//打开
						if(mainPanelOffset == 0) {
							//上翻下
							if(mainPanelMoveY - mainPanelDownY > mainPanel.getHeight() / 5) {
								marginTop = mainPanel.getHeight() - DisplayUtils.dpToPx(activity, 50);
							} else {//上翻上
								marginTop = 0;
							}
						} else {
							//下翻上
							if(mainPanelDownY - mainPanelMoveY > mainPanel.getHeight() / 5) {
								marginTop = 0;
							} else {
								//下翻下
								marginTop = mainPanel.getHeight() - DisplayUtils.dpToPx(activity, 50);
							}
						}
						// The new stop is stored before animating from the drag position, so the
						// next drag starts from it.
						mainPanelOffset = marginTop;
						animatePanel(mainPanel, mainPanelDragY, marginTop);
						mainPanelMoveY = 0;
						mainPanelDownY = 0;
						break;
					default:
						break;
				}
				break;
		}
		return true;
	}

	/**
	 * Hands a gesture from the order list to the panel when the list is at its top, the panel is
	 * at its top stop and the finger moves down, or when the list is at its end, the panel is at
	 * mid and the finger moves up; otherwise the list scrolls.
	 */
	private class DetailPanelTouchListener implements RecyclerView.OnItemTouchListener {

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
			switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					detailPanelDownY = (int) e.getRawY();
					// Move starts equal to down, so no direction counts until a move arrives.
					detailPanelMoveY = detailPanelDownY;
					break;
				case MotionEvent.ACTION_MOVE:
					detailPanelMoveY = (int) e.getRawY();
					break;
				default:
					break;
			}
			if (!rv.canScrollVertically(-1) && panelCurrentOffset == panelTopOffset) {
				if (detailPanelMoveY > detailPanelDownY) {
					return true;
				}
			}

			if (!rv.canScrollVertically(1) && panelCurrentOffset == panelMidOffset) {
				if (detailPanelMoveY < detailPanelDownY) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Once intercepted, moves and the release follow the detail-panel branch of onTouch with
		 * the same snap thresholds, so a change to one set of thresholds has to be made in both.
		 */
		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {
			switch(e.getAction()) {
				case MotionEvent.ACTION_MOVE:
					detailPanelMoveY = (int) e.getRawY();
					if(panelCurrentOffset + detailPanelMoveY - detailPanelDownY >= 0) {
						detailPanel.setTranslationY(panelCurrentOffset + detailPanelMoveY - detailPanelDownY);
					} else {//滑动超出顶部时固定在顶部
						detailPanel.setTranslationY(0);
					}
					break;
				case MotionEvent.ACTION_UP:
					if(detailPanelMoveY == 0) {
						break;
					}

					int animatableOffset = panelCurrentOffset + detailPanelMoveY - detailPanelDownY;
					if(animatableOffset <= 0) {
						animatableOffset = 0;
					}


					if(panelCurrentOffset == panelTopOffset && animatableOffset > (panelMidOffset / 5) &&
							animatableOffset < panelMidOffset) {
						animatePanel(detailPanel, animatableOffset, panelMidOffset);
						panelCurrentOffset = panelMidOffset;
					} else if(panelCurrentOffset == panelMidOffset && animatableOffset < (panelMidOffset * 4 / 5) &&
							animatableOffset < panelMidOffset) {
						animatePanel(detailPanel, animatableOffset, panelTopOffset);
						panelCurrentOffset = panelTopOffset;
					} else if(panelCurrentOffset == panelMidOffset && animatableOffset > (panelMidOffset / 2 + panelBottomOffset/3)
							&& animatableOffset < (panelBottomOffset)) {
						animatePanel(detailPanel, animatableOffset, panelBottomOffset);
						panelCurrentOffset = panelBottomOffset;
					} else if(panelCurrentOffset == panelBottomOffset && animatableOffset < (panelBottomOffset  - panelMidOffset) / 3 * 2 + panelMidOffset
							&& animatableOffset > panelMidOffset) {
						animatePanel(detailPanel, animatableOffset, panelMidOffset);
						panelCurrentOffset = panelMidOffset;
					} else if(animatableOffset <= (panelTopOffset + panelMidOffset) / 2) {
						animatePanel(detailPanel, animatableOffset, panelTopOffset);
						panelCurrentOffset = panelTopOffset;
					} else if(animatableOffset > (panelTopOffset + panelMidOffset) / 2 && animatableOffset <= panelMidOffset) {
						animatePanel(detailPanel, animatableOffset, panelMidOffset);
						panelCurrentOffset = panelMidOffset;
					} else if(animatableOffset > panelMidOffset && animatableOffset <= (panelMidOffset + panelBottomOffset) / 2) {
						animatePanel(detailPanel, animatableOffset, panelMidOffset);
						panelCurrentOffset = panelMidOffset;
					} else if(animatableOffset > (panelMidOffset + panelBottomOffset) / 2) {
						animatePanel(detailPanel, animatableOffset, panelBottomOffset);
						panelCurrentOffset = panelBottomOffset;
					}
					detailPanelDownY = 0;
					detailPanelMoveY = 0;
					break;
			}
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		}
	}

	/**
	 * Animates translationY from the drag position to the stop over 200 ms; callers store the
	 * target offset at the same time, so the next drag starts from the target even while the
	 * animation is still running.
	 */
	public void animatePanel(final LinearLayout panel, float from, float to) {
		panelAnimator = ValueAnimator.ofFloat(from, to);
		panelAnimator.setDuration(200);
		panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				panel.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
		panelAnimator.start();
	}

	/**
	 * Hands a gesture from a main list to the panel only when the list is at its top, the panel is
	 * fully open and the finger moves down, so pulling down on a list scrolled to its top
	 * collapses the panel.
	 */
	private class MainPanelTouchListener implements RecyclerView.OnItemTouchListener {

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
			switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mainPanelDownY = (int) e.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					mainPanelMoveY = (int) e.getRawY();
					break;
				default:
					break;
			}
			if (!rv.canScrollVertically(-1) && mainPanelOffset == 0) {
				if (mainPanelMoveY > mainPanelDownY) {
					return true;
				}

			}
			return false;
		}

		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {
			// Once intercepted, moves and the release follow the main-panel branch of onTouch,
			// with the same one-fifth threshold and stops.
			switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mainPanelDownY = (int) e.getRawY();
					mainPanelMoveY = (int) e.getRawY();

					break;
				case MotionEvent.ACTION_MOVE:
					mainPanelMoveY = (int) e.getRawY();
					if (mainPanelOffset + mainPanelMoveY - mainPanelDownY >= 0) {
						mainPanel.setTranslationY(mainPanelOffset + mainPanelMoveY - mainPanelDownY);
						mainPanelDragY = mainPanelOffset + mainPanelMoveY - mainPanelDownY;
					}

					break;
				case MotionEvent.ACTION_UP:
					int marginTop = 0;

					if (mainPanelOffset == 0) {
						if (mainPanelMoveY - mainPanelDownY > mainPanel.getHeight() / 5) {
							marginTop = mainPanel.getHeight() - DisplayUtils.dpToPx(activity, 50);
						} else {//上翻上
							marginTop = 0;
						}
					} else {
						//下翻上
						if (mainPanelDownY - mainPanelMoveY > mainPanel.getHeight() / 5) {
							marginTop = 0;
						} else {
							marginTop = mainPanel.getHeight() - DisplayUtils.dpToPx(activity, 50);
						}
					}
					mainPanelOffset = marginTop;

					animatePanel(mainPanel, mainPanelDragY, marginTop);
					mainPanelMoveY = 0;
					mainPanelDownY = 0;
					break;
				default:
					break;
			}
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		}
	}
}
