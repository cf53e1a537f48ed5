/*
 * Shows a paged list of oil card applications with pull-to-refresh, load-more, a card type and
 * state filter popup, and a date range filter. Every query goes through the shared listRequest
 * object: filter, refresh and result handlers change its fields, then call loadApplyRecords(). Its
 * page number decides whether results replace or extend the adapter's data. onCreate must bind
 * views and read the entrance extra before initViews(), and initData() builds the adapter and
 * request before the first load. Row taps open detail, arrival confirmation or a denial dialog,
 * and an OK result from those screens reloads page one.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OilCardApplyRecordAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.ApplicationRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardApplicationListRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.OilFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请记录页面
 */

public class OilCardApplyRecordActivity extends RxBaseActivity
		implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

	@BindView(R.id.layout_header)
	RelativeLayout mLayoutHeader;
	@BindView(R.id.tv_header_left)
	TextView mTvHeaderLeft;
	@BindView(R.id.tv_header_center)
	TextView mTvHeaderCenter;
	@BindView(R.id.tv_header_right)
	TextView mTvHeaderRight;
	@BindView(R.id.sw_apply_record)
	SwipeRefreshLayout mSwApplyRecord;
	@BindView(R.id.rv_apply_record)
	RecyclerView mRvApplyRecord;
	/**
	 * Created in initData() with value-to-item lookup maps for the three enum types, so rows can
	 * turn numeric codes into display items.
	 */
	private OilCardApplyRecordAdapter adapter;
	@BindView(R.id.tv_filter_text)
	TextView mTvFilterText;
	@BindView(R.id.tv_filter_icon)
	TextView mTvFilterIcon;
	@BindView(R.id.layout_filter)
	RelativeLayout mLayoutFilter;
	ApiRepository recordService;
	PostSecondarycardApplicationListRequestBean listRequest;
	PageParaBean pageBean;
	/**
	 * Enum definitions read from preferences under "Enums", keyed by enum name. They feed both the
	 * adapter maps and the filter popup groups.
	 */
	Map<String, FilterTypeModel> enumMap;
	/**
	 * Built lazily on the first filter click and reused afterwards, so selections survive between
	 * openings until reset() on dismiss.
	 */
	OilFilterPopup filterPopup;
	@BindView(R.id.tv_filter_time)
	TextView mTvFilterTime;
	@BindView(R.id.tv_time)
	TextView mTvTime;
	@BindView(R.id.view_line_filter)
	View mViewLineFilter;
	/**
	 * One Dialog is kept and its content is set up again on each call, so only one denial message
	 * is on screen at a time.
	 */
	Dialog denialDialog;
	/**
	 * An empty startDate means no time filter is set. FilterTime() passes the dates back to the
	 * picker only when startDate is non-empty.
	 */
	String startDate = "";
	String endDate = "";
	private int entrance;	// 入口 = 0 申请记录, = 1 申请油卡

	/**
	 * If the dialog is already showing, the new message is dropped rather than replacing the
	 * visible one.
	 */
	private void showDenialDialog(String message) {
		if (denialDialog == null) {
			denialDialog = new Dialog(this, R.style.AlertDialogStyle);//创建对话框
		}
		if (denialDialog.isShowing()) {
			return;
		}
		Window window = denialDialog.getWindow();
		window.setContentView(R.layout.alert_dialog_button_center);//设置对话框布局
		window.setGravity(Gravity.CENTER);//设置居中
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.x = 0;   //设置x坐标
		layoutParams.y = 0;   //设置y坐标
		// The window first takes the full display width, then the 50dp padding on the decor view
		// below narrows the visible dialog to leave margins on both sides.
		layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(layoutParams);
		int paddingPixel = DisplayUtils.dpToPx(this, 50.0F);
		View view = window.getDecorView();
		view.setPadding(paddingPixel, 0, paddingPixel, 0);//设置两侧距离边缘的距离，分别是左，上，右，下

		TextView mTitleTextView = window.findViewById(R.id.alert_dialog_button_centre_TitleText);
		TextView mConfirmTextView = window.findViewById(R.id.alert_dialog_button_centre_ConfirmText);
		LinearLayout mContent = window.findViewById(R.id.alert_dialog_button_centre_content);
		mConfirmTextView.setText(R.string.confirm_button);
		mConfirmTextView.setTextColor(ColorUtils.getColor(getResources(), R.color.yellow));
		mConfirmTextView.setVisibility(View.VISIBLE);
		mConfirmTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				denialDialog.dismiss();
			}
		});

		mTitleTextView.setText(message);
		// The layout's content area is hidden, so the dialog shows only the message as its title
		// and the confirm button.
		mContent.setVisibility(View.GONE);
		denialDialog.show();
	}

	/**
	 * Sends listRequest as it stands, so callers must set pageNo and the filter fields first. The
	 * bound subscriber stops delivering once the activity's lifecycle ends.
	 */
	private void loadApplyRecords() {
		recordService.getSecondaryCardApplicationList(listRequest)
				.compose(this.bindToLifecycle())
				.subscribe(new ProgressSubscriber(
						new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<ApplicationRecordBean>>>() {
							@Override
							public void onError2(int resultCode, String errorMsg) {
								mSwApplyRecord.setRefreshing(false);
								failLoadMore();
								Toast.makeText(OilCardApplyRecordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onNext(BaseResponseBean<ListDataBean<ApplicationRecordBean>> response) {
								BaseBodyBean<ListDataBean<ApplicationRecordBean>> body = response.body;
								// A retValue of 0 means success. Any other value is handled like a
								// network error: it stops the spinner, rolls back a load-more page
								// and shows resultMsg.
								if (body.retValue == 0) {
									if (body.data != null && ((ListDataBean)body.data).pageBean.list != null) {
										// Page 1 (or 0) replaces the list and ends the
										// pull-to-refresh spinner. Any later page is appended and
										// the load-more footer is completed.
										if (((ListDataBean)body.data).pageBean.pageNo == 1 || ((ListDataBean)body.data).pageBean.pageNo == 0) {
											adapter.setNewData(((ListDataBean)response.body.data).pageBean.list);
											mSwApplyRecord.setRefreshing(false);
										} else {
											adapter.addData(((ListDataBean)response.body.data).pageBean.list);
											adapter.loadMoreComplete();
										}

										// Example: pageNo 3 with pages 3 turns load-more off and
										// shows the end footer, while pageNo 2 of 3 keeps it
										// enabled.
										if (((ListDataBean)response.body.data).pageBean.pageNo == ((ListDataBean)response.body.data).pageBean.pages) {
											adapter.setEnableLoadMore(false);
											adapter.loadMoreEnd();
										} else {
											adapter.setEnableLoadMore(true);
										}
									}
								} else {
									mSwApplyRecord.setRefreshing(false);
									failLoadMore();
									Toast.makeText(OilCardApplyRecordActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
								}
							}
						}, this, false));
	}

	/**
	 * Undoes the increment made in onLoadMoreRequested(), so the next load-more asks for the same
	 * page again. Example: a failed request for page 3 sets pageNo back to 2. A failed page 1
	 * refresh leaves pageNo alone.
	 */
	private void failLoadMore() {
		if (listRequest.pageBean.pageNo > 1) {
			listRequest.pageBean.pageNo--;
			adapter.loadMoreFail();
		}
	}

	/**
	 * Expects the cached enums to contain all three enum names below. Each value-to-item map lets
	 * the adapter look up an item by its integer value. The request starts at page 1 with 10 rows
	 * and empty filter strings, and the first page is loaded right away.
	 */
	private void initData() {
		enumMap =  PrefsHelper.getFilterTypeMap(this, "Enums", null);
		FilterTypeModel cardType = enumMap.get("OilcardTypeEnum");
		FilterTypeModel applyState = enumMap.get("InputOilSecondarycardApplicationOilcardStateEnum");
		FilterTypeModel oilcardState = enumMap.get("OilSecondarycardApplicationOilcardStateEnum");

		Map<Integer, FilterItemModel> cardTypeMap = new HashMap<>();
		Map<Integer, FilterItemModel> applyStateMap = new HashMap<>();
		Map<Integer, FilterItemModel> oilcardStateMap = new HashMap<>();
		for (FilterItemModel item : cardType.enumItemList) {
			cardTypeMap.put(item.value, item);
		}

		for (FilterItemModel item : applyState.enumItemList) {
			applyStateMap.put(item.value, item);
		}

		for (FilterItemModel item : oilcardState.enumItemList) {
			oilcardStateMap.put(item.value, item);
		}

		Map<String, Map<Integer, FilterItemModel>> enumItemMaps = new HashMap<>();
		enumItemMaps.put("OilcardTypeEnum", cardTypeMap);
		enumItemMaps.put("InputOilSecondarycardApplicationOilcardStateEnum", applyStateMap);
		enumItemMaps.put("OilSecondarycardApplicationOilcardStateEnum", oilcardStateMap);

		mRvApplyRecord.setLayoutManager(new LinearLayoutManager(this));
		adapter = new OilCardApplyRecordAdapter(new ArrayList<ApplicationRecordBean>(), enumItemMaps);
		adapter.setOnItemChildClickListener(this);
		adapter.setOnItemClickListener(this);
		mRvApplyRecord.setAdapter(adapter);
		adapter.setOnLoadMoreListener(this, mRvApplyRecord);

		recordService = new ApiRepository();
		listRequest = new PostSecondarycardApplicationListRequestBean();
		pageBean = new PageParaBean();
		pageBean.pageNo = 1;
		pageBean.pageSize = 10;
		// pageBean and listRequest.pageBean are the same object, so later changes to
		// listRequest.pageBean.pageNo are seen through both.
		listRequest.pageBean = pageBean;
		listRequest.applicationEndTime = "";
		listRequest.applicationStartTime = "";
		listRequest.oilcardState = "";
		listRequest.oilcardType = "";
		loadApplyRecords();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_card_apply_record);
		ButterKnife.bind(this);
		entrance = getIntent().getIntExtra("entrance", 0);
		initViews();
		initData();
	}

	private void initHeader() {
		mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.action_bar_bg));
		mTvHeaderLeft.setText(R.string.icon_fanhui);
		mTvHeaderLeft.setTypeface(iconTypeface);
		mTvHeaderLeft.setTextColor(Color.BLACK);
		mTvHeaderCenter.setTextColor(Color.BLACK);
		mTvHeaderCenter.setText(R.string.oil_card_apply_record);
		mTvHeaderRight.setText(R.string.apply);
		// For entrance values other than 0 or 1, the apply button keeps the visibility set in the
		// layout.
		if (entrance == 0) {
			mTvHeaderRight.setVisibility(View.VISIBLE);
		} else if (entrance == 1) {
			mTvHeaderRight.setVisibility(View.GONE);
		}
		mTvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.yellow));
		StatusBarHelper.setStatusBarColor(this, R.color.action_bar_bg, true);
	}

	private void initViews() {
		initHeader();
		mSwApplyRecord.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.yellow));
		mSwApplyRecord.setOnRefreshListener(this);
		mTvFilterIcon.setTypeface(iconTypeface);
		mTvFilterTime.setTypeface(iconTypeface);
	}

	@OnClick({R.id.tv_filter_time, R.id.tv_time})
	void FilterTime() {
		Intent intent = new Intent(this, FilterTimeActivity.class);
		if (!StringUtils.isEmpty(startDate)) {
			intent.putExtra("startDate", startDate).putExtra("endDate", endDate);
		}
		startActivityForResult(intent, 100);
	}

	@OnClick(R.id.tv_header_left)
	void back() {
		finish();
	}

	@OnClick(R.id.ll_filter)
	void clickFilter(){
		if (filterPopup == null) {
			FilterTypeModel type = enumMap.get("OilcardTypeEnum");
			List<FilterItemModel> listGroupOne = type.enumItemList;
			FilterTypeModel state = enumMap.get("InputOilSecondarycardApplicationOilcardStateEnum");
			List<FilterItemModel> listGroupTwo = state.enumItemList;

			View view = LayoutInflater.from(this).inflate(R.layout.filter_submit, null);
			filterPopup = new OilFilterPopup(view, this, 2);
			filterPopup.setTitle(this.getResources().getString(R.string.order_type)).setGroupOne(listGroupOne);
			filterPopup.setSubtitle(this.getResources().getString(R.string.oil_card_state)).setGroupTwo(listGroupTwo);
			filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
				@Override
				public void onConfirm(FilterItemModel one, FilterItemModel two, Object objData) {
					// 点击进行筛选
					listRequest.pageBean.pageNo = 1;
					if (StringUtils.isBlank(one.appDescription)) {
						listRequest.oilcardType = "";
					} else {
						listRequest.oilcardType = "" + one.value;
					}

					if (StringUtils.isBlank(two.appDescription)) {
						listRequest.oilcardState = "";
					} else {
						listRequest.oilcardState = "" + two.value;
					}

					// The spinner is turned on here because this load is not started by a swipe.
					// onNext or onError2 turns it off again.
					mSwApplyRecord.setRefreshing(true);
					loadApplyRecords();
				}
			});

			filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// 恢复筛选箭头
					mTvFilterIcon.setText(R.string.icon_filter_down);
					mTvFilterIcon.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_3));
					mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.deep_gray));
					filterPopup.reset();
				}
			});
		}

		// The popup drops below the divider line, and the arrow and label stay yellow until the
		// dismiss listener restores them.
		filterPopup.showAsDropDown(mViewLineFilter);

		// 切换箭头
		mTvFilterIcon.setText(R.string.icon_filter_up);
		mTvFilterIcon.setTextColor(ColorUtils.getColor(getResources(), R.color.yellow));
		mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.yellow));
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent it = new Intent(this, OilCardApplyRecordDetailActivity.class);
		it.putExtra("data", (ApplicationRecordBean) adapter.getData().get(position));
		startActivityForResult(it, 300);
	}

	@OnClick(R.id.tv_header_right)
	void gotoApply() {
		if (entrance == 0) {	// 入口方式为申请记录才启动申请油卡，否则什么都不做
			Intent it = new Intent(this, OilCardApplyActivity.class);
			it.putExtra("entrance", 1);
			startActivity(it);
			finish();
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		ApplicationRecordBean bean = (ApplicationRecordBean) adapter.getData().get(position);
		if (view.getId() == R.id.input_oil_card_number) {
			if (bean.oilcardState == 20) {
				Intent it = new Intent(this, ArrivalConfirmActivity.class);
				it.putExtra("applicationId", bean.applicationId);
				startActivityForResult(it, 200);
			} else if (bean.oilcardState == 13) {
				showDenialDialog(bean.denialReason);
			}
		}
	}

	@Override
	public void onLoadMoreRequested() {
		listRequest.pageBean.pageNo ++;
		loadApplyRecords();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {	// 获取筛选时间
			if (resultCode == Activity.RESULT_OK) {
				startDate = data.getStringExtra("StartTime");
				endDate = data.getStringExtra("EndTime");
				// If either extra is missing, the request's time filter and the label stay as they
				// were, but page 1 is still reloaded.
				if (startDate != null && endDate != null) {
					if (!startDate.equals("") && !endDate.equals("")) {
						// Example: the same start and end day shows one date. Different days show
						// "start 至 end".
						if (startDate.equals(endDate)) {
							mTvTime.setText(startDate);
						} else {
							mTvTime.setText(startDate + " 至 " + endDate);
						}
						// The request gets the dates reformatted by StringUtils.formatDate. The
						// raw strings stay in startDate and endDate for the label and for
						// reopening the picker.
						listRequest.applicationStartTime = StringUtils.formatDate(startDate);
						listRequest.applicationEndTime = StringUtils.formatDate(endDate);

					} else {
						listRequest.applicationStartTime = "";
						listRequest.applicationEndTime = "";
						mTvTime.setText("");
					}
				}

				listRequest.pageBean.pageNo = 1;
				mSwApplyRecord.setRefreshing(true);
				loadApplyRecords();
			}
		} else if (requestCode == 200 || requestCode == 300) {
			if (resultCode == RESULT_OK) {
				listRequest.pageBean.pageNo = 1;
				loadApplyRecords();
			}
		}
	}

	@Override
	public void onRefresh() {
		listRequest.pageBean.pageNo = 1;
		loadApplyRecords();
	}
}
