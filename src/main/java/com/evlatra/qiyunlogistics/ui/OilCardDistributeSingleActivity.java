/*
 * Shows the assignment history of one secondary oil card, identified by the secondarycardID intent
 * extra. onCreate reads the id, initViews builds the adapter with an assignment-state lookup
 * table, and initRequest builds a request for page 1 of 10 rows and fires the first load. Each
 * successful reply fills the header with driver, truck and card number, and pages its rows into
 * the adapter. Refresh and load-more only change the shared request's page number before calling
 * loadRecords again.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OilCardDistributeSingleAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryListBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilCardDistributeSingleActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.rv_record_single)
    RecyclerView mRvRecordSingle;
    @BindView(R.id.sw_record_single)
    SwipeRefreshLayout mSwRecordSingle;
    @BindView(R.id.tv_cardCode)
    TextView mTvCardCode;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_headerLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_layout_header)
    RelativeLayout mTvLayoutHeader;
    @BindView(R.id.tv_nameTruckCode)
    TextView mTvNameTruckCode;
    OilCardDistributeSingleAdapter adapter;
    Map<String, FilterTypeModel> filterTypes;
    PageParaBean pageBean;
    PostSecondarycardAssignHistoryRequestBean requestBean;
    /**
     * Card id from the launching intent, copied into the request once in initRequest.
     */
    String secondarycardId;
    ApiRepository service;

    /**
     * Errors stop the refresh spinner, so a failed swipe can be tried again.
     */
    private void loadRecords() {
        this.service.getSecondaryCardAssignHistory(this.requestBean).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<PostSecondarycardAssignHistoryListBean<PostSecondarycardAssignHistoryBean>>>() {
            @Override
            public void onError2(int errorCode, String errorInfo) {
                Toast.makeText(OilCardDistributeSingleActivity.this, errorInfo, 0).show();
                mSwRecordSingle.setRefreshing(false);
                // Only load-more requests, meaning pages above 1, are rolled back. For example, a
                // failed request for page 3 leaves pageNo at 2 and marks the footer as failed.
                if (requestBean.pageBean.pageNo > 1) {
                    requestBean.pageBean.pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponseBean<PostSecondarycardAssignHistoryListBean<PostSecondarycardAssignHistoryBean>> t) {
                BaseBodyBean<PostSecondarycardAssignHistoryListBean<PostSecondarycardAssignHistoryBean>> body = t.body;
                if (body.retValue == 0) {
                    // A success without data leaves the screen as it is.
                    if (body.data == null) {
                        mSwRecordSingle.setRefreshing(false);
                        return;
                    }
                    // The header is rewritten from every successful reply, load-more pages
                    // included. Without a driver name, a fixed placeholder replaces both the name
                    // and the truck code.
                    if (StringUtils.isEmpty(body.data.driverName)) {
                        OilCardDistributeSingleActivity.this.mTvNameTruckCode.setText(R.string.oil_distribute_no_driver);
                    } else {
                        OilCardDistributeSingleActivity.this.mTvNameTruckCode.setText(t.body.data.driverName + " " + t.body.data.truckCode);
                    }
                    if (StringUtils.isEmpty(t.body.data.secondarycardNo)) {
                        OilCardDistributeSingleActivity.this.mTvCardCode.setText(R.string.oil_distribute_no_card);
                    } else {
                        // The card number is inserted into the oil_distribute_card_code format
                        // string.
                        OilCardDistributeSingleActivity.this.mTvCardCode.setText(StringUtils.formatString(OilCardDistributeSingleActivity.this.getResources(), R.string.oil_distribute_card_code, t.body.data.secondarycardNo));
                    }
                    List<PostSecondarycardAssignHistoryBean> list = null;
                    if (t.body.data != null) {
                        list = t.body.data.pageBean.list;
                    }
                    // A reply whose list is null updates only the header.
                    if (list != null) {
                        // Page 0 or 1 replaces the list; later pages are appended
                        if (t.body.data.pageBean.pageNo == 1 || t.body.data.pageBean.pageNo == 0) {
                            OilCardDistributeSingleActivity.this.adapter.setNewData(list);
                            OilCardDistributeSingleActivity.this.mSwRecordSingle.setRefreshing(false);
                        } else {
                            OilCardDistributeSingleActivity.this.adapter.addData(list);
                            OilCardDistributeSingleActivity.this.adapter.loadMoreComplete();
                        }
                        // When the reply's pageNo equals pages, load-more ends. For example, with
                        // pages = 2 it stops once page 2 arrives.
                        if (t.body.data.pageBean.pageNo == t.body.data.pageBean.pages) {
                            OilCardDistributeSingleActivity.this.adapter.setEnableLoadMore(false);
                            OilCardDistributeSingleActivity.this.adapter.loadMoreEnd();
                            return;
                        }
                        OilCardDistributeSingleActivity.this.adapter.setEnableLoadMore(true);
                        return;
                    }
                    return;
                }
                // A non-zero retValue is handled the same way as onError2, so a rejected load-more
                // page is retried rather than skipped.
                Toast.makeText(OilCardDistributeSingleActivity.this, body.resultMsg, 0).show();
                mSwRecordSingle.setRefreshing(false);
                if (requestBean.pageBean.pageNo > 1) {
                    requestBean.pageBean.pageNo--;
                    adapter.loadMoreFail();
                }
            }
        }, this, false));
    }

    /**
     * Must run after initViews, because the first reply updates the adapter and header views. The
     * service is created here, so no load can start before this call.
     */
    private void initRequest() {
        this.service = new ApiRepository();
        this.requestBean = new PostSecondarycardAssignHistoryRequestBean();
        this.requestBean.secondarycardId = this.secondarycardId;
        this.pageBean = new PageParaBean();
        this.pageBean.pageSize = 10;
        this.pageBean.pageNo = 1;
        this.requestBean.pageBean = this.pageBean;
        loadRecords();
    }

    private void initHeader() {
        this.mTvLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        this.mTvHeaderLeft.setText(R.string.icon_back);
        this.mTvHeaderLeft.setTypeface(this.typeface);
        this.mTvHeaderCenter.setText(R.string.oil_distribute_single_title);
        this.mTvHeaderCenter.setTextColor(-16777216);
        this.mTvHeaderLeft.setTextColor(-16777216);
    }

    /**
     * The stored enum map must hold the assignment-state entry. Its items are keyed by value so
     * the adapter can look up each record's state.
     */
    private void initViews() {
        initHeader();
        this.filterTypes = PrefsHelper.getFilterTypeMap(this, "Enums", null);
        FilterTypeModel trailerModel = this.filterTypes.get("OilSecondarycardAssignSecondarycardAssignStateEnum");
        Map<Integer, FilterItemModel> trailerMap = new HashMap<>();
        // Items that share a value overwrite one another, and the last one wins.
        for (FilterItemModel item2 : trailerModel.enumItemList) {
            trailerMap.put(item2.value, item2);
        }
        Map<String, Map<Integer, FilterItemModel>> enumList = new HashMap<>();
        enumList.put("OilSecondarycardAssignSecondarycardAssignStateEnum", trailerMap);
        this.adapter = new OilCardDistributeSingleAdapter(new ArrayList(), enumList);
        this.adapter.setOnItemClickListener(this);
        this.mRvRecordSingle.setLayoutManager(new LinearLayoutManager(this));
        this.mRvRecordSingle.setAdapter(this.adapter);
        this.mSwRecordSingle.setOnRefreshListener(this);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // end of the list is reached.
        this.adapter.setOnLoadMoreListener(this, this.mRvRecordSingle);
    }

    @OnClick({R.id.tv_headerLeft})
    void back() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request; a failed request rolls it back.
        this.requestBean.pageBean.pageNo++;
        loadRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_distribute_single);
        ButterKnife.bind(this);
        // The extra is read under the key secondarycardID exactly; any other key yields null.
        this.secondarycardId = getIntent().getStringExtra("secondarycardID");
        initViews();
        initRequest();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 for the same card. The spinner shown by the swipe is stopped once page 1
        // is applied or the load fails.
        this.requestBean.pageBean.pageNo = 1;
        loadRecords();
    }
}
