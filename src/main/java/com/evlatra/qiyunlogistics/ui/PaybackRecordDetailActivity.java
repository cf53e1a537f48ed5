/*
 * Shows the repayment detail items of one repayment record, handed over in the intent, as a paged
 * list with pull-to-refresh and load-more. onCreate binds the views. initViews reads the record
 * and sets up the adapter, its header view and the listeners. initRequest then builds one shared
 * request at page 1 with 8 items per page and loads it. loadRecords serves the first load, the
 * refresh and load-more alike. It reads the page number kept in that shared request to decide
 * whether to replace or append the list, and keeps load-more on until the items shown reach the
 * server's ItemCount.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PaybackRecordDetailAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayDetailRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayRecordModel;

import java.util.ArrayList;

public class PaybackRecordDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ApiRepository service;
    RepayDetailRequest repayRequest;
    private RepayRecordModel repayRecord;
    PagePara pagePara;
    @BindView(R.id.recordDetailRefresh)
    SwipeRefreshLayout mSwRecordDetail;
    @BindView(R.id.recordDetail)
    RecyclerView mRvRecordDetial;
    private PaybackRecordDetailAdapter adapter;
    private int pageIndex = 0;

    /**
     * Builds the single request object that every later load reuses, with only CurPage changing
     * between calls.
     */
    private void initRequest() {
        service = new ApiRepository();
        repayRequest = new RepayDetailRequest();
        pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 8;
        // loadRecords reads CurPage back from the request's PagePara.
        repayRequest.PagePara = pagePara;
        repayRequest.repayDetail = repayRecord;
        loadRecords();
    }

    private void initHeader() {
        TextView tvBackView = findViewById(R.id.tv_header_left);
        TextView tvTitle = findViewById(R.id.tv_header_center);
        tvBackView.setTypeface(iconFont);
        tvBackView.setText(R.string.icon_back);
        tvTitle.setText(R.string.repay_detail);
    }

    private void initViews() {
        initHeader();
        // The record goes both to the adapter and into the request, so the server knows which
        // repayment to detail.
        repayRecord = (RepayRecordModel) getIntent().getSerializableExtra("repayrecord");
        adapter = new PaybackRecordDetailAdapter(this, new ArrayList<>(), repayRecord);
        mRvRecordDetial.setLayoutManager(new LinearLayoutManager(this));
        // Load-more shows only once the first page shows more items exist than have arrived.
        adapter.setHeaderAndEmpty(false);
        adapter.setEnableLoadMore(false);
        adapter.bindToRecyclerView(mRvRecordDetial);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the call; if that call fails, loadRecords steps
                // CurPage back so the next load-more asks for the same page again.
                repayRequest.PagePara.CurPage++;
                loadRecords();
            }
        }, mRvRecordDetial);
        // The header reuses the load_more_footer_view layout, hiding its code text and showing its
        // image instead.
        View headerView = getLayoutInflater().inflate(R.layout.load_more_footer_view, mRvRecordDetial, false);
        adapter.addHeaderView(headerView);
        TextView repayCode = headerView.findViewById(R.id.tvcode);
        ImageView repayImage = headerView.findViewById(R.id.repayimg);
        repayCode.setVisibility(View.GONE);
        repayImage.setVisibility(View.VISIBLE);
        mRvRecordDetial.setAdapter(adapter);
        mSwRecordDetail.setColorSchemeResources(R.color.text_background);
        mSwRecordDetail.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_header_left)
    void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payback_record_detail);
        ButterKnife.bind(this);
        initViews();
        // initViews must come first: initRequest copies repayRecord, which is only set there, and
        // immediately starts a load that needs the adapter.
        initRequest();
    }

    /**
     * Pull-to-refresh reloads from page 1.
     */
    @Override
    public void onRefresh() {
        repayRequest.PagePara.CurPage = 1;
        loadRecords();
    }

    void loadRecords() {
        service.getRepayDetail(repayRequest).subscribe(new ProgressSubscriber<RepayDetailResult>(new ProgressSubscriber.ResultListener<RepayDetailResult>() {
            @Override
            public void onNext(RepayDetailResult repayDetailResult) {
                ErrorModel errorModel = repayDetailResult.error;
                if (errorModel.ErrorCode == 0) {
                    int total = 0;
                    // Page 1 comes from the first load or a refresh, so the list is replaced
                    // rather than appended. Example with ItemCount 20 and pages of 8: page 1 gives
                    // total 8, below 20, so load-more turns on. Page 2 gives 8 + 8 = 16, so it
                    // stays on. Page 3 returns 4, making 20, so load-more turns off and the end is
                    // shown.
                    if (repayRequest.PagePara.CurPage == 1) {
                        total = repayDetailResult.repayDetail.size();
                        adapter.setNewData(repayDetailResult.repayDetail);
                        mSwRecordDetail.setRefreshing(false);
                        if (total >= repayDetailResult.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }

                    } else {
                        // The running total adds the items already in the adapter, read before
                        // addData, to the new page's items.
                        total = adapter.getData().size() + repayDetailResult.repayDetail.size();
                        adapter.addData(repayDetailResult.repayDetail);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        if (total >= repayDetailResult.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);

                        }
                    }
                } else {
                    Toast.makeText(PaybackRecordDetailActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                    // Only a later page is rolled back; page 1 stays 1, so a refresh still starts
                    // from the top.
                    if (repayRequest.PagePara.CurPage > 1) {
                        repayRequest.PagePara.CurPage--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError2(int errorCode, String message) {
                Toast.makeText(PaybackRecordDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                // A failed call stops the refresh spinner, and a later page is rolled back just as
                // for a server error.
                mSwRecordDetail.setRefreshing(false);
                if (repayRequest.PagePara.CurPage > 1) {
                    repayRequest.PagePara.CurPage--;
                    adapter.loadMoreFail();
                }
            }
        }, this, false));
    }
}
