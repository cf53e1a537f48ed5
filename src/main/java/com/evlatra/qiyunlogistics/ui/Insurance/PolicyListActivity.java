/*
 * Pages through the organisation's insurance policies using one mutable request object. The
 * current page number lives in request.pagePara.CurPage. Refresh resets it to 1, load more
 * advances it before sending, and a failed later page steps it back so the next load more asks for
 * the same page again. loadPolicies is the only sender. It uses CurPage to decide whether to
 * replace or append rows, and the running row count to decide whether paging continues. Views are
 * bound in onCreate and released in onDestroy.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PolicyRecordAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.InsurancePolicyListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostInsurancePolicyListRequest;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

/**
 * 保单列表: the organisation's policies, paged, newest month first. Tapping a policy opens its detail.
 */
public class PolicyListActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.sw_policy)
    SwipeRefreshLayout swPolicy;
    @BindView(R.id.rv_policy)
    RecyclerView rvPolicy;

    private Unbinder unbinder;
    private ApiRepository insuranceApi;
    /**
     * Shared by refresh, load more and every response; CurPage here is the page the latest request
     * asked for.
     */
    private PostInsurancePolicyListRequest request;
    private PolicyRecordAdapter adapter;

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorStatusBarBlue, true);
        tvHeaderLeft.setText(R.string.icon_arr_left);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.colorText2));
        tvHeaderLeft.setTextSize(16);
        tvHeaderCenter.setText(R.string.policy_list);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.colorText2));
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.colorStatusBarBlue));
    }

    private void initViews() {
        initHeader();
        swPolicy.setOnRefreshListener(this);
        swPolicy.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        adapter = new PolicyRecordAdapter();
        rvPolicy.setLayoutManager(new LinearLayoutManager(this));
        rvPolicy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load more fires as the list scrolls to its end; whether it is allowed is switched on or
        // off after each response.
        adapter.setOnLoadMoreListener(this, rvPolicy);
    }

    private void initRequest() {
        insuranceApi = new ApiRepository();
        // Empty filters list every policy of the organisation; pages hold 20 rows and start at 1.
        request = new PostInsurancePolicyListRequest();
        request.orderBillCode = "";
        request.policyState = "";
        request.policyCreateDateStart = "";
        request.policyCreateDateEnd = "";
        request.pagePara = new PagePara();
        request.pagePara.CurPage = 1;
        request.pagePara.PageSize = 20;
        // Set by hand because the first load does not start with a swipe gesture.
        swPolicy.setRefreshing(true);
        // Must run after initViews, since loading uses swPolicy and the adapter.
        loadPolicies();
    }

    /**
     * Sends request as it stands: page 1 replaces the list, later pages append to it.
     */
    private void loadPolicies() {
        insuranceApi.getInsurancePolicyList(request)
                .compose(this.<InsurancePolicyListResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<InsurancePolicyListResult>(new ProgressSubscriber.ResultListener<InsurancePolicyListResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        // Stops the spinner on every failure, including a failed refresh.
                        swPolicy.setRefreshing(false);
                        Toast.makeText(PolicyListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // A failed page 1 leaves the current rows in place. A failed later page
                        // undoes the increment from onLoadMoreRequested, so a retry asks for that
                        // page again.
                        if (request.pagePara.CurPage > 1) {
                            request.pagePara.CurPage--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(InsurancePolicyListResult result) {
                        swPolicy.setRefreshing(false);
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            int itemCount;
                            // Page 1 means a first load or a refresh, so its rows replace
                            // everything shown.
                            if (request.pagePara.CurPage == 1) {
                                itemCount = result.insurancePolicyList.size();
                                adapter.setNewData(result.insurancePolicyList);
                            } else {
                                // Counted before addData so the new rows are not counted twice.
                                itemCount = adapter.getData().size() + result.insurancePolicyList.size();
                                adapter.addData(result.insurancePolicyList);
                                adapter.loadMoreComplete();
                            }
                            // Paging ends once the loaded rows reach the server's total.
                            if (itemCount >= result.pagePara.ItemCount) {
                                // Example with ItemCount 45 and 20 rows per page: pages 1 and 2
                                // bring the count to 20 and then 40, so load more stays on; page 3
                                // adds 5, reaching 45, and paging stops here.
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd();
                            } else {
                                // Turned back on after every response, so a refresh after paging
                                // had ended lets paging start again.
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            Toast.makeText(PolicyListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            // The same rollback as in onError2, here for a server-reported error
                            // on a later page.
                            if (request.pagePara.CurPage > 1) {
                                request.pagePara.CurPage--;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, this, false));
    }

    @Override
    public void onRefresh() {
        // The swipe itself shows the spinner, so only the page number is reset here.
        request.pagePara.CurPage = 1;
        loadPolicies();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before sending; the response handlers roll it back if this page fails.
        request.pagePara.CurPage += 1;
        loadPolicies();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PolicyModel policy = (PolicyModel) adapter.getData().get(position);
        Intent intent = new Intent(this, PolicyDetailActivity.class);
        // Only the order code is passed; the detail screen gets nothing else from this row.
        intent.putExtra("orderBillCode", policy.orderBillCode);
        startActivity(intent);
    }

    @OnClick(R.id.tv_header_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_list);
        unbinder = ButterKnife.bind(this);
        initViews();
        initRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
