/*
 * Shows a paged list of integral records with pull-to-refresh and load-more. onCreate binds views,
 * styles the header and builds the list, and initRecyclerView ends by sending the first page
 * request. Every load goes through loadRecords, which sends one shared request object: onRefresh
 * resets its page number to 1 and onLoadMoreRequested raises it. When the reply comes back, the
 * page number inside the reply, not the one in the request, decides whether the list is replaced
 * or extended.
 */
package com.evlatra.qiyunlogistics.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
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
import com.evlatra.qiyunlogistics.adapter.IntegralRecordAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralRecordRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.util.ArrayList;

public class IntegralRecordActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.sw_integral_record)
    SwipeRefreshLayout mSwIntegralRecord;
    @BindView(R.id.rv_integral_record)
    RecyclerView mRvIntegralRecord;

    IntegralRecordAdapter adapter;
    ApiRepository service;

    /**
     * One request is reused for every page. Its pageBean is the same object as pageParam, so
     * changing either one changes what the next call sends.
     */
    IntegralRecordRequest request;
    PageParaBean pageParam;

    /**
     * Sends the current request with the subscription bound to the activity lifecycle through
     * bindToLifecycle. The refresh and load-more paths share the one listener below.
     */
    private void loadRecords() {
        service.getIntegralRecordList(request).compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<IntegralRecordBean>>>() {
                    @Override
                    public void onError2(int code, String message) {
                        // A failed call stops the refresh spinner; a failed load-more steps the
                        // page number back and marks the adapter's load-more as failed.
                        mSwIntegralRecord.setRefreshing(false);
                        if (request.pageBean.pageNo > 1) {
                            request.pageBean.pageNo--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean<ListDataBean<IntegralRecordBean>> listDataBeanBaseResponseBean) {
                        BaseBodyBean<ListDataBean<IntegralRecordBean>> body = listDataBeanBaseResponseBean.body;
                        // A retValue of 0 counts as success. Any other value stops the spinner and
                        // toasts the server's resultMsg.
                        if (body.retValue == 0) {
                            ListDataBean<IntegralRecordBean> data = body.data;
                            // With no data or no list in the reply, the adapter's contents stay as
                            // they were.
                            if (data != null && data.pageBean.list != null) {
                                // Page 1 or 0 from the server replaces the whole list and ends a
                                // refresh; any later page is appended and closes the load-more
                                // footer. Example: after two load-mores pageNo is 3, so the
                                // reply's items go after the first 28 rows, if both earlier pages
                                // of 14 were full.
                                if (data.pageBean.pageNo == 1 || data.pageBean.pageNo == 0) {
                                    adapter.setNewData(data.pageBean.list);
                                    mSwIntegralRecord.setRefreshing(false);
                                } else {
                                    adapter.addData(data.pageBean.list);
                                    adapter.loadMoreComplete();
                                }
                                // If the reply's page equals its total page count, load-more is
                                // switched off and the end footer is shown. For example, page 3 of
                                // 3 stops further requests, while page 2 of 3 keeps load-more
                                // enabled.
                                if (listDataBeanBaseResponseBean.body.data.pageBean.pageNo == listDataBeanBaseResponseBean.body.data.pageBean.pages) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            mSwIntegralRecord.setRefreshing(false);
                            Toast.makeText(IntegralRecordActivity.this, listDataBeanBaseResponseBean.body.resultMsg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        ButterKnife.bind(this);
        // service must exist before initRecyclerView runs, because that method ends by calling
        // loadRecords.
        service = new ApiRepository();
        initHeader();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSwIntegralRecord.setOnRefreshListener(this);
        // The adapter starts empty; the first successful reply fills it through setNewData.
        adapter = new IntegralRecordAdapter(new ArrayList<IntegralRecordBean>());
        adapter.setOnItemClickListener(this);
        mRvIntegralRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvIntegralRecord.setAdapter(adapter);
        // Adds a vertical divider drawn with the rv_common_divider drawable between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rv_common_divider));
        mRvIntegralRecord.addItemDecoration(itemDecoration);
        // Also adds an RvItemDecoration with an all-zero default Rect and a PositionOffset built
        // from 0 and a Rect whose top is 10 dp.
        mRvIntegralRecord.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, 0),
                new RvItemDecoration.PositionOffset(0,
                        new Rect(0, DisplayUtils.dpToPx(this, 10.0F), 0, 0))));
        // Load-more callbacks from the adapter come back to onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, mRvIntegralRecord);
        // The request is built here with page 1 and a page size of 14, before the first
        // loadRecords call. It must be set at this point because every later handler reads
        // request.pageBean.
        request = new IntegralRecordRequest();
        pageParam = new PageParaBean();
        pageParam.pageNo = 1;
        pageParam.pageSize = 14;
        request.pageBean = pageParam;
        loadRecords();
    }

    private void initHeader() {
        applyHeaderStyle();
    }

    private void applyHeaderStyle() {
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_title_bg));
        mTvHeaderLeft.setText(R.string.icon_left_arrow);
        // typeface is not declared in this class and is inherited; the back arrow string is drawn
        // with it.
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderLeft.setTextColor(Color.BLACK);
        mTvHeaderCenter.setTextColor(Color.BLACK);
        mTvHeaderCenter.setText(R.string.integral_record);
        StatusBarHelper.setStatusBarColor(this, R.color.color_title_bg, true);
    }

    @OnClick(R.id.tv_header_left)
    void finishActivity() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request goes out; a failed page is rolled back,
        // so the next load-more asks for the same page again.
        request.pageBean.pageNo ++;
        loadRecords();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 sends the reply through the replace branch in onNext. Because of the
        // pageNo > 1 check in onError2, a failed refresh leaves the page at 1 and does not mark
        // load-more as failed.
        request.pageBean.pageNo = 1;
        loadRecords();
    }
}
