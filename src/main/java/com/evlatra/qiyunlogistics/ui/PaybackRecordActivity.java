/*
 * Shows a paged list of repayment records fetched through ApiRepository, with pull-to-refresh,
 * load-more paging and a tap that opens a detail screen. One PaybackRecordListRequest carries the
 * page cursor used by the first load, refresh and load-more. Each of these sets CurPage and calls
 * loadRecords, whose callback either replaces the list (page 1) or appends to it, then uses the
 * server's ItemCount to decide whether more pages remain. setupRecordList runs before initData
 * because the reply writes into recordAdapter and mSwRecord.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PaybackRecordListAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PayBackRecordResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackRecordListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayRecordModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayRecordRequestModel;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;

import java.util.ArrayList;
import java.util.Collection;

public class PaybackRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.sw_payback_record)
    SwipeRefreshLayout mSwRecord;
    @BindView(R.id.rv_payback_record)
    RecyclerView mRvRecord;

    /**
     * Its data list is the running total that later pages compare against the server's ItemCount.
     */
    PaybackRecordListAdapter recordAdapter;

    ApiRepository apiService;

    /**
     * Reused for every request, so its PagePara.CurPage is the activity's only paging state.
     */
    PaybackRecordListRequest listRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payback_record);
        ButterKnife.bind(this);
        setupRecordList();
        initData();

    }

    private void setupRecordList() {
        initHeader();
        recordAdapter = new PaybackRecordListAdapter(this, new ArrayList<RepayRecordModel>(), iconTypeface);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter.setOnLoadMoreListener(this, mRvRecord);
        recordAdapter.setPreLoadNumber(0);
        // Load-more stays off until a page-1 reply shows that ItemCount exceeds what arrived.
        recordAdapter.setEnableLoadMore(false);
        recordAdapter.setHeaderAndEmpty(true);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setEmptyView(R.layout.recycleview_empty);
        TextView textView = recordAdapter.getEmptyView().findViewById(R.id.tv_text_empty);
        ImageView imgEmpty = recordAdapter.getEmptyView().findViewById(R.id.img_empty);
        textView.setVisibility(View.GONE);
        imgEmpty.setVisibility(View.VISIBLE);
        mRvRecord.setAdapter(recordAdapter);
        mSwRecord.setColorSchemeResources(R.color.colorPrimary);
        mSwRecord.setOnRefreshListener(this);
    }

    private void initHeader() {
        TextView headerLeft = findViewById(R.id.tv_header_left);
        TextView headerCenter = findViewById(R.id.tv_header_center);
        headerLeft.setTypeface(iconTypeface);
        headerLeft.setText(R.string.header_icon_back);
        headerCenter.setText(R.string.payback_record_title);
    }

    private void initData() {
        apiService = new ApiRepository();
        listRequest = new PaybackRecordListRequest();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        listRequest.PagePara = pagePara;

        RepayRecordRequestModel requestModel = new RepayRecordRequestModel();
        listRequest.repayRecord = requestModel;
        loadRecords();
    }

    /**
     * Sends listRequest as it stands; the branch taken depends on CurPage when the reply arrives,
     * not on which action started the call.
     */
    void loadRecords() {
        apiService
                .getPayBackRecord(listRequest)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PayBackRecordResult>() {
                    @Override
                    public void onNext(PayBackRecordResult result) {
                        // A nonzero ErrorCode is handled like a transport error in onError2.
                        if (result.error.ErrorCode == 0) {
                            if (listRequest.PagePara.CurPage == 1) {
                                // Page 1 replaces the adapter's data, so its size alone is the
                                // loaded total; for example, 10 rows with ItemCount 23 leaves
                                // load-more on.
                                int size = result.repayRecord.size();
                                Log.e("lyt", "call: we have" + size);
                                recordAdapter.setNewData(result.repayRecord);
                                // 完整性判断
                                if (size >= result.pagePara.ItemCount) {
                                    recordAdapter.setEnableLoadMore(false);
                                } else {
                                    recordAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // Later pages add the rows already shown to the new ones: with
                                // PageSize 10 and ItemCount 23, page 2 gives 20 and keeps
                                // load-more on, and page 3 gives 23 and ends it.
                                int size = recordAdapter.getData().size() + result.repayRecord.size();
                                Log.e("lyt", "call: we have" + size);
                                recordAdapter.addData((Collection) result.repayRecord);
                                recordAdapter.loadMoreComplete();
                                // 完整性判断
                                if (size >= result.pagePara.ItemCount) {
                                    recordAdapter.setEnableLoadMore(false);
                                    recordAdapter.loadMoreEnd();
                                } else {
                                    recordAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            Toast.makeText(PaybackRecordActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            // Only a failed load-more page is rolled back and marked failed; a
                            // failed page-1 load keeps CurPage at 1 and leaves the existing rows
                            // in place.
                            if (listRequest.PagePara.CurPage > 1) {
                                listRequest.PagePara.CurPage--;
                                recordAdapter.loadMoreFail();
                            }
                        }
                        // Cleared after every reply, including an error code, so a pull-to-refresh
                        // spinner does not stay on.
                        mSwRecord.setRefreshing(false);
                    }

                    @Override
                    public void onError2(int code, String err) {
                        Toast.makeText(PaybackRecordActivity.this, err, Toast.LENGTH_SHORT).show();
                        if (listRequest.PagePara.CurPage > 1) {
                            listRequest.PagePara.CurPage--;
                            recordAdapter.loadMoreFail();
                        }
                        mSwRecord.setRefreshing(false);
                    }
                }, this, false));
    }

    @OnClick(R.id.tv_header_left)
    void finishActivity() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PaybackRecordDetailActivity.class);
        // The cast relies on the adapter holding only RepayRecordModel items, which are the only
        // items setNewData and addData supply here.
        intent.putExtra("repayrecord", (RepayRecordModel) adapter.getData().get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // CurPage advances before the request goes out. A failed request rolls it back, so a retry
        // asks for the same page.
        listRequest.PagePara.CurPage += 1;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        // Back on page 1, the reply replaces the list instead of appending to it.
        listRequest.PagePara.CurPage = 1;
        loadRecords();
    }
}
