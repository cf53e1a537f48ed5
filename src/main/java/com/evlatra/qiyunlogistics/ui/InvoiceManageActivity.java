/*
 * Shows an invoice management screen as one list: a header row, an info row holding a filter bar,
 * then pages of invoice records from the server. setupRecyclerView builds the adapter from enum
 * lists kept in preferences, then starts the account-info, announcement, invoice-list and
 * default-address requests. Each response either patches row 0 or replaces or extends the list.
 * One shared requestBean carries page number, state, type and date range; pull-to-refresh,
 * load-more, the filter popup and the date picker result each change it and call loadInvoiceList
 * again. A pinned copy of the filter bar outside the list is shown once the in-list bar reaches
 * the top.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.InvoiceAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AnnouncementBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GetOilAccountInfoResult;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostInvoiceHistoryListRequestBean;
import com.evlatra.qiyunlogistics.widget.OilFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three ViewPager page callbacks have empty bodies; list behaviour comes from the click,
 * item-child-click, item-click, refresh and load-more callbacks.
 */
public class InvoiceManageActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener,
		BaseQuickAdapter.OnItemChildClickListener,
		SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener,
		BaseQuickAdapter.OnItemClickListener {

	@BindView(R.id.tv_header_left)
	TextView mTvHeaderLeft;
	@BindView(R.id.tv_header_center)
	TextView mTvHeaderCenter;
	@BindView(R.id.layout_header)
	RelativeLayout mLayoutHeader;
	@BindView(R.id.layout_invoice_manage)
	RelativeLayout mLayoutInvoiceManage;

	/**
	 * Looked up in initViews rather than bound, so both are null until onCreate has called
	 * initViews.
	 */
	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;

	/**
	 * Views of the pinned filter bar outside the list; initViews finds them in the activity layout
	 * by the same ids the info row uses for its own copies.
	 */
	RelativeLayout filterContainer;
	View filterMask;
	TextView filterStateText;
	TextView timeRangeTopLabel;
	OilFilterPopup filterPopup;
	InvoiceAdapter invoiceAdapter;
	ApiRepository apiService;
	AlertDialog announcementDialog;

	/**
	 * Views inside list rows 0 and 1, filled by the post-layout Runnable in setupRecyclerView;
	 * they stay null if those rows were not laid out when it ran.
	 */
	View headerView;
	View infoView;
	TextView announcementView;
	TextView headerFilterText;
	RelativeLayout filterBar;
	TextView invoiceTypeText;
	TextView timeFilterText;
	TextView timeRangeLabel;
	TextView timeFilterView;
	TextView applyButton;


	/**
	 * The two fixed rows: headerItem has type 0 and infoItem has type 1. Each first-page load puts
	 * them back at positions 0 and 1, and code that reads getData().get(0) relies on that order.
	 */
	InvoiceRecordBean headerItem;
	InvoiceRecordBean infoItem;

	/**
	 * Set from the first server address when its isDefault is 1, or from the address picker
	 * result.
	 */
	AddressMailModel defaultAddress;
	/**
	 * Enum lists keyed by enum name, read from preferences under "Enums". The code expects both
	 * the state and the type enum to be present, because their enumItemList is read without a null
	 * check.
	 */
	Map<String, FilterTypeModel> filterTypeMap;
	/**
	 * Display dates last returned by the date picker. An empty start date means no range is set;
	 * the dates are passed back so the picker can reopen on the current range.
	 */
	String startDate = "", endDate = "";


	/**
	 * One request object reused for every list call. Its pageBean is the same object as
	 * pageParams, so changing either one changes the next request.
	 */
	PostInvoiceHistoryListRequestBean requestBean;
	PageParaBean pageParams;

	/**
	 * Title label of the pinned filter bar; its text and colour show whether the popup is open.
	 */
	TextView filterTypeText;
	/**
	 * Builds the filter popup on the first call and reuses it after that. Every call then switches
	 * the pinned labels to the open-popup text and orange colour, and the dismiss listener
	 * switches them back.
	 */
	private void createFilterPopup() {
		if (filterPopup == null) {
			FilterTypeModel filterStateModel = filterTypeMap.get("InputOilInvoiceInvoiceStateEnum");
			List<FilterItemModel> testList = filterStateModel.enumItemList;
			// Only writes each state option to the debug log; nothing else depends on this loop.
			for (int i = 0; i < testList.size(); i++) {
				LogUtils.debug("dev", "createPop: testList.get(i).value:" + testList.get(i).value + " testList.get(i).appDescription:" + testList.get(i).appDescription);
			}

			FilterTypeModel invoiceTypeModel = filterTypeMap.get("OilInvoiceInvoiceTypeEnum");
			List<FilterItemModel> filterStateList = filterStateModel.enumItemList;
			List<FilterItemModel> invoiceTypeList = invoiceTypeModel.enumItemList;

			View popupView = LayoutInflater.from(this).inflate(R.layout.popup_oil_filter_layout, null);
			filterPopup = new OilFilterPopup(popupView, this, 4);
			// Group one lists invoice states and group two lists invoice types; the confirm
			// callback receives the selected item of each, in that order.
			filterPopup.setGroupOne(filterStateList).setTitle(getResources().getString(R.string.filter_state));
			filterPopup.setGroupTwo(invoiceTypeList).setSubtitle(getResources().getString(R.string.filter_type));
			filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
				@Override
				public void onConfirm(FilterItemModel filterStateModel, FilterItemModel invoiceTypeModel, Object userObject) {
					// Restarts at page 1 so the new filter replaces the list instead of being
					// appended to it.
					requestBean.pageBean.pageNo = 1;
					// An option with a blank appDescription clears that filter to ""; otherwise
					// its numeric value is sent as a string, so value 2 becomes "2".
					if (StringUtils.isBlank(filterStateModel.appDescription)) {
						requestBean.invoiceState = "";
					} else {
						requestBean.invoiceState = filterStateModel.value + "";
					}

					if (StringUtils.isBlank(invoiceTypeModel.appDescription)) {
						requestBean.invoiceType = "";
					} else {
						requestBean.invoiceType = invoiceTypeModel.value + "";
					}

					loadInvoiceList();
				}
			});
			// On dismiss, hides the pinned bar, restores its title and colours, and calls reset on
			// the popup.
			filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					filterContainer.setVisibility(View.GONE);
					filterTypeText.setText(R.string.title_filter_banner);
					filterTypeText.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
					filterStateText.setTextColor(ColorUtils.getColor(getResources(), R.color.txt_secondary));
					filterPopup.reset();
				}
			});
		}
		filterTypeText.setText(R.string.invoice_filter_banner);
		filterTypeText.setTextColor(ColorUtils.getColor(getResources(), R.color.orange100));
		filterStateText.setTextColor(ColorUtils.getColor(getResources(), R.color.orange100));
	}


	/**
	 * Copies the announcement text into row 0 and into headerItem. Errors are ignored without a
	 * message; a non-zero retValue shows the server's resultMsg.
	 */
	private void loadAnnouncement() {
		String noticesType = "10";
		apiService.getAnnouncement(noticesType)
				.compose(bindToLifecycle())
				.subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<AnnouncementBean>>() {
					@Override
					public void onError2(int code, String msg) {}

					@Override
					public void onNext(BaseResponseBean<AnnouncementBean> response) {
						BaseBodyBean<AnnouncementBean> result = response.body;
						if (result.retValue == 0) {
							// Both the adapter's row 0 and headerItem are written so the text is
							// still there when a later first-page load puts headerItem back at
							// position 0.
							invoiceAdapter.getData().get(0).announcementContent = response.body.data.announcementContent;
							headerItem.announcementContent = response.body.data.announcementContent;
							invoiceAdapter.notifyDataSetChanged();
						} else {
							Toast.makeText(InvoiceManageActivity.this, result.resultMsg, Toast.LENGTH_SHORT).show();
						}
					}
				}, this, false));
	}

	/**
	 * 加载账号信息
	 */
	private void loadOilAccountInfo() {
		// Copies invoiceValue and invoiceInfo into row 0 and into headerItem in the same way, so a
		// first-page reload keeps them.
		apiService.getOilAccountInfo()
				.compose(bindToLifecycle())
				.subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<GetOilAccountInfoResult>>() {
					@Override
					public void onError2(int code, String msg) {}

					@Override
					public void onNext(BaseResponseBean<GetOilAccountInfoResult> response) {
						BaseBodyBean<GetOilAccountInfoResult> result = response.body;
						if (result.retValue == 0) {
							GetOilAccountInfoResult bodyData = result.data;
							invoiceAdapter.getData().get(0).invoiceValue = bodyData.invoiceValue;
							invoiceAdapter.getData().get(0).invoiceInfo = bodyData.invoiceInfo;

							headerItem.invoiceValue = bodyData.invoiceValue;
							headerItem.invoiceInfo = bodyData.invoiceInfo;
							invoiceAdapter.notifyDataSetChanged();
						} else {
							Toast.makeText(InvoiceManageActivity.this, result.resultMsg, Toast.LENGTH_SHORT).show();
						}
					}
				}, this, false));
	}



	/**
	 * 加载用户默认地址
	 */
	private void loadDefaultAddress() {
		// Looks only at the first address in the list, and uses it only when its isDefault is 1. A
		// null or empty list leaves defaultAddress unchanged.
		GeneralRequestBean requestBean = new GeneralRequestBean();
		apiService.getAddressMailList(requestBean)
				.compose(bindToLifecycle())
				.subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<List<AddressMailModel>>>() {
					@Override
					public void onError2(int code, String msg) {
						Toast.makeText(InvoiceManageActivity.this, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(BaseResponseBean<List<AddressMailModel>> response) {
						BaseBodyBean<List<AddressMailModel>> result = response.body;
						if (result.retValue == 0) {
							if (result.data == null || result.data.size() == 0) {
								return;
							} else {
								if (response.body.data.get(0).isDefault == 1) { // 1代表默认
									defaultAddress = response.body.data.get(0);
									applyDefaultAddress();
								}
							}
						} else {
							Toast.makeText(InvoiceManageActivity.this, result.resultMsg, Toast.LENGTH_SHORT).show();
						}
					}
				}, this, false));
	}

	void applyDefaultAddress() {
	}

	private void reloadInvoiceInfo() {
	}

	/**
	 * Requests the page held in requestBean.pageBean.pageNo. A null data body or list changes
	 * nothing; an error or a non-zero retValue stops both spinners and shows the message.
	 */
	private void loadInvoiceList() {
		apiService.getInvoiceHistoryList(requestBean)
				.compose(bindToLifecycle())
				.subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<InvoiceRecordBean>>>() {
					@Override
					public void onError2(int code, String msg) {
						refreshLayout.setRefreshing(false);
						invoiceAdapter.loadMoreEnd();
						Toast.makeText(InvoiceManageActivity.this, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(BaseResponseBean<ListDataBean<InvoiceRecordBean>> response) {
						BaseBodyBean<ListDataBean<InvoiceRecordBean>> result = response.body;
						if (result.retValue == 0) {
							ListDataBean<InvoiceRecordBean> dataBody = result.data;
							if (dataBody != null && dataBody.pageBean.list != null) {
								// Decides between replace and append by the page number the server
								// returns, not the one requested. Page 0 or 1 rebuilds the list
								// with the two fixed rows first; a later page is appended to the
								// rows already shown.
								if (dataBody.pageBean.pageNo == 1 || dataBody.pageBean.pageNo == 0) {
									List<InvoiceRecordBean> dataList = new ArrayList<>();
									dataList.add(headerItem);
									dataList.add(infoItem);
									dataList.addAll(response.body.data.pageBean.list);
									invoiceAdapter.setNewData(dataList);
									refreshLayout.setRefreshing(false);
								} else {
									invoiceAdapter.addData(dataBody.pageBean.list);
									invoiceAdapter.loadMoreComplete();
								}
								// More pages are offered only while pageNo is below pages. For
								// example, pageNo 3 with pages 3 turns load-more off, and so
								// does pages 0.
								if (response.body.data.pageBean.pageNo >= dataBody.pageBean.pages) {
									invoiceAdapter.setEnableLoadMore(false);
									invoiceAdapter.loadMoreEnd();
								} else {
									invoiceAdapter.setEnableLoadMore(true);
								}
							}
						} else {
							refreshLayout.setRefreshing(false);
							invoiceAdapter.loadMoreEnd();
							Toast.makeText(InvoiceManageActivity.this, result.resultMsg, Toast.LENGTH_SHORT).show();
						}
					}
				}, this, false));
	}

	/**
	 * RecyclerView仿stickyHeader效果
	 */
	private void setupRecyclerView() {
		// Creates the API client, the two fixed rows and the adapter, then starts all first loads.
		// It must run after initViews, because it uses recyclerView and refreshLayout.
		apiService = new ApiRepository();

		headerItem = new InvoiceRecordBean();
		infoItem = new InvoiceRecordBean();
		headerItem.type = 0;
		infoItem.type = 1;

		List<InvoiceRecordBean> dataList = new ArrayList<>();
		dataList.add(headerItem);
		dataList.add(infoItem);

		filterTypeMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);

		FilterTypeModel invoiceListModel = filterTypeMap.get("InputOilInvoiceInvoiceStateEnum");
		FilterTypeModel invoiceTypeModel = filterTypeMap.get("OilInvoiceInvoiceTypeEnum");

		// Indexes each enum's items by value so the adapter can look up a record's numeric state
		// or type; if two items share a value, the last one is kept.
		Map<Integer, FilterItemModel> invoiceListMap = new HashMap<>();
		Map<Integer, FilterItemModel> invoiceTypeMap = new HashMap<>();
		for (FilterItemModel model : invoiceListModel.enumItemList) {
			invoiceListMap.put(model.value, model);
		}
		for (FilterItemModel model : invoiceTypeModel.enumItemList) {
			invoiceTypeMap.put(model.value, model);
		}

		Map<String, Map<Integer, FilterItemModel>> enumMap = new HashMap<>();
		enumMap.put("InputOilInvoiceInvoiceStateEnum", invoiceListMap);
		enumMap.put("OilInvoiceInvoiceTypeEnum", invoiceTypeMap);

		// The adapter starts empty and then gets the two fixed rows, so the header and info rows
		// show before any data arrives.
		invoiceAdapter = new InvoiceAdapter(new ArrayList<InvoiceRecordBean>(), enumMap);
		invoiceAdapter.setNewData(dataList);
		invoiceAdapter.setOnItemChildClickListener(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(invoiceAdapter);

		final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// Deferred until after the first layout, because before that findViewByPosition returns
		// null. If row 0 or row 1 is still not laid out, the sticky-filter scroll listener is never added.
		recyclerView.post(new Runnable() {
			@Override
			public void run() {
				headerView = layoutManager.findViewByPosition(0);
				infoView = layoutManager.findViewByPosition(1);
				if (headerView == null || infoView == null) return;

				announcementView = headerView.findViewById(R.id.item_header_announcement);
				headerFilterText = infoView.findViewById(R.id.info_header_filter_title);
				filterBar = infoView.findViewById(R.id.header_filter_bar);
				invoiceTypeText = infoView.findViewById(R.id.header_filter_invoice_type);
				timeFilterText = infoView.findViewById(R.id.header_filter_time);
				timeRangeLabel = infoView.findViewById(R.id.invoice_time_range_label);
				applyButton = headerView.findViewById(R.id.item_header_invoice_apply);
				headerFilterText.setTypeface(typeface);
				timeFilterText.setTypeface(typeface);
				recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
						super.onScrolled(mRecyclerView, dx, dy);
						// Shows the pinned bar once the in-list filter bar reaches or passes the
						// top edge (getTop() <= 0), and hides it again when the list scrolls back
						// down.
						if (filterBar.getTop() <= 0) {
							filterContainer.setVisibility(View.VISIBLE);
							filterMask.setVisibility(View.VISIBLE);
						} else {
							filterContainer.setVisibility(View.GONE);
							filterMask.setVisibility(View.GONE);
						}
					}
				});
			}
		});

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.orange100));

		// Load-more requests go to onLoadMoreRequested, which advances the page number and loads
		// the next page.
		invoiceAdapter.setOnLoadMoreListener(this, recyclerView);
		invoiceAdapter.setOnItemClickListener(this);

		loadOilAccountInfo();
		loadAnnouncement();

		// requestBean must exist before loadInvoiceList reads it. All filters start empty, and
		// paging starts at page 1 with 10 records per page.
		requestBean = new PostInvoiceHistoryListRequestBean();
		pageParams = new PageParaBean();
		pageParams.pageNo = 1;
		pageParams.pageSize = 10;
		requestBean.pageBean = pageParams;
		requestBean.applicationStartTime = "";
		requestBean.applicationEndTime = "";
		requestBean.invoiceType = "";
		requestBean.invoiceState = "";

		loadInvoiceList();
		loadDefaultAddress();
		reloadInvoiceInfo();
	}

	/**
	 * 设置标题部分
	 */
	private void setupHeader() {
		// Sets dark text on a white header and asks StatusBarHelper for a white status bar.
		mTvHeaderLeft.setText(R.string.icon_white_back);
		mTvHeaderLeft.setTypeface(typeface);
		mTvHeaderCenter.setText(R.string.invoice_management);
		mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
		mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.textColorPrimary));
		mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.textColorPrimary));
		StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
	}

	/**
	 * Must run after ButterKnife.bind, since setupHeader uses the bound header views. It also
	 * sends clicks on the pinned bar and its time label to onClick.
	 */
	private void initViews() {
		setupHeader();
		refreshLayout = findViewById(R.id.layout_list_refresh);
		recyclerView = findViewById(R.id.recycler_view);
		filterContainer = findViewById(R.id.header_filter_bar);
		filterMask = findViewById(R.id.header_filter_mask);
		filterStateText = findViewById(R.id.header_filter_invoice_type);
		timeFilterView = findViewById(R.id.header_filter_time);
		timeRangeTopLabel = findViewById(R.id.invoice_time_range_label);
		filterTypeText = findViewById(R.id.info_header_filter_title);
		filterTypeText.setTypeface(typeface);
		timeFilterView.setTypeface(typeface);
		filterContainer.setOnClickListener(this);
		timeFilterView.setOnClickListener(this);
	}

	@OnClick(R.id.tv_header_left)
	void back() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: layout first, then binding, then initViews, then setupRecyclerView,
		// because each step uses views set by the one before it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_manage);
		ButterKnife.bind(this);
		initViews();
		setupRecyclerView();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			// Pins the bar and scrolls the info row to the top so the two bars line up. The popup
			// show is posted so it runs after the pending scroll and visibility changes, anchored
			// under the mask.
			case R.id.header_filter_bar:
				filterContainer.setVisibility(View.VISIBLE);
				filterMask.setVisibility(View.VISIBLE);
				((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
				createFilterPopup();
				filterMask.post(new Runnable() {
					@Override
					public void run() {
						filterPopup.showAsDropDown(filterMask);
					}
				});
				break;
			case R.id.layout_invoice_warn:
				intent = new Intent(this, InvoiceInfoModifyActivity.class);
				// Request codes 100, 200, 300 and 400 are told apart in onActivityResult.
				startActivityForResult(intent, 200);
				break;
			case R.id.layout_invoice_ad:
				intent = new Intent(this, AddressMailListActivity.class);
				intent.putExtra("type", AddressMailListActivity.TYPE_SELECT);
				startActivityForResult(intent, 400);
				break;
			case R.id.tv_apply_invoice:
				intent = new Intent(this, InvoiceApplyActivity.class);
				startActivity(intent);
				break;
			case R.id.item_header_announcement:
				// Shares announcementDialog with onItemChildClick. Once either path has built it,
				// later taps show that same dialog and message.
				if (announcementDialog == null) {
					announcementDialog = new AlertDialog.Builder(this)
							.setMessage(R.string.invoice_announcement_tip)
							.setPositiveButton(R.string.tip_known, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									announcementDialog.dismiss();
								}
							})
							.create();
				}
				announcementDialog.show();
				break;
			case R.id.header_filter_time:
				intent = new Intent(this, FilterTimeActivity.class);
				// Passes the current range to the picker only when a start date is set; the result
				// comes back under request code 100.
				if (!StringUtils.isEmpty(startDate)) {
					intent.putExtra("startDate", startDate).putExtra("endDate", endDate);
				}
				startActivityForResult(intent, 100);
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes loadInvoiceList replace the list rather than append to it.
		requestBean.pageBean.pageNo = 1;
		loadInvoiceList();
	}

	@Override
	public void onLoadMoreRequested() {
		// Advances the shared page number before the request; for example, after page 2 is shown
		// this asks for page 3.
		requestBean.pageBean.pageNo++;
		loadInvoiceList();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		InvoiceRecordBean item = (InvoiceRecordBean) adapter.getData().get(position);
		// Only rows whose getItemType() is 2 open the detail screen; taps on other rows do nothing
		// here.
		if (item.getItemType() == 2) {
			Intent intent = new Intent(this, InvoiceDetailActivity.class);
			intent.putExtra("data", item);
			startActivityForResult(intent, 300);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				if (resultCode == Activity.RESULT_OK) {
					// If either returned date is null, the range and labels stay as they were, but
					// the list still reloads from page 1.
					startDate = data.getStringExtra("StartTime");
					endDate = data.getStringExtra("EndTime");
					if (startDate != null && endDate != null) {
						if (!startDate.equals("") && !endDate.equals("")) {
							// Equal dates show a single date; otherwise both labels show "start 至
							// end", while the request receives both dates through
							// StringUtils.formatDate.
							if (startDate.equals(endDate)) {
								timeRangeLabel.setText(startDate);
								timeRangeTopLabel.setText(startDate);
							} else {
								timeRangeLabel.setText(startDate + " 至 " + endDate);
								timeRangeTopLabel.setText(startDate + " 至 " + endDate);
							}
							requestBean.applicationStartTime = StringUtils.formatDate(startDate);
							requestBean.applicationEndTime = StringUtils.formatDate(endDate);
						} else {
							// An empty start or end date removes the range from the request and
							// clears both labels.
							requestBean.applicationStartTime = "";
							requestBean.applicationEndTime = "";
							timeRangeLabel.setText("");
							timeRangeTopLabel.setText("");
						}
					}
					requestBean.pageBean.pageNo = 1;
					// Shows the refresh spinner; the first-page response or an error turns it off.
					refreshLayout.setRefreshing(true);
					loadInvoiceList();
				}
				break;
			case 200:
				if (resultCode == Activity.RESULT_OK) {
					reloadInvoiceInfo();
				}
				break;
			case 400:
				if (resultCode == Activity.RESULT_OK) {
					// The picked address replaces defaultAddress whatever its isDefault flag is.
					defaultAddress = (AddressMailModel) data.getSerializableExtra("model");
					applyDefaultAddress();
				}
				break;
			case 300:

				break;
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		Intent intent;
		switch (view.getId()) {
			case R.id.tv_invoice_rule:
				if (announcementDialog == null) {
					announcementDialog = new AlertDialog.Builder(this)
							.setMessage(invoiceAdapter.getData().get(0).announcementContent)
							.setPositiveButton(R.string.tip_known, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									announcementDialog.dismiss();
								}
							})
							.create();
				}
				announcementDialog.show();
				break;
			case R.id.header_filter_time:
				intent = new Intent(this, FilterTimeActivity.class);
				if (!StringUtils.isEmpty(startDate)) {
					intent.putExtra("startDate", startDate).putExtra("endDate", endDate);
				}
				startActivityForResult(intent, 100);
				break;
			case R.id.header_filter_bar_layout:
				filterContainer.setVisibility(View.VISIBLE);
				filterMask.setVisibility(View.VISIBLE);
				((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
				createFilterPopup();
				filterMask.post(new Runnable() {
					@Override
					public void run() {
						filterPopup.showAsDropDown(filterMask);
					}
				});
				break;
			default:
				// Ids not handled here fall through to onClick, so rows and pinned views share
				// that handling.
				onClick(view);
				break;
		}
	}
}
