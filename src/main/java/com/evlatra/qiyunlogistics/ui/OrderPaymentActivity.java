/*
 * Shows a paged, pull-to-refresh list of order payments that can be narrowed by pay method,
 * payment state and a date range. One PostOrderPaymentRequest holds the shared query state. The
 * filter popup, the time screen and a RESULT_OK return from the search or detail screens write
 * into it, reset its page to 1 and call loadOrders. Load-more only increments the page. loadOrders
 * either replaces the list (page 1) or appends to it, and steps the page back when a request
 * fails. loadEnums fills the popup's two option groups from the server, so the popup must exist
 * before that response arrives.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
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
import com.evlatra.qiyunlogistics.adapter.OrderPaymentAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.EnumItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.EnumTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetEnumsListNetResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPaymentResult;
import com.evlatra.qiyunlogistics.widget.OilFilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own adapter and refresh listener, so the list, swipe layout and load-more callbacks
 * all come back into this activity.
 */
public class OrderPaymentActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_filter_text)
    TextView mTvFilterText;
    @BindView(R.id.tv_img_filter)
    TextView mTvImgFilter;
    @BindView(R.id.layout_filter)
    RelativeLayout mLayoutFilter;
    @BindView(R.id.tv_img_time_filter)
    TextView mTvImgTimeFilter;
    @BindView(R.id.tv_time_filter)
    TextView mTvTimeFilter;
    @BindView(R.id.view_line_filter)
    View mViewLineFilter;
    @BindView(R.id.rv_order_payment)
    RecyclerView mRvOrderPayment;
    @BindView(R.id.sw_order_payment)
    SwipeRefreshLayout mSwOrderPayment;
    /**
     * Created once in initFilterPopup; loadEnums, openFilter and the dismiss listener all assume
     * it is already set.
     */
    private OilFilterPopup filterPopup;
    private OrderPaymentAdapter adapter;
    /**
     * Passed back into DialogUtils.showCallDialog on each phone tap, and the returned dialog is
     * kept here.
     */
    private Dialog callDialog;
    //接口
    private ApiRepository apiService;
    //提交请求
    private PostOrderPaymentRequest postRequest;
    /**
     * Last range returned by the time filter screen; these are only set when that screen returns
     * RESULT_OK.
     */
    private String startTime;
    private String endTime;

    //支付方式与支付状态筛选
    private List<FilterItemModel> payMethodFilters = new ArrayList<>();
    /**
     * These lists only grow: each successful loadEnums response appends to them, and they are then
     * handed to the popup.
     */
    private List<FilterItemModel> paymentStateFilters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        // Binding must come before initUi, because the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initUi();
        initViews();
    }

    private void initUi() {
        initHeader();
        // The arrow and icon texts are glyph strings, so they only render with the icon font.
        mTvImgFilter.setTypeface(iconFont);
        mTvImgTimeFilter.setTypeface(iconFont);
    }

    /**
     * 初始化Header
     */
    private void initHeader() {
        //修改状态栏
        StatusBarHelper.setStatusBarColor2(this, R.color.theme_white, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.theme_white));
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderCenter.setText(R.string.title_order_payment);
        mTvHeaderRight.setText(R.string.icon_search);

        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.selector_text_black_and_theme));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.selector_text_black_and_theme));
        mTvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.selector_text_black_and_theme));

        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderRight.setTypeface(iconFont);

    }

    /**
     * Order matters here: the adapter and listeners are wired first, then the first page is
     * requested, and the popup is built before loadEnums so that its response can fill the popup.
     */
    private void initViews() {
        apiService = new ApiRepository();
        adapter = new OrderPaymentAdapter(new ArrayList<>(), iconFont);
        adapter.setOnItemChildClickListener(this);
        mSwOrderPayment.setOnRefreshListener(this);
        mSwOrderPayment.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.theme_black));

        mRvOrderPayment.setLayoutManager(new LinearLayoutManager(this));
        mRvOrderPayment.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRvOrderPayment);

        //订单列表请求
        postRequest = new PostOrderPaymentRequest();
        // The first request asks for page 1 with 10 rows; later requests change only CurPage and
        // the filter fields.
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        postRequest.pagePara = pagePara;
        // The spinner is shown by hand because calling setRefreshing(true) in code does not fire
        // onRefresh.
        mSwOrderPayment.setRefreshing(true);
        loadOrders();
        initFilterPopup();
        loadEnums();
    }

    /**
     * 加载枚举
     */
    private void loadEnums() {
        // Both enum types are requested in one call as a comma-separated name list, and each type
        // is told apart by EnumName in onNext.
        apiService.getEnumsList("OrderPayMethodEnum,OrderPaymentStateEnum").subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetEnumsListNetResult>() {
            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(OrderPaymentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetEnumsListNetResult result) {
                // A nonzero error code is dropped silently, which leaves the popup groups empty.
                if (result.error.ErrorCode == 0) {
                    for (EnumTypeModel typeModel : result.EnumTypeList) {
                        // Only exact EnumName matches are used; any other enum type in the reply
                        // is skipped.
                        if (typeModel.EnumName.equals("OrderPayMethodEnum")) {
                            for (EnumItemModel itemModel : typeModel.EnumItemList) {
                                FilterItemModel filterItemModel = new FilterItemModel();
                                filterItemModel.value = itemModel.value;
                                filterItemModel.appDescription = itemModel.appDescription;
                                filterItemModel.name = itemModel.Name;
                                // The description shown for each option is the same text as
                                // appDescription.
                                filterItemModel.description = filterItemModel.appDescription;

                                payMethodFilters.add(filterItemModel);
                            }
                        } else if (typeModel.EnumName.equals("OrderPaymentStateEnum")) {
                            for (EnumItemModel itemModel : typeModel.EnumItemList) {
                                FilterItemModel filterItemModel = new FilterItemModel();
                                filterItemModel.value = itemModel.value;
                                filterItemModel.appDescription = itemModel.appDescription;
                                filterItemModel.name = itemModel.Name;
                                filterItemModel.description = filterItemModel.appDescription;

                                paymentStateFilters.add(filterItemModel);
                            }
                        }
                    }
                    //二级菜单
                    filterPopup.setGroupOne(payMethodFilters);
                    filterPopup.setGroupTwo(paymentStateFilters);
                }
            }
        }, this, false));
    }

    /**
     * 请求订单支付列表
     */
    private void loadOrders() {
        // Sends whatever page and filters postRequest holds at the moment of the call, so callers
        // set CurPage before they call it.
        apiService.submitOrderPayment(postRequest).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrderPaymentResult>() {
            @Override
            public void onError2(int errorCode, String errorMsg) {
                mSwOrderPayment.setRefreshing(false);
                // A failed load-more page is undone so that the next scroll asks for the same page
                // again. For example, CurPage 3 fails and drops to 2, and the next
                // onLoadMoreRequested raises it back to 3. A failed page 1 is left as it is.
                if (postRequest.pagePara.CurPage > 1) {
                    postRequest.pagePara.CurPage--;
                    adapter.loadMoreFail();
                }
                Toast.makeText(OrderPaymentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PostOrderPaymentResult result) {

                if (result.error.ErrorCode == 0) {
                    if (postRequest.pagePara.CurPage == 1) {
                        int countTrackingCancel = result.orderPaymentInfoList.size();
                        adapter.setNewData(result.orderPaymentInfoList);
                        mSwOrderPayment.setRefreshing(false);
                        // ItemCount is the server's total. For example, 7 rows with ItemCount 7
                        // turns load-more off, while 10 rows with ItemCount 25 keeps it on.
                        if (countTrackingCancel >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            //开启加载更多
                            adapter.setEnableLoadMore(true);
                        }
                    } else {//加载更多
                        // The sum is taken before addData so it counts the rows already shown plus
                        // the new rows. For example, 20 shown plus 5 new gives 25, which is at
                        // least an ItemCount of 25, so paging ends.
                        int temp = adapter.getData().size() + result.orderPaymentInfoList.size();
                        adapter.addData(result.orderPaymentInfoList);
                        adapter.loadMoreComplete();
                        if (temp >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }

                    }
                } else {
                    // A server-reported error is handled the same way as a transport error in
                    // onError2: the spinner stops, a failed page is rolled back and a toast is
                    // shown.
                    mSwOrderPayment.setRefreshing(false);
                    if (postRequest.pagePara.CurPage > 1) {
                        postRequest.pagePara.CurPage--;
                        adapter.loadMoreFail();
                    }
                    Toast.makeText(OrderPaymentActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        }, this, false));
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_header_right)
    void openSearch() {
        // The 1002 request code is handled in onActivityResult together with 1003.
        Intent intentSearch = new Intent(this, OrderPaymentSearchActivity.class);
        // A RESULT_OK return from the search reloads the list from page 1 (code 1002).
        startActivityForResult(intentSearch, 1002);
    }

    /**
     * 初始化筛选弹窗
     */
    private void initFilterPopup() {
        // The null guard means the popup and its listeners are created only once.
        if (filterPopup == null) {
            filterPopup = new OilFilterPopup(LayoutInflater.from(this).inflate(R.layout.view_filter, null),
                    this, 2);
            filterPopup.setTitle(getResources().getString(R.string.payMethod));
            filterPopup.setSubtitle(getResources().getString(R.string.paymentState));
            filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
                @Override
                public void onConfirm(FilterItemModel parent, FilterItemModel child, Object other) {
                //支付方式
                if (StringUtils.isEmpty(parent.appDescription)) {
                    // An option with an empty appDescription clears the pay-method filter by
                    // sending an empty string; otherwise the option's value is sent as text.
                    postRequest.payMethod = "";
                } else {
                    postRequest.payMethod = parent.value + "";
                }
                // The payment state uses the same rule: an empty appDescription sends an empty
                // string, and any other option sends its value as text.
                if (StringUtils.isEmpty(child.appDescription)) {
                    postRequest.paymentState = "";
                } else {
                    postRequest.paymentState = child.value + "";
                }
                // A new filter starts again from page 1, so loadOrders replaces the list instead
                // of appending to it.
                postRequest.pagePara.CurPage = 1;
                mSwOrderPayment.setRefreshing(true);
                loadOrders();
            }});
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() { //还原到arrow
                @Override
                public void onDismiss() {
                    // Dismissal undoes the colours and arrow set in openFilter and resets the
                    // popup's selection state.
                    mTvImgFilter.setText(R.string.icon_arrow);
                    mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.color_666));
                    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.color_333));
                    filterPopup.reset();
                }
            });
        }
    }

    @OnClick(R.id.layout_filter_btn)
    void openFilter() {
        // The popup drops below the filter divider line, and the arrow flips upward until the
        // dismiss listener restores it.
        filterPopup.showAsDropDown(mViewLineFilter);
        mTvImgFilter.setText(R.string.icon_arrow_up);
        mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.theme_black));
        mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.theme_black));
    }

    @OnClick(R.id.layout_time_filter)
    void openTimeFilter() {
        Intent intent = new Intent(this, FilterTimeActivity.class);
        // The chosen range comes back through onActivityResult under request code 1001.
        startActivityForResult(intent, 1001);
    }

    /**
     * 列表项点击
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent detailInten = new Intent(this, OrderPaymentDetailActivity.class);
        // The position indexes straight into the adapter's data list, whose items are
        // OrderPaymentModel.
        OrderPaymentModel orderPaymentModel = (OrderPaymentModel) adapter.getData().get(position);
        detailInten.putExtra("OrderId", orderPaymentModel.orderID);
        // A RESULT_OK return from the detail screen (1003) reloads the list from page 1.
        startActivityForResult(detailInten, 1003);
    }

    /**
     * 子控件点击
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderPaymentModel orderPaymentModel = (OrderPaymentModel) adapter.getData().get(position);
        // Only the phone icon is handled; clicks on other child views are ignored.
        switch (view.getId()) {
            case R.id.tv_img_phone: { //电话
                callDialog = DialogUtils.showCallDialog(this, callDialog, orderPaymentModel.driverPhone);
                callDialog.show();
                break;
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The swipe layout already shows its own spinner here, so only the page is reset.
        postRequest.pagePara.CurPage = 1;
        loadOrders();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and loadOrders lowers it again if the request
        // fails.
        postRequest.pagePara.CurPage++;
        loadOrders();
    }

    /**
     * Activity的result回执
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1001: {
                // The range is applied only when both extras are present; if either one is null,
                // nothing changes and the list is not reloaded.
                if (resultCode == RESULT_OK) {
                    startTime = intent.getStringExtra("StartTime");
                    endTime = intent.getStringExtra("EndTime");
                    if (startTime != null && endTime != null) {
                        // If either date is empty, the time filter is cleared and the label goes
                        // back to its default text.
                        if (startTime.equals("") || endTime.equals("")) {
                            mTvTimeFilter.setText(R.string.time);
                            postRequest.orderTimeStart = "";
                            postRequest.orderTimeEnd = "";
                        } else {
                            // A one-day range shows a single date; otherwise the label reads
                            // "start 至 end".
                            if (startTime.equals(endTime)) {
                                mTvTimeFilter.setText(startTime);
                            } else {
                                mTvTimeFilter.setText(startTime + " 至 " + endTime);
                            }
                            postRequest.orderTimeStart = startTime;
                            postRequest.orderTimeEnd = endTime;
                        }
                        postRequest.pagePara.CurPage = 1;
                        mSwOrderPayment.setRefreshing(true);
                        loadOrders();
                    }
                }
                break;
            }
            case 1002:
            // Both the search return and the detail return only reload page 1, and only on
            // RESULT_OK.
            case 1003: { //返回后刷新
                if (resultCode == RESULT_OK) {
                    postRequest.pagePara.CurPage = 1;
                    mSwOrderPayment.setRefreshing(true);
                    loadOrders();
                }
            }
        }


    }


}
