/*
 * Shows a paged list of orders for the organisation and customer ids passed in the launching
 * intent. It supports pull-to-refresh, load-more paging, a date range chosen in
 * DateSelectorActivity and a side filter dialog for an order bill code. Each path edits the one
 * shared request object and calls loadOrders. A response for page 1 replaces the adapter's data,
 * while later pages append to it. Load-more advances the page before requesting and rolls it back
 * on failure, so the page number stays in step with what is shown.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RelationOrderAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgRelationOrderListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgRelationOrderListResult;
import com.evlatra.qiyunlogistics.widget.dialog.SideScreenFilterDialog;

import java.util.List;

/**
 * 描述：客户订单列表
 */

public class CustomerOrderListActivity extends RxBaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_customer_order)
    RecyclerView rvCustomerOrder;

    @BindView(R.id.sw_customer_order)
    SwipeRefreshLayout swCustomerOrder;
    private ApiRepository orderService;
    /**
     * Shared by refresh, load-more and both filters: each one changes fields here, then reloads,
     * so filters persist across paging and refresh.
     */
    private PostOrgRelationOrderListRequest request;
    private RelationOrderAdapter adapter;
    private SideScreenFilterDialog filterDialog;
    @BindView(R.id.tv_filter_text)
    TextView tvFilterText;
    @BindView(R.id.tv_img_filter)
    TextView tvImgFilter;
    @BindView(R.id.tv_time_filter)
    TextView tvTimeFilter;
    @BindView(R.id.layout_time_filter)
    RelativeLayout layoutTimeFilter;
    @BindView(R.id.img_time_filter)
    ImageView mImgTimeFilter;
    @BindView(R.id.layout_filter_other)
    LinearLayout layoutFilterOther;
    private Unbinder unbinder;
    /**
     * Three ints per date, handed to DateSelectorActivity so it opens on the current range, and
     * replaced by the arrays it returns.
     */
    private int[] startTime = new int[3];
    private int[] endTime = new int[3];
    /**
     * onActivityResult compares against the literal 100 rather than this field, so the two must
     * stay equal for results to be handled.
     */
    private final int requestCode=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_order_list);
        // Binding has to come before initViews and initData, which both read the bound view
        // fields.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }


    private void initViews() {
        initHeader();
        // typeface is inherited from the base activity and passed on to the adapter's rows.
        adapter = new RelationOrderAdapter(typeface);
        rvCustomerOrder.setAdapter(adapter);
        rvCustomerOrder.setLayoutManager(new LinearLayoutManager(this));
        // Once attached, the adapter calls onLoadMoreRequested when the list is scrolled to its
        // end, but only while load-more is enabled.
        adapter.setOnLoadMoreListener(this, rvCustomerOrder);
        swCustomerOrder.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        swCustomerOrder.setOnRefreshListener(this);
        enableKeyboardHide();
    }

    private void initHeader() {
        // Status bar and header background use the same colour so the header reads as one band.
        StatusBarHelper.setStatusBarColor2(this, R.color.header_background, true);
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.header_background));
        tvHeaderLeft.setText(R.string.icon_back);
        tvHeaderCenter.setText(R.string.header_order_title);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
    }

    /**
     * Builds the single request reused for every load: page 1, 20 orders per page, and ids taken
     * from the launching intent extras.
     */
    private void initData() {
        orderService = new ApiRepository();
        request = new PostOrgRelationOrderListRequest();
        request.pagePara = new PagePara();
        request.pagePara.CurPage = 1;
        request.pagePara.PageSize = 20;
        request.orgID = getIntent().getStringExtra("orgID");
        request.selfCustomerId = getIntent().getStringExtra("selfCustomerId");
        request.queryType = "1";
        // Load-more stays off until the first page's response shows that more items exist, so no
        // second page is requested before page 1 arrives.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreEnd();
        loadOrders();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request; a failed request rolls it back, so the
        // next load-more asks for the same page again.
        request.pagePara.CurPage++;
        loadOrders();
    }

    /**
     * bindToLifecycle ties the request to the activity lifecycle, so a response is not delivered
     * after the activity is torn down.
     */
    private void loadOrders() {
        orderService.getOrgRelationOrderList(request)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrgRelationOrderListResult>() {

                    @Override
                    public void onError2(int code, String msg) {
                        // The refresh spinner is stopped on every failure; the page rollback
                        // applies only to load-more, since page 1 has nothing to roll back to.
                        swCustomerOrder.setRefreshing(false);
                        if (request.pagePara.CurPage > 1) {
                            request.pagePara.CurPage--;
                            adapter.loadMoreFail();
                        }
                        Toast.makeText(CustomerOrderListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostOrgRelationOrderListResult result) {
                        ErrorModel error = result.error;
                        // A non-zero ErrorCode leaves the list unchanged, shows the server message
                        // and marks a load-more as failed.
                        if (error.ErrorCode == 0) {
                            // Page 1 replaces the list. For example, with 20 orders returned and
                            // ItemCount 45, 20 < 45 enables load-more.
                            if (request.pagePara.CurPage == 1) {
                                int total = result.orderList.size();
                                adapter.setNewData(result.orderList);
                                if (total >= result.pagePara.ItemCount) {
                                    adapter.setEnableLoadMore(false);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            } else {
                                // The total is counted before addData, from existing plus new
                                // rows. For example, 40 shown plus 5 returned gives 45 ≥ ItemCount
                                // 45, which disables load-more and shows the end marker.
                                int total = adapter.getData().size() + result.orderList.size();
                                adapter.addData(result.orderList);
                                adapter.loadMoreComplete();
                                if (total >= result.pagePara.ItemCount) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            Toast.makeText(CustomerOrderListActivity.this, error.ErrorMsg,
                                    Toast.LENGTH_SHORT).show();
                            if (request.pagePara.CurPage > 1) {
                                request.pagePara.CurPage--;
                                adapter.loadMoreFail();
                            }
                        }
                        // Runs on every response, success or server error, so a pull-to-refresh
                        // never stays spinning.
                        swCustomerOrder.setRefreshing(false);
                    }
                }, this, false));
    }

    /**
     * The dialog is built once and reused, so its filter listener is attached only on the first
     * call; the dismiss listener is set again on each call.
     */
    private void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new SideScreenFilterDialog
                    .Builder(this)
                    .addParam(getString(R.string.str_other), getString(R.string.str_activity_order_book_search_hint))
                    .build();
            filterDialog.setFilterListener(new SideScreenFilterDialog.FilterListener() {
                @Override
                public void onFilterConfirmed(List<String> param) {
                    // The dialog was built with one parameter, so index 0 is the bill code text.
                    // Paging restarts at 1, and the spinner is shown by hand because setRefreshing
                    // does not fire onRefresh.
                    request.orderBillCode = param.get(0);
                    request.pagePara.CurPage = 1;
                    swCustomerOrder.setRefreshing(true);
                    loadOrders();
                }
            });
        }
        filterDialog.show();
        // The filter label and icon are highlighted while the dialog is open; the dismiss handler
        // decides whether they stay highlighted.
        tvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        tvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        tvImgFilter.setText(R.string.icon_down_2);
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss the highlight stays only if a bill code or payment type filter is
                // set.
                if (StringUtils.isEmpty(request.orderBillCode) && StringUtils.isEmpty(request.paymentType)) {
                    tvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color));
                    tvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color));
                } else {
                    tvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
                    tvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
                }
                tvImgFilter.setText(R.string.icon_filter);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the date selector is used; a cancel or a missing intent
        // leaves the current range and list untouched.
        if(requestCode==100&&resultCode==RESULT_OK){
            if(data==null){
                return;
            }
            startTime=data.getIntArrayExtra("startTime");
            endTime=data.getIntArrayExtra("endTime");
            // formatDateRange returns the start date, the end date and a display label, at indexes
            // 0, 1 and 2.
            String[] times=DateSelectorActivity.formatDateRange(startTime,endTime);
            request.orderStartDate=times[0];
            request.orderEndDate=times[1];
            tvTimeFilter.setText(times[2]);
            // The "no time" icon is shown only when both dates are empty strings or absent.
            mImgTimeFilter.setImageResource(StringUtils.isEmpty(request.orderStartDate)&& StringUtils.isEmpty(request.orderEndDate)?
                    R.drawable.icon_time_no : R.drawable.icon_time_yes);
            // A new range restarts paging at 1 and reloads with the spinner shown.
            request.pagePara.CurPage=1;
            swCustomerOrder.setRefreshing(true);
            loadOrders();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references; the null check covers an unbinder that was never
        // assigned.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Only the page number is reset, so the current bill code and date filters stay in force;
        // the spinner is stopped in loadOrders' callbacks.
        request.pagePara.CurPage = 1;
        loadOrders();
    }


    @OnClick({R.id.tv_header_left, R.id.layout_time_filter, R.id.layout_filter_other})
    public void onViewClicked(View view) {
        // The back label, the time filter and the other-filter layout all route here and are told
        // apart by view id.
        switch (view.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.layout_time_filter:
                Intent timeIntent=new Intent(this,DateSelectorActivity.class);
                timeIntent.putExtra("startTime", startTime).putExtra("endTime", endTime);
                startActivityForResult(timeIntent, requestCode);
                break;
            case R.id.layout_filter_other:
                showFilterDialog();
                break;
        }
    }


}
