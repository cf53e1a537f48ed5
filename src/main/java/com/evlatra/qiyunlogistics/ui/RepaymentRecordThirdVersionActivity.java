/*
 * Shows one list of repayment records fetched through ApiRepository, narrowed by a popup filter
 * (pay state, overdue state, order bill code) and by a date-range screen opened for a result. All
 * filters are written into one shared PostRepayListNewRequest, repayRequest, and each change
 * resets its page to 1 and calls loadRepayList, which replaces the adapter's data as a whole.
 * onCreate must call setupViews and setupRecycler after ButterKnife.bind, and the click handlers
 * rely on repayRequest and the adapter that setupRecycler creates. Paging is effectively off: one
 * page of up to 1000 records is asked for, and load-more is switched off on success.
 */
package com.evlatra.qiyunlogistics.ui;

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
import com.evlatra.qiyunlogistics.adapter.RepaymentRecordNewAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.EditableModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayListNewRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayListNewResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.FilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own adapter item-click listener and pull-to-refresh listener; both are registered in
 * setupRecycler.
 */
public class RepaymentRecordThirdVersionActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.layout_filter_other)
    LinearLayout mLayoutFilterOther;
    @BindView(R.id.tv_filter_text)
    TextView mTvFilterText;
    @BindView(R.id.tv_img_filter)
    TextView mTvImgFilter;
    @BindView(R.id.layout_time_filter)
    RelativeLayout mLayoutTimeFilter;
    @BindView(R.id.tv_img_time_filter)
    TextView mTvImgTimeFilter;
    @BindView(R.id.tv_time_filter)
    TextView mTvTimeFilter;
    @BindView(R.id.sw_repayment_record)
    SwipeRefreshLayout mSwRepaymentRecord;
    @BindView(R.id.rv_repayment_record)
    RecyclerView mRvRepaymentRecord;
    @BindView(R.id.view_line_filter)
    View mViewLineFilter;

    RepaymentRecordNewAdapter adapter;
    ApiRepository api;
    PagePara pagePara;
    /**
     * Created on the first filter click and reused for later openings.
     */
    FilterPopup filterPopup;
    /**
     * Filter groups and their checked state, kept between popup openings and replaced with the
     * selections onFilter returns.
     */
    List<FilterTypeModel> filterTypes;
    /**
     * Order bill code field shown in the popup; its value starts as an empty string.
     */
    EditableModel orderCodeInput;

    /**
     * Holds every active filter and the page settings; each reload sends it as it stands.
     */
    PostRepayListNewRequest repayRequest;

    /**
     * Starts empty for the adapter; after a successful load it refers to the list from the result.
     */
    List<RepayModel> repayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_record_second_version);
        ButterKnife.bind(this);
        api = new ApiRepository();
        setupViews();
        setupRecycler();
    }

    /**
     * Sends repayRequest and, on ErrorCode 0, hands result.repayList to the adapter as its whole
     * data set; on a server error or a transport error it shows the message in a toast and leaves
     * the old rows in place. Every path stops the swipe spinner, so a caller may start it before
     * calling. bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    private void loadRepayList() {
        api.getRepayListNew(repayRequest).compose(this.<PostRepayListNewResult>bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostRepayListNewResult>() {
            @Override
            public void onNext(PostRepayListNewResult result) {
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    repayList.clear();
                    repayList = result.repayList;
                    adapter.setNewData(repayList);
                    mSwRepaymentRecord.setRefreshing(false);
                    // All records come in one page, so load-more stays off.
                    adapter.setEnableLoadMore(false);
                } else {
                    Toast.makeText(RepaymentRecordThirdVersionActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    mSwRepaymentRecord.setRefreshing(false);
                }
            }

            @Override
            public void onError2(int code, String message) {
                Toast.makeText(RepaymentRecordThirdVersionActivity.this, message, Toast.LENGTH_SHORT).show();
                mSwRepaymentRecord.setRefreshing(false);
            }
        }, this, false));
    }

    private void setupRecycler() {
        // typeface comes from the base activity and is also used for the arrow glyph text views.
        adapter = new RepaymentRecordNewAdapter(this, repayList, typeface);
        mRvRepaymentRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvRepaymentRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mSwRepaymentRecord.setOnRefreshListener(this);   //下拉刷新监听
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        adapter.bindToRecyclerView(mRvRepaymentRecord);
        adapter.setEmptyView(R.layout.fuckbad);
        ((TextView)adapter.getEmptyView().findViewById(R.id.tv_nothing)).setText(R.string.no_repays);                                 //显示暂无记录

        // The request is created here, so nothing may touch repayRequest before setupRecycler has
        // run.
        repayRequest = new PostRepayListNewRequest();
        pagePara = new PagePara();
        // PageSize 1000 with CurPage 1 asks for everything in one call; reloads only ever reset
        // CurPage to 1 and nothing advances it.
        pagePara.PageSize = 1000;
        pagePara.CurPage = 1;
        repayRequest.pagePara = pagePara;
        loadRepayList();
    }

    private void setupHeader() {
        mTvHeaderLeft.setText(R.string.return_factory);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.development_repay_query);

        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.appColor));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));

        StatusBarHelper.setStatusBarColor2(RepaymentRecordThirdVersionActivity.this, R.color.appColor, true);
    }

    @OnClick(R.id.tv_header_left)
    void clickFinish() {
        finish();
    }

    /**
     * Header first, then the icon font on the two arrow glyph views.
     */
    private void setupViews() {
        setupHeader();
        mTvImgFilter.setTypeface(typeface);
        mTvImgTimeFilter.setTypeface(typeface);
    }

    @OnClick(R.id.layout_filter_other)
    void clickFilter() {
        setupFilter();
    }

    /**
     * Builds the filter model once: a pay-state group (paid = 1, unpaid = 0) and an overdue group
     * (normal = 0, overdue = 1), all unchecked, plus an empty order-code field. It also creates
     * the popup once. On every opening it attaches the callback again, reloads the popup with the
     * current model, shows it below the filter line and tints the filter label blue while it is
     * open.
     */
    private void setupFilter() {
        // The null checks keep earlier selections, so reopening shows what was last applied rather
        // than a fresh model.
        if (filterTypes == null) {
            filterTypes = new ArrayList<>();
            FilterTypeModel payStateType = new FilterTypeModel();
            payStateType.enumName = "PayStateTypeEnum";
            payStateType.description = getResources().getString(R.string.pay_state_type);
            FilterItemModel paid = new FilterItemModel();
            paid.isChecked = false;
            paid.appDescription = getResources().getString(R.string.paid);
            paid.value = 1;
            FilterItemModel unPaid = new FilterItemModel();
            unPaid.isChecked = false;
            unPaid.appDescription = getResources().getString(R.string.unPaid);
            unPaid.value = 0;
            List<FilterItemModel> itemList = new ArrayList<>();
            itemList.add(paid);
            itemList.add(unPaid);
            payStateType.enumItemList = itemList;

            FilterTypeModel overdueType = new FilterTypeModel();
            overdueType.enumName = "OverdueTypeEnum";
            overdueType.description = getResources().getString(R.string.overdue_type);
            FilterItemModel normal = new FilterItemModel();
            normal.isChecked = false;
            normal.appDescription = getResources().getString(R.string.overdue_type_normal);
            normal.value = 0;
            FilterItemModel overdue = new FilterItemModel();
            overdue.isChecked = false;
            overdue.appDescription = getResources().getString(R.string.overdue_type_overdue);
            overdue.value = 1;
            List<FilterItemModel> overdueItemList = new ArrayList<>();
            overdueItemList.add(normal);
            overdueItemList.add(overdue);
            overdueType.enumItemList = overdueItemList;

            filterTypes.add(payStateType);
            filterTypes.add(overdueType);
        }
        if (orderCodeInput == null) {
            orderCodeInput = new EditableModel();
            orderCodeInput.name = getResources().getString(R.string.order_bill_code);
            orderCodeInput.hint = getResources().getString(R.string.input_order_bill_code);
            orderCodeInput.value = "";
            orderCodeInput.inputType = InputType.TYPE_CLASS_TEXT;
        }
        if (filterPopup == null) {
            filterPopup = new FilterPopup(RepaymentRecordThirdVersionActivity.this, filterTypes, orderCodeInput);
        }
        // The callback writes into repayRequest, so selections only reach the server once the
        // popup reports them here.
        filterPopup.setListener(new FilterPopup.FilterCallback() {
            @Override
            public void onFilter(List<FilterTypeModel> typeModels, EditableModel inputModel) {
                FilterTypeModel overdueModel = new FilterTypeModel();
                FilterTypeModel paidModel = new FilterTypeModel();
                // Groups are matched by enumName, not by position in the list.
                for (FilterTypeModel filterType: typeModels) {
                    if (filterType.enumName.equals("OverdueTypeEnum")) {
                        overdueModel = filterType;
                    } else if (filterType.enumName.equals("PayStateTypeEnum")) {
                        paidModel = filterType;
                    }
                }

                // Each checked item overwrites isOverdue with its value as text, so with several
                // checked the last in list order wins; for example, normal (0) and overdue (1)
                // both checked gives "1". With none checked the field becomes an empty string.
                Boolean hasCheckedOverdue = false;
                List<FilterItemModel> overdueList = overdueModel.enumItemList;
                for (FilterItemModel overdue: overdueList) {
                    if (overdue.isChecked) {
                        hasCheckedOverdue = true;
                        repayRequest.isOverdue = "" + overdue.value;
                    }
                }
                if (!hasCheckedOverdue) {
                    repayRequest.isOverdue = "";
                }

                // Same rule for repayState: paid gives "1", unpaid gives "0", and none checked
                // gives an empty string.
                Boolean hasCheckedPaid = false;
                List<FilterItemModel> itemList = paidModel.enumItemList;
                for (FilterItemModel item: itemList) {
                    if (item.isChecked) {
                        hasCheckedPaid = true;
                        repayRequest.repayState = "" + item.value;
                    }
                }
                if (!hasCheckedPaid) {
                    repayRequest.repayState = "";
                }
                repayRequest.orderBillCode = inputModel.value;
                // A filter change starts from the first page; the spinner is shown here because
                // loadRepayList only turns it off.
                repayRequest.pagePara.CurPage = 1;
                mSwRepaymentRecord.setRefreshing(true);
                loadRepayList();
                // The returned selections are copied into a new list so the next opening and the
                // dismiss handler see them.
                filterTypes = new ArrayList<>();
                filterTypes.addAll(typeModels);
                orderCodeInput = inputModel;
            }
        });
        filterPopup.refresh(filterTypes, orderCodeInput);
        filterPopup.showAsDropDown(mViewLineFilter);
        mTvImgFilter.setText(R.string.arrow_up);
        mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.blue));
        mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.blue));
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the fields when the popup closes, so it reflects the last stored
                // selections. The arrow always goes back to down; only the colour shows whether
                // any option is checked or an order code is entered (blue) or nothing is set
                // (grey).
                Boolean hasChecked = false;
                for (int j = 0; j < filterTypes.size(); j++) {
                    FilterTypeModel type = filterTypes.get(j);
                    for (int i = 0; i < type.enumItemList.size(); i++) {
                        FilterItemModel item = type.enumItemList.get(i);
                        if (item.isChecked) {
                            hasChecked = true;
                        }
                    }
                }
                if (!StringUtils.isNullOrEmpty(orderCodeInput.value).booleanValue()) {
                    hasChecked = true;
                }
                if (hasChecked) {
                    mTvImgFilter.setText(R.string.arrow_down);
                    mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.blue));
                    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.blue));
                } else {
                    mTvImgFilter.setText(R.string.arrow_down);
                    mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.arrow_grey));
                    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.filter_text_grey));
                }
            }
        });
    }

    /**
     * Passes only the date bounds that are set: the first pair is the last-repayment-day range
     * (queryDate), the second the actual-repayment-day range (payDate), plus the two titles. It
     * then waits for request code 101.
     */
    @OnClick(R.id.layout_time_filter)
    void clickFilterTime() {
        Intent filterIntent = new Intent(this, FilterTimeForRepayActivity.class);
        if (!StringUtils.isEmpty(repayRequest.queryDateStart)) {
            filterIntent.putExtra("firstStartDate", repayRequest.queryDateStart);
        }
        if (!StringUtils.isEmpty(repayRequest.queryDateEnd)) {
            filterIntent.putExtra("firstEndDate", repayRequest.queryDateEnd);
        }
        if (!StringUtils.isEmpty(repayRequest.payDateStart)) {
            filterIntent.putExtra("secondStartDate", repayRequest.payDateStart);
        }
        if (!StringUtils.isEmpty(repayRequest.payDateEnd)) {
            filterIntent.putExtra("secondEndDate", repayRequest.payDateEnd);
        }
        filterIntent.putExtra("firstDataTitle", getResources().getString(R.string.last_repayment_day));
        filterIntent.putExtra("secondDataTitle", getResources().getString(R.string.actual_repayment_day));
        startActivityForResult(filterIntent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four bounds are replaced by the returned extras, and a missing extra becomes null.
        // The time icon turns blue if any bound is set and grey if none is; then the list reloads
        // from page 1.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            repayRequest.queryDateStart = data.getStringExtra("firstStartDate");
            repayRequest.queryDateEnd = data.getStringExtra("firstEndDate");
            repayRequest.payDateStart = data.getStringExtra("secondStartDate");
            repayRequest.payDateEnd = data.getStringExtra("secondEndDate");
            repayRequest.pagePara.CurPage = 1;
            if (StringUtils.isEmpty(repayRequest.queryDateStart)
                    && StringUtils.isEmpty(repayRequest.queryDateEnd)
                    && StringUtils.isEmpty(repayRequest.payDateStart)
                    && StringUtils.isEmpty(repayRequest.payDateEnd)) {
                mTvImgTimeFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.arrow_grey));
            } else {
                mTvImgTimeFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.blue));
            }
            repayRequest.pagePara.CurPage = 1;
            loadRepayList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's model is passed whole, and its orderBillCode is also passed separately.
        RepayModel repayModel = (RepayModel) adapter.getData().get(position);
        Intent intent = new Intent(this, RepaymentDetailNewActivity.class);
        intent.putExtra("orderBillCode", repayModel.orderBillCode);
        intent.putExtra("model", repayModel);
        startActivity(intent);
    }

    /**
     * The SwipeRefreshLayout shows its own spinner on a pull; loadRepayList stops it.
     */
    @Override
    public void onRefresh() {
        repayRequest.pagePara.CurPage = 1;
        loadRepayList();
    }
}
