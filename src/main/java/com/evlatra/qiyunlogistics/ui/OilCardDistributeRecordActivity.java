/*
 * Shows a paged list of oil card assignment records and lets the user narrow it by card type,
 * assignment state and a date range. initData builds one request bean, and every later entry point
 * changes that bean in place: the filter popup, the time picker result, swipe-to-refresh and
 * load-more each set fields or the page number and then call loadRecords. loadRecords sends the
 * bean and feeds the reply into the adapter. Records are fetched only when the launching intent's
 * type extra is 0. onCreate must run initViews before initData, because the first load's callbacks
 * use the adapter and refresh view that initViews sets up.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.evlatra.qiyunlogistics.adapter.OilCardDistributeAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryListRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.OilFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own item-click, refresh and load-more listener, so the adapter and
 * SwipeRefreshLayout call straight back into this activity.
 */
public class OilCardDistributeRecordActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.layout_filter)
    RelativeLayout mLayoutFilter;
    @BindView(R.id.rv_district_record)
    RecyclerView mRvDistrictRecord;
    @BindView(R.id.sw_distribute_record)
    SwipeRefreshLayout mSwDistributeRecord;
    @BindView(R.id.tv_filterIcon)
    TextView mTvFilterIcon;
    @BindView(R.id.tv_filterText)
    TextView mTvFilterText;
    @BindView(R.id.tv_filterTime)
    TextView mTvFilterTime;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_headerLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_layout_header)
    RelativeLayout mTvLayoutHeader;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.view_line_filter)
    View mViewLineFilter;
    OilCardDistributeAdapter adapter;
    /**
     * Holds the raw date string returned by the time picker, as startTime does. Both stay
     * unformatted so they can be shown and passed back to the picker, while the request holds the
     * formatted copies.
     */
    String endTime = "";
    /**
     * Built on the first filter tap and reused afterwards, so its selection and listeners persist
     * between openings.
     */
    OilFilterPopup filterPopup;
    /**
     * Enum definitions read from preferences. The adapter's lookup maps and the popup's option
     * lists both come from the same two entries of this map.
     */
    Map<String, FilterTypeModel> filterTypes;
    PageParaBean pageBean;
    /**
     * Shared, mutable query sent by every loadRecords call. Its pageBean is the same object as the
     * pageBean field.
     */
    PostSecondarycardAssignHistoryListRequestBean requestBean;
    ApiRepository service;
    String startTime = "";
    /**
     * Read from the intent in onCreate. Only the value 0 sets up the request and fetches data.
     */
    int type = 0;

    /**
     * Sends the current requestBean and routes the result by page. The response's own pageNo, not
     * the requested one, decides whether rows replace or extend the list. Does nothing unless type
     * is 0.
     */
    private void loadRecords() {
        if (this.type == 0) {
            this.service.getSecondaryCardAssignHistoryList(this.requestBean).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<AssignRecordBean>>>() {
                @Override
                public void onError2(int errorCode, String errorInfo) {
                    OilCardDistributeRecordActivity.this.mSwDistributeRecord.setRefreshing(false);
                    // Stops the spinner on failure. A failed load-more is reported to the adapter
                    // and pageNo is stepped back, so the next load-more retries the same page.
                    if (OilCardDistributeRecordActivity.this.requestBean.pageBean.pageNo > 1) {
                        OilCardDistributeRecordActivity.this.requestBean.pageBean.pageNo--;
                        OilCardDistributeRecordActivity.this.adapter.loadMoreFail();
                    }
                    Toast.makeText(OilCardDistributeRecordActivity.this, errorInfo, 0).show();
                }

                @Override
                public void onNext(BaseResponseBean<ListDataBean<AssignRecordBean>> t) {
                    // retValue 0 marks success. Any other value stops the spinner and shows
                    // resultMsg as a toast.
                    BaseBodyBean<ListDataBean<AssignRecordBean>> body = t.body;
                    if (body.retValue == 0) {
                        List<AssignRecordBean> info = null;
                        if (body.data != null) {
                            info = ((ListDataBean) body.data).pageBean.list;
                        }
                        // A success whose data or list is null leaves the adapter as it is.
                        if (info != null) {
                            // Page 0 or 1 replaces the list; later pages are appended
                            if (t.body.data.pageBean.pageNo == 1 || t.body.data.pageBean.pageNo == 0) {
                                OilCardDistributeRecordActivity.this.adapter.setNewData(info);
                                OilCardDistributeRecordActivity.this.mSwDistributeRecord.setRefreshing(false);
                            } else {
                                OilCardDistributeRecordActivity.this.adapter.addData(info);
                                OilCardDistributeRecordActivity.this.adapter.loadMoreComplete();
                            }
                            // Reaching the last page turns load-more off. For example, with pages
                            // = 3 the reply for page 3 ends paging, while the reply for page 2
                            // keeps it on. A later reload of page 1 turns it back on through the
                            // line below, unless page 1 is itself the last.
                            if (t.body.data.pageBean.pageNo == t.body.data.pageBean.pages) {
                                OilCardDistributeRecordActivity.this.adapter.setEnableLoadMore(false);
                                OilCardDistributeRecordActivity.this.adapter.loadMoreEnd();
                                return;
                            }
                            OilCardDistributeRecordActivity.this.adapter.setEnableLoadMore(true);
                            return;
                        }
                        return;
                    }
                    OilCardDistributeRecordActivity.this.mSwDistributeRecord.setRefreshing(false);
                    Toast.makeText(OilCardDistributeRecordActivity.this, t.body.resultMsg, 0).show();
                }
            }, this, false));
        }
    }

    /**
     * Creates the API client and, for type 0, a request for page 1 with 10 rows and every filter
     * field empty. Empty is the same value the filter and time handlers write when a filter is
     * cleared. Then starts the first load.
     */
    private void initData() {
        this.service = new ApiRepository();
        if (this.type == 0) {
            this.requestBean = new PostSecondarycardAssignHistoryListRequestBean();
            this.pageBean = new PageParaBean();
            this.pageBean.pageNo = 1;
            this.pageBean.pageSize = 10;
            // The request shares this PageParaBean, so a pageNo change through either reference is
            // the same change.
            this.requestBean.pageBean = this.pageBean;
            this.requestBean.assignStartTime = "";
            this.requestBean.assignEndTime = "";
            this.requestBean.assignState = "";
            this.requestBean.oilcardType = "";
            this.requestBean.secondarycardNo = "";
        }
        loadRecords();
    }

    /**
     * Styles the header with a white bar and status bar. The back icon string relies on the
     * typeface field from the base class to render.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        this.mTvLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        this.mTvHeaderLeft.setText(R.string.icon_back);
        this.mTvHeaderLeft.setTypeface(this.typeface);
        this.mTvHeaderCenter.setText(R.string.oil_distribute_record_title);
        this.mTvHeaderCenter.setTextColor(-16777216);
        this.mTvHeaderLeft.setTextColor(-16777216);
    }

    /**
     * Builds per-enum lookup tables keyed by each item's value, hands them to the adapter, then
     * wires the list, the refresh colour and load-more. The stored enum map must hold both the
     * card type and the assignment state entries; otherwise get returns null before the loops.
     */
    private void initViews() {
        initHeader();
        this.mTvFilterIcon.setTypeface(this.typeface);
        this.mTvFilterTime.setTypeface(this.typeface);
        this.filterTypes = PrefsHelper.getFilterTypeMap(this, "Enums", null);
        FilterTypeModel tractorModel = this.filterTypes.get("OilcardTypeEnum");
        FilterTypeModel trailerModel = this.filterTypes.get("OilSecondarycardAssignSecondarycardAssignStateEnum");
        Map<Integer, FilterItemModel> tractorMap = new HashMap<>();
        Map<Integer, FilterItemModel> trailerMap = new HashMap<>();
        // If two items share a value, the later one replaces the earlier one in the map.
        for (FilterItemModel item : tractorModel.enumItemList) {
            tractorMap.put(item.value, item);
        }
        for (FilterItemModel item2 : trailerModel.enumItemList) {
            trailerMap.put(item2.value, item2);
        }
        Map<String, Map<Integer, FilterItemModel>> enumList = new HashMap<>();
        enumList.put("OilcardTypeEnum", tractorMap);
        enumList.put("OilSecondarycardAssignSecondarycardAssignStateEnum", trailerMap);
        this.adapter = new OilCardDistributeAdapter(new ArrayList(), enumList);
        this.adapter.setOnItemClickListener(this);
        this.mRvDistrictRecord.setLayoutManager(new LinearLayoutManager(this));
        this.mRvDistrictRecord.setAdapter(this.adapter);
        this.mSwDistributeRecord.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        this.mSwDistributeRecord.setOnRefreshListener(this);
        // Load-more is tied to the RecyclerView so the adapter can detect the end of the list and
        // call onLoadMoreRequested.
        this.adapter.setOnLoadMoreListener(this, this.mRvDistrictRecord);
    }

    @OnClick({R.id.tv_headerLeft})
    void back() {
        finish();
    }

    /**
     * Opens the filter drop-down below the divider line. The popup and its listeners are created
     * only on the first tap.
     */
    @OnClick({R.id.tv_filterText, R.id.tv_filterIcon})
    void clickFilter() {
        if (this.filterPopup == null) {
            List<FilterItemModel> groupOne = this.filterTypes.get("OilcardTypeEnum").enumItemList;
            List<FilterItemModel> groupTwo = this.filterTypes.get("OilSecondarycardAssignSecondarycardAssignStateEnum").enumItemList;
            this.filterPopup = new OilFilterPopup(LayoutInflater.from(this).inflate(R.layout.popup_oil_filter_layout, null), this, 0);
            this.filterPopup.setTitle(getResources().getString(R.string.filter_card_type)).setGroupOne(groupOne);
            this.filterPopup.setSubtitle(getResources().getString(R.string.filter_state)).setGroupTwo(groupTwo);
            this.filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
                @Override
                public void onConfirm(FilterItemModel item, FilterItemModel subItem, Object object) {
                    // Any new filter starts again from page 1. A choice whose appDescription is
                    // blank clears that filter; otherwise its value is sent as text, so value 2
                    // becomes "2".
                    OilCardDistributeRecordActivity.this.requestBean.pageBean.pageNo = 1;
                    if (StringUtils.isBlank(item.appDescription)) {
                        OilCardDistributeRecordActivity.this.requestBean.oilcardType = "";
                    } else {
                        OilCardDistributeRecordActivity.this.requestBean.oilcardType = "" + item.value;
                    }
                    if (StringUtils.isBlank(subItem.appDescription)) {
                        OilCardDistributeRecordActivity.this.requestBean.assignState = "";
                    } else {
                        OilCardDistributeRecordActivity.this.requestBean.assignState = "" + subItem.value;
                    }
                    // setRefreshing(true) does not call onRefresh, so the spinner is shown here
                    // and the load is issued directly.
                    OilCardDistributeRecordActivity.this.mSwDistributeRecord.setRefreshing(true);
                    OilCardDistributeRecordActivity.this.loadRecords();
                }
            });
            // When the popup reports no confirmed choice, the title and subtitle are set again
            // before it is first shown.
            if (!this.filterPopup.getConfirmed()) {
                this.filterPopup.setTitle(getResources().getString(R.string.filter_card_type)).setSubtitle(getResources().getString(R.string.filter_state));
            }
            // Closing the popup, whether or not a choice was confirmed, restores the collapsed
            // arrow and normal colours and calls reset on the popup.
            this.filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    OilCardDistributeRecordActivity.this.mTvFilterIcon.setText(R.string.icon_arrow_down);
                    OilCardDistributeRecordActivity.this.mTvFilterIcon.setTextColor(ColorUtils.getColor(OilCardDistributeRecordActivity.this.getResources(), R.color.text_gray_cancel));
                    OilCardDistributeRecordActivity.this.mTvFilterText.setTextColor(ColorUtils.getColor(OilCardDistributeRecordActivity.this.getResources(), R.color.text_normal_dark));
                    OilCardDistributeRecordActivity.this.filterPopup.reset();
                }
            });
        }
        // Every tap, the first included, switches to the expanded arrow and highlight colour
        // before showing the popup.
        this.mTvFilterIcon.setText(R.string.icon_arrow_up);
        this.mTvFilterIcon.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        this.mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        this.filterPopup.showAsDropDown(this.mViewLineFilter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Opens the detail screen with the tapped record, taken from the adapter's current data,
        // in the "detail" extra.
        AssignRecordBean data = (AssignRecordBean) quickAdapter.getData().get(position);
        Intent intent = new Intent(this, OilCardDistributeDetailActivity.class);
        intent.putExtra("detail", data);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page under the current filters. For example, after page 2 is shown
        // this asks for page 3.
        this.requestBean.pageBean.pageNo++;
        loadRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the time range picker started in timeFilter()
        if (requestCode == 100 && resultCode == -1) {
            // -1 is Activity.RESULT_OK. If either time is empty, both date filters and the label
            // are cleared. If either extra is null, the filter is left as it was, but the list is
            // still reloaded from page 1.
            this.startTime = data.getStringExtra("StartTime");
            this.endTime = data.getStringExtra("EndTime");
            if (this.startTime != null && this.endTime != null) {
                if (this.startTime.equals("") || this.endTime.equals("")) {
                    this.requestBean.assignStartTime = "";
                    this.requestBean.assignEndTime = "";
                    this.mTvTime.setText("");
                } else {
                    // A one-day range is shown as a single date; otherwise start and end are
                    // joined by 至.
                    if (this.startTime.equals(this.endTime)) {
                        this.mTvTime.setText(this.startTime);
                    } else {
                        this.mTvTime.setText(this.startTime + " 至 " + this.endTime);
                    }
                    // Only the request copies go through formatDate; the fields keep the picker's
                    // own strings.
                    this.requestBean.assignStartTime = StringUtils.formatDate(this.startTime);
                    this.requestBean.assignEndTime = StringUtils.formatDate(this.endTime);
                }
            }
            // Any accepted picker result restarts paging from page 1, with the spinner turned on
            // by hand.
            this.requestBean.pageBean.pageNo = 1;
            this.mSwDistributeRecord.setRefreshing(true);
            loadRecords();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_distribute_record);
        ButterKnife.bind(this);
        // type must be read before initData and loadRecords, which both branch on it.
        this.type = getIntent().getIntExtra("type", 0);
        initViews();
        initData();
    }

    @Override
    public void onRefresh() {
        // A swipe reloads page 1 under the current filters; the swipe gesture has already shown
        // the spinner.
        this.requestBean.pageBean.pageNo = 1;
        loadRecords();
    }

    @OnClick({R.id.tv_filterTime, R.id.tv_time})
    void timeFilter() {
        // Request code 100 is matched in onActivityResult. The previous range is passed in only
        // once a start date exists, so the picker can open on it.
        Intent intent = new Intent(this, FilterTimeActivity.class);
        if (!StringUtils.isEmpty(this.startTime)) {
            intent.putExtra("startDate", this.startTime).putExtra("endDate", this.endTime);
        }
        startActivityForResult(intent, 100);
    }
}
