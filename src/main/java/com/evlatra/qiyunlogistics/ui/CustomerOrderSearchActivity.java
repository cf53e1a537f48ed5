/*
 * Searches a customer's orders by bill code as the user types, in pages of 10 with load-more. Each
 * text change resets paging to 1 and starts a new search, first disposing any request still
 * running so a stale response cannot overwrite newer results. Blank text clears the list without a
 * request. Page 1 clears and replaces the list, and later pages append to it. A failed load-more
 * rolls the page back. Whenever the list ends up empty after a response or error, a "no orders
 * found" view is shown.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RelationOrderSearchAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgRelationOrderListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgRelationOrderListResult;

import java.util.ArrayList;

/**
 * 描述：订单查询页面
 */

public class CustomerOrderSearchActivity extends BaseSearchActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.et_search_order)
    EditText etSearchOrder;
    @BindView(R.id.tv_img_search)
    TextView tvImgSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.rv_order_search)
    RecyclerView rvOrderSearch;
    private ApiRepository orderService;
    private RelationOrderSearchAdapter adapter;
    private Unbinder unbinder;
    private PostOrgRelationOrderListRequest request;
    /**
     * Holds the in-flight request so the next search can cancel it before starting.
     */
    private Disposable searchDisposable;
    /**
     * A separate empty view with the search-specific message, shown after a search returns or
     * fails with no rows.
     */
    private View emptyView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_order_search);
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }


    private void initData() {
        request = new PostOrgRelationOrderListRequest();
        request.pagePara = new PagePara();
        request.pagePara.CurPage = 1;
        // Page size here is 10, smaller than the list screen's 20.
        request.pagePara.PageSize = 10;
        request.queryType = "1";
        request.orgID = getIntent().getStringExtra("orgID");
        request.selfCustomerId = getIntent().getStringExtra("selfCustomerId");
        orderService = new ApiRepository();
        adapter = new RelationOrderSearchAdapter(typeface);
        rvOrderSearch.setLayoutManager(new LinearLayoutManager(this));
        rvOrderSearch.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rvOrderSearch);
        // RxBinding's textChanges emits the current text on subscribe, so a first search runs at
        // once with empty text and shows the no-content view.
        RxTextView.textChanges(etSearchOrder).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // The page is reset before searching, so every new query starts from page 1 rather
                // than the last loaded page.
                request.pagePara.CurPage = 1;
                searchOrders(charSequence.toString());
                if (StringUtils.isEmpty(charSequence.toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        initHeader();
        // Inflated without a parent so the adapter can attach it as its empty view later.
        emptyView2 = LayoutInflater.from(CustomerOrderSearchActivity.this).inflate(R.layout.layout_empty_view, null);
        TextView tvEmpty = emptyView2.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.str_order_search_empty);
        tvImgSearch.setTypeface(typeface);
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.header_background, true);
    }

    @OnClick(R.id.img_clear)
    void cancel() {
        // Clearing the text fires textChanges, so the list is emptied and the clear button hidden
        // through the normal search path.
        etSearchOrder.setText("");
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses the current search text with the next page number.
        request.pagePara.CurPage++;
        searchOrders(etSearchOrder.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    private void searchOrders(String orderBillCode) {
        // Disposing the previous subscriber drops its result, so a slow response for older text
        // cannot replace the newer list.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Blank or whitespace-only text sends no request: the list is emptied and the none view is
        // shown instead.
        if (StringUtils.isBlank(orderBillCode)) {
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.load_none_view);
            return;
        }
        // Only a new search clears the list and shows the base class's empty view while loading; a
        // load-more keeps the rows already shown.
        if (request.pagePara.CurPage == 1) {
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(getEmptyView());
        }
        request.orderBillCode = orderBillCode;
        ProgressSubscriber<PostOrgRelationOrderListResult> subscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrgRelationOrderListResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(CustomerOrderSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (request.pagePara.CurPage > 1) {
                    request.pagePara.CurPage--;
                    adapter.loadMoreFail();
                }
                // After any failure that leaves no rows, the search-specific empty message
                // replaces the loading view.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(emptyView2);
                }
            }

            @Override
            public void onNext(PostOrgRelationOrderListResult result) {
                if (result.error.ErrorCode == 0) {
                    if (request.pagePara.CurPage == 1) {
                        int total = result.orderList.size();
                        adapter.setNewData(result.orderList);
                        if (total >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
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
                } else if (request.pagePara.CurPage > 1) {
                    request.pagePara.CurPage--;
                    adapter.loadMoreFail();
                }
                // Checked after every response, so a successful but empty page 1 also ends on the
                // search empty message.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(emptyView2);
                }
            }
        }, this, false);
        searchDisposable = subscriber;
        orderService.getOrgRelationOrderList(request).compose(bindToLifecycle()).subscribe(subscriber);

    }


}
