/*
 * Lists the user's credit packages in a paged, pull-to-refresh list and opens the detail, search
 * and history screens. onCreate binds the views, initViews sets up the adapter and listeners, and
 * initRequest builds the one shared request and loads page 1. Every load goes through
 * loadPackages. Whether a reply replaces or extends the list depends only on
 * request.PagePara.CurPage when the reply arrives. That is why refresh and load-more both change
 * the page number before calling it. Load-more stays enabled while the shown item count is below
 * the server's total ItemCount.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RepaymentAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCreditPackageRequest;

import java.util.ArrayList;

public class RepaymentActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;

    @BindView(R.id.tv_header_search)
    TextView mTvHeaderSearch;

    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;

    @BindView(R.id.sr_transport)
    SwipeRefreshLayout mSwRepayment;

    @BindView(R.id.rv_repayment)
    RecyclerView mRvRepayment;

    private RepaymentAdapter repaymentAdapter;
    /**
     * Shared by every load. Its PagePara.CurPage is the paging cursor that refresh, load-more and
     * failure rollback all change.
     */
    private PostCreditPackageRequest request;
    private ApiRepository packageService;

    private void initViews() {
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderSearch.setTypeface(iconFont);
        mTvHeaderRight.setTypeface(iconFont);

        // Starts with an empty list; data arrives only through setNewData and addData in
        // loadPackages.
        repaymentAdapter = new RepaymentAdapter(RepaymentActivity.this, new ArrayList<>(), iconFont, 0);
        //设置列表样式
        mRvRepayment.setLayoutManager(new LinearLayoutManager(RepaymentActivity.this));
        mRvRepayment.setAdapter(repaymentAdapter);

        repaymentAdapter.setOnItemClickListener(this);
        //加载更多监听
        repaymentAdapter.setOnLoadMoreListener(this, mRvRepayment);
        //刷新界面监听
        mSwRepayment.setOnRefreshListener(this);

        // Shown while the adapter holds no items; its text view is reused for the no-repayment
        // message.
        repaymentAdapter.setEmptyView(R.layout.item_blank);
        TextView mTvBlank = repaymentAdapter.getEmptyView().findViewById(R.id.tv_item_text);
        mTvBlank.setText(R.string.no_repayment);
    }

    private void initRequest() {
        packageService = new ApiRepository();
        request = new PostCreditPackageRequest();
        PagePara para = new PagePara();
        // Paging starts at page 1, ten items per page. Refresh resets CurPage to 1 and load-more
        // increments it, both on the request's PagePara.
        para.CurPage = 1;
        para.PageSize = 10;
        request.PagePara = para;

        loadPackages();
    }

    private void loadPackages() {
        packageService.getCreditPackageList(request)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CreditPackageResult>() {
                    @Override
                    public void onNext(CreditPackageResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            // Page 1, from the first load or a pull-to-refresh, replaces the list;
                            // later pages append to it.
                            if (request.PagePara.CurPage == 1) {
                                int itemCount = result.creditPackageDetailList.size();
                                repaymentAdapter.setNewData(result.creditPackageDetailList);
                                mSwRepayment.setRefreshing(false);
                                // Example: 10 items received against a server total of 25 keeps
                                // load-more on, while a total of 10 turns it off.
                                if (itemCount < result.PagePara.ItemCount) {
                                    repaymentAdapter.setEnableLoadMore(true);
                                } else {
                                    repaymentAdapter.setEnableLoadMore(false);
                                }
                            } else {
                                // Counts the items held after appending. With 20 shown and 5
                                // arriving against a total of 25, the count reaches 25, so
                                // load-more is disabled and the end footer is shown.
                                int itemCount = repaymentAdapter.getData().size() + result.creditPackageDetailList.size();
                                repaymentAdapter.addData(result.creditPackageDetailList);
                                repaymentAdapter.loadMoreComplete();
                                if (itemCount < result.PagePara.ItemCount) {
                                    repaymentAdapter.setEnableLoadMore(true);
                                } else {
                                    repaymentAdapter.setEnableLoadMore(false);
                                    repaymentAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            Toast.makeText(RepaymentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            mSwRepayment.setRefreshing(false);
                            // A rejected load-more rolls CurPage back so that the next attempt
                            // asks for the same page again; page 1 needs no rollback.
                            if (request.PagePara.CurPage > 1) {
                                request.PagePara.CurPage--;
                                repaymentAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        // On a transport error the spinner stops, and a failed load-more rolls
                        // CurPage back and marks the footer failed.
                        Toast.makeText(RepaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        mSwRepayment.setRefreshing(false);
                        if (request.PagePara.CurPage > 1) {
                            request.PagePara.CurPage--;
                            repaymentAdapter.loadMoreFail();
                        }
                    }
                }, RepaymentActivity.this, false));
    }

    /**
     * Back, gotoRecord and Search are wired to the left, right and search header views in
     * RepaymentActivity_ViewBinding.
     */
    @OnClick
    void Back() {
        finish();
    }

    @OnClick
    void gotoRecord() {
        Intent intent = new Intent(RepaymentActivity.this, RepaymentRecordActivity.class);
        startActivity(intent);
    }

    @OnClick
    void Search() {
        Intent intent = new Intent(RepaymentActivity.this, RepaymentSearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repayment);
        ButterKnife.bind(this);

        initViews();

        initRequest();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is passed on as the model with type 0, which the detail screen shows as
        // the all-packages state.
        CreditPackageModel model = (CreditPackageModel) adapter.getData().get(position);
        Intent intent = new Intent(RepaymentActivity.this, RepaymentDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the cursor before loading so that loadPackages takes the append branch.
        request.PagePara.CurPage++;
        loadPackages();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list. The refresh spinner is cleared only on
        // the page-1 success path and the two failure paths.
        request.PagePara.CurPage = 1;
        loadPackages();
    }
}
