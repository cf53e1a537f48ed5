/*
 * Shows the repayment screen: it fetches credit packages grouped by date, flattens them into one
 * row per package, and lets the user narrow the list with an overdue-state and order-code popup or
 * a separate date-range screen. All filter state lives in the one shared request object,
 * repaymentRequest. The popup callback, the date screen's result and pull-to-refresh each change
 * that object, reset the page to 1 and call loadRepaymentList again. onCreate must bind the views
 * and create apiService before initList, because initList issues the first load.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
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
import com.evlatra.qiyunlogistics.adapter.RepaymentNewAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageDetailListModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditSummaryByDateModel;
import com.evlatra.qiyunlogistics.httpservice.Model.EditableModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSingleOrderLocationNewRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSingleOrderLocationNewResult;
import com.evlatra.qiyunlogistics.widget.FilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单核销
 */
public class RepaymentNewActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;//左上角按钮
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;//中间标题
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;//顶层头部
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;//用于占位
    @BindView(R.id.tv_header_right_text)
    TextView mTvHeaderRightText;//右上角标题
    @BindView(R.id.layout_filter_other)
    LinearLayout mLayoutFilterOther;//筛选控件区域
    @BindView(R.id.tv_filter_text)
    TextView mTvFilterText;//筛选文本
    @BindView(R.id.tv_img_filter)
    TextView mTvImgFilter;//筛选图标
    @BindView(R.id.layout_time_filter)
    RelativeLayout mLayoutTimeFilter;//还款时间筛选区域
    @BindView(R.id.tv_img_time_filter)
    TextView mTvImgTimeFilter;//还款时间筛选图标
    @BindView(R.id.tv_time_filter)
    TextView mTvTimeFilter;//还款时间筛选文本
    @BindView(R.id.sw_repayment)
    SwipeRefreshLayout mSwRepayment;//下拉列表刷新控件
    @BindView(R.id.rv_repayment)
    RecyclerView mRvRepayment;//列表控件
    @BindView(R.id.view_line_filter)
    View mViewLineFilter;//筛选控件区域分割线
    List<CreditPackageDetailListModel> packageDetailList = new ArrayList<>();//列表数据集合
    RepaymentNewAdapter adapter;//列表适配器
    /**
     * Carries every active filter: overdue state, order bill code and the two date ranges. It is
     * created in initList and then only mutated, so a refresh keeps whatever filters were last
     * applied.
     */
    PostSingleOrderLocationNewRequest repaymentRequest;//还款列表请求
    ApiRepository apiService;//服务类
    PagePara pagePara;//分页
    /**
     * Stays null until the filter popup is first opened. After that, onFilter replaces it with a
     * copy of the list the popup returns.
     */
    List<FilterTypeModel> filterTypes;//筛选数据列表
    /**
     * Created lazily with an empty value in showFilterPopup. onFilter replaces it with the object
     * the popup returns, and onDismiss reads its value to decide the filter bar colour.
     */
    EditableModel orderCodeInput;//订单编号输入框

    /**
     * 初始化控件
     */
    private void initViews() {
        // The header icons and both filter icons are drawn with the inherited typeface field, so
        // each icon view needs it set.
        initHeader();
        mTvImgFilter.setTypeface(typeface);
        mTvImgTimeFilter.setTypeface(typeface);
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        //头部
        mTvHeaderLeft.setText(R.string.icon_header_left);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.repayment);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.app_bg_green));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.app_title_color));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.app_title_color));
        mTvHeaderRight.setVisibility(View.GONE);
        mTvHeaderRightText.setVisibility(View.VISIBLE);
        mTvHeaderRightText.setText(R.string.icon_repayment_record);
        mTvHeaderRightText.setTypeface(typeface);
        mTvHeaderRightText.setTextColor(ColorUtils.getColor(getResources(), R.color.app_title_color));
        StatusBarHelper.setStatusBarColor2(this, R.color.app_bg_green, true);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // The adapter is handed packageDetailList itself, the same list that loadRepaymentList
        // clears and refills.
        adapter = new RepaymentNewAdapter(this, packageDetailList, typeface);
        mRvRepayment.setLayoutManager(new LinearLayoutManager(this));
        mRvRepayment.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //下拉刷新
        mSwRepayment.setOnRefreshListener(this);

        // The empty view is inflated against the bound RecyclerView, so bindToRecyclerView has to
        // run before setEmptyView.
        adapter.bindToRecyclerView(mRvRepayment);
        adapter.setEmptyView(R.layout.uts_empty_view);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_empty_title)).setText(R.string.no_repayment_info);
        repaymentRequest = new PostSingleOrderLocationNewRequest();
        pagePara = new PagePara();
        // The page size of 1000 with page 1 loads everything in a single request, which is why
        // loadRepaymentList turns load-more off after each successful load.
        pagePara.PageSize = 1000;
        pagePara.CurPage = 1;
        repaymentRequest.pagePara = pagePara;

        //加载订单列表
        loadRepaymentList();
    }

    /**
     * 加载列表集合
     */
    private void loadRepaymentList() {
        // bindToLifecycle ties the subscription to the activity's lifecycle, so a response that
        // arrives after the screen is gone is not delivered to these callbacks.
        apiService.getSingleOrderLocationNew(repaymentRequest)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostSingleOrderLocationNewResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(RepaymentNewActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        // The spinner is stopped on the error path too, otherwise a failed
                        // pull-to-refresh or filter reload would leave it spinning.
                        mSwRepayment.setRefreshing(false);
                    }

                    @Override
                    public void onNext(PostSingleOrderLocationNewResult postSingleOrderLocationNewResult) {
                        ErrorModel errorModel = postSingleOrderLocationNewResult.error;
                        // An ErrorCode of 0 is treated as success; any other code is shown to the
                        // user as its ErrorMsg.
                        if (errorModel.ErrorCode == 0) {
                            // The list is rebuilt from scratch on each success, because every load
                            // requests page 1.
                            packageDetailList.clear();
                            //遍历还款总单信息列表
                            for (int i = 0; i < postSingleOrderLocationNewResult.creditSummaryByDate.size(); i++) {
                                CreditSummaryByDateModel summaryByDateModel = postSingleOrderLocationNewResult.creditSummaryByDate.get(i);
                                //遍历还款总单的还款总单包列表
                                for (int j = 0; j < summaryByDateModel.creditPackageDetailList.size(); j++) {
                                    CreditPackageDetailListModel packageDetailListModel = summaryByDateModel.creditPackageDetailList.get(j);
                                    // Each package row copies its parent summary's pay date,
                                    // interest-free end date, order count and total money, and
                                    // records the summary index in parentPosition. For example,
                                    // summaries holding 2 and 3 packages give 5 rows with
                                    // parentPosition 0, 0, 1, 1, 1.
                                    packageDetailListModel.payDateList = summaryByDateModel.payDate;
                                    packageDetailListModel.interestFreeEndDateList = summaryByDateModel.interestFreeEndDate;
                                    packageDetailListModel.orderNumsList = summaryByDateModel.orderNums;
                                    packageDetailListModel.totalMoneyList = summaryByDateModel.totalMoney;
                                    packageDetailListModel.parentPosition = i;
                                    packageDetailList.add(packageDetailListModel);
                                }
                            }
                            adapter.setNewData(packageDetailList);
                            mSwRepayment.setRefreshing(false);//刷新完成，取消刷新状态
                            adapter.setEnableLoadMore(false);//设置不能加载更多
                        } else {
                            Toast.makeText(RepaymentNewActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                            mSwRepayment.setRefreshing(false);//刷新完成，取消刷新状态
                        }
                    }
                }, this, false));
    }


    FilterPopup filterPopup;//筛选弹窗

    /**
     * 显示列表筛选弹窗
     */
    private void showFilterPopup() {
        // The filter definitions are built only once. Later calls reuse the selection saved by
        // onFilter, so checked items persist between openings of the popup.
        if (filterTypes == null) {
            filterTypes = new ArrayList<>();
            FilterTypeModel filterTypeModel = new FilterTypeModel();
            filterTypeModel.enumName = "OverdueTypeEnum";
            filterTypeModel.description = getResources().getString(R.string.repayment_status);
            FilterItemModel orderStatusItem = new FilterItemModel();
            orderStatusItem.isChecked = false;
            orderStatusItem.appDescription = getResources().getString(R.string.repayment_uncompleted);
            orderStatusItem.value = 0;
            FilterItemModel isPrintItem = new FilterItemModel();
            isPrintItem.isChecked = false;
            isPrintItem.appDescription = getResources().getString(R.string.repayment_overdue);
            isPrintItem.value = 1;
            List<FilterItemModel> enumItemList = new ArrayList<>();
            enumItemList.add(orderStatusItem);
            enumItemList.add(isPrintItem);
            filterTypeModel.enumItemList = enumItemList;
            filterTypes.add(filterTypeModel);
        }
        if (orderCodeInput == null) {
            orderCodeInput = new EditableModel();
            orderCodeInput.name = getResources().getString(R.string.orderbillcode);
            orderCodeInput.hint = getResources().getString(R.string.order_bill_code_input_tips);
            orderCodeInput.value = "";
            orderCodeInput.inputType = InputType.TYPE_CLASS_TEXT;
        }

        // The popup is created once and reused; refresh below reloads it with the current
        // selection on every open.
        if (filterPopup == null) {
            // The popup is built with the lists as they are on the first open; later opens rely on
            // refresh instead of rebuilding it.
            filterPopup = new FilterPopup(this, filterTypes, orderCodeInput);
        }
        // A fresh listener is set on every open, replacing the previous one.
        filterPopup.setListener(new FilterPopup.FilterCallback() {
            @Override
            public void onFilter(List<FilterTypeModel> filterTypes, EditableModel orderCode) {
                // Starts from an empty model in case no type is named OverdueTypeEnum; otherwise
                // the matching entry from the popup's list is used.
                FilterTypeModel overDueType = new FilterTypeModel();
                for (FilterTypeModel filterTyp : filterTypes) {
                    if (filterTyp.enumName.equals("OverdueTypeEnum")) {
                        overDueType = filterTyp;
                    }
                }
                Boolean orderStatusChecked = false;
                // Each checked item overwrites overdueState, so if both values 0 and 1 are
                // checked, the request ends up with "1". If nothing is checked, the state is
                // cleared to an empty string below.
                for (FilterItemModel orderStatusItem : overDueType.enumItemList) {
                    if (orderStatusItem.isChecked) {
                        orderStatusChecked = true;
                        repaymentRequest.overdueState = orderStatusItem.value + "";
                    }
                }
                if (!orderStatusChecked) {
                    repaymentRequest.overdueState = "";
                }
                repaymentRequest.orderBillCode = orderCode.value;
                repaymentRequest.pagePara.CurPage = 1;
                // The spinner is shown by hand here because this reload does not come from a
                // swipe; both load callbacks turn it off again.
                mSwRepayment.setRefreshing(true);
                RepaymentNewActivity.this.loadRepaymentList();

                // The applied selection is stored back into the activity fields, so the next
                // open's refresh and the dismiss listener see what was last applied.
                RepaymentNewActivity.this.filterTypes = new ArrayList<>();
                RepaymentNewActivity.this.filterTypes.addAll(filterTypes);
                RepaymentNewActivity.this.orderCodeInput = orderCode;
            }
        });

        filterPopup.refresh(filterTypes, orderCodeInput);
        filterPopup.showAsDropDown(mViewLineFilter);
        // While the popup is open, the arrow points up and the filter label is green.
        mTvImgFilter.setText(R.string.icon_up_arrow);
        mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.app_green));
        mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.app_green));
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The filter counts as active if any item in any filter type is checked or the
                // order code is not blank. Active leaves the label green; inactive greys it out.
                // The arrow points down again in both cases.
                Boolean isChecked = false;
                for (int i = 0; i < filterTypes.size(); i++) {
                    FilterTypeModel filterTypeModel = filterTypes.get(i);
                    for (int j = 0; j < filterTypeModel.enumItemList.size(); j++) {
                        if (filterTypeModel.enumItemList.get(j).isChecked) {
                            isChecked = true;
                        }
                    }
                }
                if (!StringUtils.isBlank(orderCodeInput.value)) {
                    isChecked = true;
                }
                if (isChecked) {
                    mTvImgFilter.setText(R.string.icon_down_arrow);
                    mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.app_green));
                    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.app_green));
                } else {
                    mTvImgFilter.setText(R.string.icon_down_arrow);
                    mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color_4));
                    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.app_play_hint_color));
                }
            }
        });
    }

    /**
     * 显示订单列表筛选弹窗
     */
    @OnClick(R.id.layout_filter_other)
    void clickFilter() {
        showFilterPopup();
    }

    /**
     * 显示订单列表时间筛选弹窗
     */
    @OnClick(R.id.layout_time_filter)
    void clickFilterTime() {
        // Only the dates that are already set are passed, so the date screen opens with the
        // current ranges. The two titles are always sent. Request code 101 is matched in
        // onActivityResult.
        Intent timeFilterIntent = new Intent(RepaymentNewActivity.this, FilterTimeForRepayActivity.class);
        if (!StringUtils.isEmpty(repaymentRequest.payDateStart)) {
            timeFilterIntent.putExtra("firstStartDate", repaymentRequest.payDateStart);
        }
        if (!StringUtils.isEmpty(repaymentRequest.payDateEnd)) {
            timeFilterIntent.putExtra("firstEndDate", repaymentRequest.payDateEnd);
        }
        if (!StringUtils.isEmpty(repaymentRequest.interestFreeDateStart)) {
            timeFilterIntent.putExtra("secondStartDate", repaymentRequest.interestFreeDateStart);
        }
        if (!StringUtils.isEmpty(repaymentRequest.interestFreeDateEnd)) {
            timeFilterIntent.putExtra("secondEndDate", repaymentRequest.interestFreeDateEnd);
        }
        timeFilterIntent.putExtra("firstDataTitle", getResources().getString(R.string.repayment_date));
        timeFilterIntent.putExtra("secondDataTitle", getResources().getString(R.string.interest_free_end_date));
        // The result comes back in onActivityResult under request code 101, using the same four
        // extra keys.
        startActivityForResult(timeFilterIntent, 101);
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.tv_header_left)
    void clickFinish() {
        finish();
    }

    /**
     * 进入还款记录界面
     */
    @OnClick(R.id.tv_header_right_text)
    void goRepaymentRecord() {
        Intent repaymentRecordNewIntent = new Intent(this, RepaymentRecordThirdVersionActivity.class);
        startActivity(repaymentRecordNewIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 101 changes the request. A cancelled date screen
        // leaves the filters and the list as they were.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // All four dates are overwritten, so a key missing from the result clears that
                // bound.
                repaymentRequest.payDateStart = data.getStringExtra("firstStartDate");
                repaymentRequest.payDateEnd = data.getStringExtra("firstEndDate");
                repaymentRequest.interestFreeDateStart = data.getStringExtra("secondStartDate");
                repaymentRequest.interestFreeDateEnd = data.getStringExtra("secondEndDate");
                repaymentRequest.pagePara.CurPage = 1;
                // The time filter icon turns grey only when all four dates are empty; any single
                // date makes it green.
                if (StringUtils.isEmpty(repaymentRequest.payDateStart)
                        && StringUtils.isEmpty(repaymentRequest.payDateEnd)
                        && StringUtils.isEmpty(repaymentRequest.interestFreeDateStart)
                        && StringUtils.isEmpty(repaymentRequest.interestFreeDateEnd)) {
                    mTvImgTimeFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color_4));
                } else {
                    mTvImgTimeFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.app_green));
                }
                loadRepaymentList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_new);
        // The views must be bound before initViews and initList touch them.
        ButterKnife.bind(this);

        // apiService has to exist before initList, because initList calls loadRepaymentList
        // straight away.
        apiService = new ApiRepository();

        initViews();
        initList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh keeps all current filters and reloads page 1.
        repaymentRequest.pagePara.CurPage = 1;
        loadRepaymentList();
    }
}
