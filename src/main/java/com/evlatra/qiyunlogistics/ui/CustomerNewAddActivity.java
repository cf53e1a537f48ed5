/*
 * Shows one paged customer list with pull-to-refresh, load-more and an add button in the header.
 * customerRequest holds the page state: refresh and the refresh event set CurPage to 1, load-more
 * adds one, and loadCustomers sends the request and then replaces or appends rows by reading
 * CurPage again. Tapping a row or its button opens CustomerDetailActivity with the row's ORGID.
 * initViews has to run before initRequest, because initRequest starts the first load, whose
 * callbacks use the adapter and the refresh layout.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CustomerNewAddAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.util.ArrayList;

/**
 * Serves as the load-more, refresh, item and item-child listener for its single adapter.
 */
public class CustomerNewAddActivity extends RxBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tv_header_right_text)
    TextView tvHeaderRightText;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_customer_new)
    RecyclerView rvCustomerNew;
    @BindView(R.id.sw_customer_new)
    SwipeRefreshLayout swCustomerNew;
    private ApiRepository customerService;
    /**
     * One request object is reused for every page; only pagePara.CurPage changes after
     * initRequest.
     */
    private CustomerRequest customerRequest;
    private CustomerNewAddAdapter addAdapter;

    /**
     * Sets the filter fields once, with 20 rows per page, because loadCustomers never changes
     * them, then loads page 1.
     */
    private void initRequest() {
        customerService = new ApiRepository();
        customerRequest = new CustomerRequest();
        customerRequest.pagePara = new PagePara();
        customerRequest.pagePara.CurPage = 1;
        customerRequest.pagePara.PageSize = 20;
        customerRequest.CustomerType = 1;
        customerRequest.Sequencing = 3;
        customerRequest.SearchType = 0;
        customerRequest.query = "";
        customerRequest.IsRelation = 2;
        loadCustomers();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorBlueNew, true);
        tvHeaderLeft.setText(R.string.all_back);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(),R.color.whiteDefault));
        tvHeaderCenter.setText(R.string.new_customer_title);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(),R.color.whiteDefault));
        tvHeaderRight.setVisibility(View.GONE);
        tvHeaderRightText.setVisibility(View.VISIBLE);
        tvHeaderRightText.setText(R.string.all_add);
        tvHeaderRightText.setTextColor(ColorUtils.getColor(getResources(),R.color.colorBlueDark));
        tvHeaderRightText.setTextSize(16.0F);
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(),R.color.colorBlueNew));
    }

    private void initViews() {
        initHeader();
        addAdapter = new CustomerNewAddAdapter(new ArrayList<CustomerModel>());
        rvCustomerNew.setAdapter(addAdapter);
        rvCustomerNew.setLayoutManager(new LinearLayoutManager(this));
        addAdapter.setOnItemChildClickListener(this);
        addAdapter.setOnItemClickListener(this);
        addAdapter.setOnLoadMoreListener(this,rvCustomerNew);
        rvCustomerNew.addItemDecoration(new RvItemDecoration
                (new Rect(0, DisplayUtils.dpToPx(this,1.0F),0,0),
                        new RvItemDecoration.PositionOffset(0,new Rect(0,DisplayUtils.dpToPx(this,10.0F),0,0))));
        swCustomerNew.setColorSchemeColors(ColorUtils.getColor(getResources(),R.color.colorBlueDark));
        swCustomerNew.setOnRefreshListener(this);
    }

    /**
     * No page is captured with the request: both callbacks read CurPage when the response arrives,
     * so the branch is chosen by whatever page is current at that moment. bindToLifecycle ties the
     * subscription to this activity's lifecycle, so it is disposed at the matching lifecycle
     * event.
     */
    private void loadCustomers() {
        customerService.getCustomerListFiltered(customerRequest).compose(
                this.<CustomerListResult>bindToLifecycle()).subscribe(new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<CustomerListResult>() {
                    @Override
                    public void onError2(int errorCode, String message) {
                        // Stops the pull-to-refresh spinner on every outcome.
                        swCustomerNew.setRefreshing(false);
                        // A failed later page undoes the increment from onLoadMoreRequested, so
                        // the next load-more retries the same page; a failed page 1 stays at 1.
                        if (customerRequest.pagePara.CurPage > 1) {
                            customerRequest.pagePara.CurPage -= 1;
                            addAdapter.loadMoreFail();
                        }
                        Toast.makeText(CustomerNewAddActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CustomerListResult result) {
                        if (result.error.ErrorCode == 0) {
                            swCustomerNew.setRefreshing(false);
                            // Page 1 replaces all rows; load-more stays enabled only while fewer
                            // rows than ItemCount have arrived.
                            if (customerRequest.pagePara.CurPage == 1) {
                                int listSize = result.OrrItem.size();
                                addAdapter.setNewData(result.OrrItem);
                                if (listSize >= result.pagePara.ItemCount) {
                                    addAdapter.setEnableLoadMore(false);
                                } else {
                                    addAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // With 20 rows per page and ItemCount 45: page 1 leaves 20 rows
                                // and keeps load-more on, page 2 gives 40, and page 3 gives 40+5 =
                                // 45, which ends it.
                                int sum = addAdapter.getData().size() + result.OrrItem.size();
                                addAdapter.addData(result.OrrItem);
                                addAdapter.loadMoreComplete();
                                if (sum >= result.pagePara.ItemCount) {
                                    addAdapter.setEnableLoadMore(false);
                                    addAdapter.loadMoreEnd();
                                } else {
                                    addAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // A non-zero ErrorCode takes the same path as onError2.
                            swCustomerNew.setRefreshing(false);
                            if (customerRequest.pagePara.CurPage > 1) {
                                customerRequest.pagePara.CurPage -= 1;
                                addAdapter.loadMoreFail();
                            }
                            Toast.makeText(CustomerNewAddActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    @OnClick({R.id.tv_header_left, R.id.tv_header_right_text})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.tv_header_right_text:
                Intent addIntent = new Intent(this, CustomerAddNewActivity.class);
                startActivity(addIntent);
                break;
        }
    }

    /**
     * Only the row's button is handled here, and it opens the same detail screen as tapping the
     * row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bt_fragment_customer_new_add_item_button://跳到客户详情页
                Intent intent = new Intent(CustomerNewAddActivity.this, CustomerDetailActivity.class);
                CustomerModel model = (CustomerModel) adapter.getData().get(position);
                intent.putExtra("customerType", 0);
                intent.putExtra("ORGID", model.ORGID);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(CustomerNewAddActivity.this, CustomerDetailActivity.class);
        CustomerModel model = (CustomerModel) adapter.getData().get(position);
        intent.putExtra("customerType", 0);
        intent.putExtra("ORGID", model.ORGID);
        startActivity(intent);
    }

    /**
     * Restarts from page 1, so the page-1 branch of loadCustomers replaces the list.
     */
    @Override
    public void onRefresh() {
        customerRequest.pagePara.CurPage = 1;
        loadCustomers();
    }

    /**
     * Advances the page before loadCustomers reads it.
     */
    @Override
    public void onLoadMoreRequested() {
        customerRequest.pagePara.CurPage += 1;
        loadCustomers();
    }

    /**
     * Binds the views, builds the adapter and starts the first load, in that order. The refresh
     * event reloads page 1 with the same fixed filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_new_add);
        ButterKnife.bind(this);
        initViews();
        initRequest();
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("refreshcustomerlist".equals(event.getName())) {
                    customerRequest.pagePara.CurPage = 1;
                    loadCustomers();
                }
            }
        });
    }
}
