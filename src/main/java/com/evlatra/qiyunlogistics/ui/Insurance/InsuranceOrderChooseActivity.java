/*
 * Shows a searchable, paged list of orders to pick one to insure. A change in the search box
 * resets the page to 1 and queries again, and scrolling to the end advances the page. Both paths
 * go through queryOrders, which writes the search text into the shared request and subscribes a
 * fresh ProgressSubscriber. Page 1 replaces the adapter's list and later pages append to it.
 * Load-more stays enabled until the loaded count reaches the server's ItemCount. Tapping an order
 * hands its bill code back to the caller.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.InsuranceOrderAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderListForPolicyModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderListForPolicyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderListForPolicyResult;
import com.evlatra.qiyunlogistics.ui.BaseSearchActivity;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class InsuranceOrderChooseActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.et_search_insurance)
    EditText etSearchInsurance;
    @BindView(R.id.rv_insurance_order)
    RecyclerView rvInsuranceOrder;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_header_cancel)
    TextView tvHeaderCancel;
    @BindView(R.id.tv_img_search)
    TextView tvImgSearch;

    private ApiRepository service;
    /**
     * Shared by every query: the search text and the page counter live here. Search and load-more
     * each update the page before calling queryOrders.
     */
    private PostOrderListForPolicyRequest request;
    /**
     * Holds the subscriber of the latest request, so a new first-page search can cancel the one
     * still in flight.
     */
    private ProgressSubscriber<PostOrderListForPolicyResult> observer;
    private Unbinder unbinder;

    private InsuranceOrderAdapter adapter;

    @OnClick({R.id.img_clear, R.id.tv_header_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                etSearchInsurance.setText("");
                break;
            case R.id.tv_header_cancel:
                finish();
                break;
        }
    }

    private void queryOrders(String content){
        request.orderBillCode = content;
        // Only a page-1 query cancels the earlier request. A stale search response would otherwise
        // replace the list with results for older text. Load-more requests are never cancelled
        // here.
        if (request.pagePara.CurPage == 1) {
            if (observer != null) {
                observer.cancelRequest();
            }
        }
        // A new subscriber is built for every request and replaces the stored reference.
        createObserver();
        service.getOrderListForPolicy(request).compose(this.<PostOrderListForPolicyResult>bindToLifecycle())
                .subscribe(observer);
    }

    private void initRequest(){
        service = new ApiRepository();
        request = new PostOrderListForPolicyRequest();
        request.pagePara = new PagePara();
        request.pagePara.CurPage = 1;
        // Pages hold 20 orders. CurPage starts at 1, so the first response replaces the list.
        request.pagePara.PageSize = 20;
        // Loads the first page with empty search text; the text-change listener skipped its
        // initial emission because the request did not exist yet.
        queryOrders("");
    }

    private void initStatusBar(){
        StatusBarHelper.setStatusBarColor2(this, R.color.qiyun_color_translucent, true);
    }

    private void createObserver() {

        observer = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrderListForPolicyResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(InsuranceOrderChooseActivity.this, msg, Toast.LENGTH_SHORT).show();
                rollBackLoadMore();
            }

            @Override
            public void onNext(PostOrderListForPolicyResult result) {
                // Server errors arrive inside a delivered response; ErrorCode 0 means success.
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    if (request.pagePara.CurPage == 1) {
                        // For page 1, load-more is switched off when this page already holds every
                        // match. With 12 returned and ItemCount 12 it is off; with 20 returned of
                        // 45 it stays on.
                        int itemCount = result.orderListForPolicy.size();
                        adapter.setNewData(result.orderListForPolicy);
                        if (itemCount >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        // For later pages, the total after appending is compared with ItemCount.
                        // With 45 matches, page 2 brings the total to 40, which is below 45, so
                        // load-more stays on. Page 3 brings it to 45, which disables load-more and
                        // shows the end footer.
                        int itemCount = adapter.getData().size() + result.orderListForPolicy.size();
                        adapter.addData(result.orderListForPolicy);
                        // The loading footer is cleared before the code decides whether more pages
                        // remain.
                        adapter.loadMoreComplete();
                        if (itemCount >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    Toast.makeText(InsuranceOrderChooseActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    rollBackLoadMore();
                }
            }
        }, this, false);
    }

    /**
     * Undoes the page advance made in onLoadMoreRequested, so the next load-more retries the same
     * page. A page-1 failure has nothing to undo and leaves the footer untouched.
     */
    private void rollBackLoadMore() {
        if (request.pagePara.CurPage > 1) {
            request.pagePara.CurPage -= 1;
            adapter.loadMoreFail();
        }
    }

    private void initSearch(){
        initStatusBar();
        tvImgSearch.setTypeface(typeface);
        etSearchInsurance.setFilters(InputValidators.getDefaultFilters());
        RxTextView.textChanges(etSearchInsurance)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence content) {
                        // The clear button is visible only while the text has non-blank content.
                        if (!StringUtils.isBlank(content.toString())) {
                            imgClear.setVisibility(View.VISIBLE);
                        } else {
                            imgClear.setVisibility(View.GONE);
                        }

                        // The first emission arrives on subscribe, before initRequest has built
                        // the request, and stops here; initRequest loads that first page itself.
                        if (request == null) return;
                        // Every text change restarts from page 1, which makes queryOrders cancel
                        // the request still in flight.
                        request.pagePara.CurPage = 1;
                        queryOrders(content.toString());
                    }
                });

        // The adapter starts empty; the first successful response fills it through setNewData.
        adapter = new InsuranceOrderAdapter(new ArrayList<OrderListForPolicyModel>());
        rvInsuranceOrder.setLayoutManager(new LinearLayoutManager(this));
        rvInsuranceOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // to its end.
        adapter.setOnLoadMoreListener(this,rvInsuranceOrder);
    }

    // Item click: return the chosen order's bill code to the caller
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which holds every page loaded so far.
        OrderListForPolicyModel orderModel = (OrderListForPolicyModel) this.adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("orderBillCode", orderModel.orderBillCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Load more: request the next page with the current search text
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and is rolled back if the request fails.
        request.pagePara.CurPage += 1;
        // The current search text is sent again, so the next page matches the list already shown.
        queryOrders(etSearchInsurance.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_order_choose);
        this.unbinder = ButterKnife.bind(this);

        // initSearch must run before initRequest, because the adapter has to exist before the
        // first response arrives.
        initSearch();
        initRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding is guarded and reset so it runs once; a second call would throw.
        if (this.unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
