/*
 * Lists repayment records in pages of 10, with pull to refresh and scroll-to-load-more, and opens
 * a detail screen for a tapped record. initList builds the adapter and a single request whose
 * pagePara.CurPage is the only state that changes. Refresh resets it to 1, and load-more
 * increments it. loadRepayList's callback replaces or appends rows, ends load-more once the loaded
 * total reaches the server's ItemCount, and steps CurPage back when a later page fails.
 */
package com.evlatra.qiyunlogistics.ui;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RepaymentListAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgBillRepayInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillRepayInfoListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillRepayInfoListResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.ArrayList;

/**
 * 还款记录列表：分页加载机构账单的还款记录，下拉刷新，点击进入还款详情。
 */
public class RepaymentListActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.sw_repayment_list)
    SwipeRefreshLayout mSwRepaymentList;
    @BindView(R.id.rv_repayment_list)
    RecyclerView mRvRepaymentList;

    private RepaymentListAdapter adapter;
    private ApiRepository apiService;
    /**
     * One request object is reused for every page; only pagePara.CurPage changes between calls.
     */
    private PostOrgBillRepayInfoListRequest repayRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_list);
        ButterKnife.bind(this);
        initHeader();
        initList();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.color_primary, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_primary));
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setText(R.string.repayment_record_title);
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
    }

    private void initList() {
        apiService = new ApiRepository();

        adapter = new RepaymentListAdapter(new ArrayList<OrgBillRepayInfoModel>());
        mRvRepaymentList.setLayoutManager(new LinearLayoutManager(this));
        // bindToRecyclerView attaches the adapter to the list, which setEmptyView with a layout id
        // needs in order to inflate the empty layout into it.
        adapter.bindToRecyclerView(mRvRepaymentList);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRvRepaymentList);
        // The empty layout's tv_text is relabelled right after this, so an empty first page shows
        // the no-record message.
        adapter.setEmptyView(R.layout.empty_view);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_text)).setText(R.string.there_is_no_repayment_record);
        mSwRepaymentList.setOnRefreshListener(this);

        repayRequest = new PostOrgBillRepayInfoListRequest();
        PagePara pagePara = new PagePara();
        // Pages are counted from 1; the first load and onRefresh both request page 1.
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        repayRequest.pagePara = pagePara;
        // The spinner is started by hand for the first load; later refreshes get it from the swipe
        // gesture.
        mSwRepaymentList.setRefreshing(true);
        loadRepayList();
    }

    /**
     * 第一页替换列表，其余页追加；已加载条数达到服务端ItemCount时关闭加载更多。
     */
    private void loadRepayList() {
        apiService.getOrgBillRepayInfoList(repayRequest)
                .compose(this.<PostOrgBillRepayInfoListResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrgBillRepayInfoListResult>() {
                    @Override
                    public void onNext(PostOrgBillRepayInfoListResult result) {
                        mSwRepaymentList.setRefreshing(false);
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            int total;
                            // The page just requested, not a value from the reply, decides whether
                            // to replace or append.
                            if (repayRequest.pagePara.CurPage == 1) {
                                adapter.setNewData(result.orgBillRepayInfoList);
                                total = result.orgBillRepayInfoList.size();
                            } else {
                                // Counted before addData, so this is old rows plus new rows: for
                                // example, 10 shown and 5 received give 15.
                                total = adapter.getData().size() + result.orgBillRepayInfoList.size();
                                adapter.addData(result.orgBillRepayInfoList);
                                adapter.loadMoreComplete();
                            }
                            // With ItemCount 15, a total of 15 ends load-more, while 10 keeps it
                            // on; an empty first page with ItemCount 0 also ends it.
                            if (total >= result.pagePara.ItemCount) {
                                adapter.loadMoreEnd();
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // A failed later page rolls CurPage back, for example from 3 to 2, so
                            // the next scroll asks for page 3 again; a failed first page keeps the
                            // old rows.
                            if (repayRequest.pagePara.CurPage > 1) {
                                repayRequest.pagePara.CurPage--;
                                adapter.loadMoreFail();
                            }
                            Toast.makeText(RepaymentListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        mSwRepaymentList.setRefreshing(false);
                        // Same rollback as for a server error code, applied to failures reported
                        // by the subscriber.
                        if (repayRequest.pagePara.CurPage > 1) {
                            repayRequest.pagePara.CurPage--;
                            adapter.loadMoreFail();
                        }
                        Toast.makeText(RepaymentListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from the adapter's data, so position indexes the loaded list.
        OrgBillRepayInfoModel model = (OrgBillRepayInfoModel) adapter.getData().get(position);
        Intent intent = new Intent(this, BillRepayDetailActivity.class);
        // The detail screen receives only the record's billRepayID.
        intent.putExtra("billRepayID", model.billRepayID);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // No setRefreshing(true) is needed here: the swipe already shows the spinner, and the
        // callback hides it.
        repayRequest.pagePara.CurPage = 1;
        loadRepayList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; the callbacks undo it if this page fails.
        repayRequest.pagePara.CurPage++;
        loadRepayList();
    }
}
