/*
 * Shows repayment records in three swipeable tabs, each a pull-to-refresh list fetched page by
 * page for one RepayState. The tabs share one index, 0 to 2, across parallel lists of requests,
 * adapters, recycler views and refresh layouts, so position i in every list and in the tab titles
 * must describe the same tab. onCreate calls initViews to build the pages and adapters, then
 * initData to build the requests and load tab 0. Refresh, tab selection and load-more each adjust
 * that tab's CurPage and go through loadRecords, and tapping a record opens
 * RepaymentRecordDetailActivity with its RepayBillCode.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RepaymentRecordAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RepaymentRecordModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款流水页面,按还款状态分三页展示还款单
 */

public class RepaymentRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tb_repayment_record)
    TabLayout mTbRepaymentRecord;
    @BindView(R.id.vp_repayment_record)
    ViewPager mVpRepaymentRecord;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Parallel per-tab lists indexed 0 to 2 in tab order; initViews fills pageViews,
     * recordAdapters, recyclerViews and refreshLayouts, and initData fills requests, so
     * loadRecords and every listener find a tab by the same index.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<RepaymentRecordAdapter> recordAdapters = new ArrayList<>();
    private List<RecyclerView> recyclerViews = new ArrayList<>();
    private List<SwipeRefreshLayout> refreshLayouts = new ArrayList<>();

    /**
     * Named references to the same objects held in the lists, used while building the pages; the
     * listeners and loadRecords read the lists instead.
     */
    private PostRepayRequest firstRequest;
    private PostRepayRequest secondRequest;
    private PostRepayRequest thirdRequest;
    private View firstPageView;
    private View secondPageView;
    private View thirdPageView;
    private RepaymentRecordAdapter firstRecordAdapter;
    private RepaymentRecordAdapter secondRecordAdapter;
    private RepaymentRecordAdapter thirdRecordAdapter;
    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;
    private RecyclerView thirdRecyclerView;
    private SwipeRefreshLayout firstRefreshLayout;
    private SwipeRefreshLayout secondRefreshLayout;
    private SwipeRefreshLayout thirdRefreshLayout;
    /**
     * Each request's PagePara.CurPage is changed in place by refresh, tab selection and load-more,
     * and read back inside loadRecords' callbacks to tell a first-page load from an appended page.
     */
    private List<PostRepayRequest> requests = new ArrayList<>();

    private ApiRepository apiService;
    private LayoutInflater inflater;

    /**
     * 页面初始化:连接网络,成员对象初始化
     */
    private void initData() {
        //向控制层请求数据
        apiService = new ApiRepository();

        firstRequest = new PostRepayRequest();//请求的数据体对象
        secondRequest = new PostRepayRequest();
        thirdRequest = new PostRepayRequest();

        // The add order fixes the tab index: 0 is the in-progress request, 1 the not-started one
        // and 2 the completed one, matching the title order in initViews.
        requests.add(firstRequest);
        requests.add(secondRequest);
        requests.add(thirdRequest);

        // Every tab starts at page 1 with 10 records per page; after this only CurPage changes.
        for (int i = 0; i < requests.size(); i++) {
            PagePara pagePara = new PagePara();
            pagePara.PageSize = 10;
            pagePara.CurPage = 1;
            requests.get(i).PagePara = pagePara;

        }
        firstRequest.RepayState = 100;//进行中的状态
        secondRequest.RepayState = 0;//未开始的状态
        thirdRequest.RepayState = 200;//已完成(正常)的状态

        //设置刷新页面的动画
        firstRefreshLayout.setRefreshing(true);
        //更新数据
        loadRecords(0);

    }

    /**
     * 页面的头部布局的初始化
     */
    private void setupHeader() {
        mTvHeaderLeft.setText(R.string.icon_more_white_back);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.repayment_record_title);
    }

    /**
     * 页面的展示
     */
    private void initViews() {
        setupHeader();

        inflater = LayoutInflater.from(this);
        // All three pages come from the same layout, so each page holds its own copies of the
        // rv_resp and sw_resp views.
        firstPageView = inflater.inflate(R.layout.view_swipe_refresh, null);
        secondPageView = inflater.inflate(R.layout.view_swipe_refresh, null);
        thirdPageView = inflater.inflate(R.layout.view_swipe_refresh, null);
        pageViews.clear();
        pageViews.add(firstPageView);
        pageViews.add(secondPageView);
        pageViews.add(thirdPageView);

        Resources resources = getResources();
        // Titles are in the same order as pageViews and as the RepayState values set in initData.
        String[] titles = new String[]{resources.getString(R.string.repayment_page_running), resources.getString(R.string.repayment_page_schedule), resources.getString(R.string.repayment_page_finish)};
        pagerAdapter = new ViewPagerAdapter(pageViews, titles);
        mVpRepaymentRecord.setAdapter(pagerAdapter);
        // The activity itself listens for page changes; onPageSelected reloads page 1 of whichever
        // tab becomes current.
        mVpRepaymentRecord.addOnPageChangeListener(this);
        mTbRepaymentRecord.setupWithViewPager(mVpRepaymentRecord);
        mTbRepaymentRecord.setTabMode(TabLayout.MODE_FIXED);
        mTbRepaymentRecord.setTabTextColors(getResources().getColor(R.color.colorDeep_grey2), getResources().getColor(R.color.colorRoyalBlue));
        mTbRepaymentRecord.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorRoyalBlue));

        firstRecordAdapter = new RepaymentRecordAdapter(this, new ArrayList<RepaymentRecordModel>(), iconFont);
        secondRecordAdapter = new RepaymentRecordAdapter(this, new ArrayList<RepaymentRecordModel>(), iconFont);
        thirdRecordAdapter = new RepaymentRecordAdapter(this, new ArrayList<RepaymentRecordModel>(), iconFont);
        // Lookups go through each page view rather than the activity, because the same ids repeat
        // on every page.
        firstRecyclerView = firstPageView.findViewById(R.id.rv_resp);
        secondRecyclerView = secondPageView.findViewById(R.id.rv_resp);
        thirdRecyclerView = thirdPageView.findViewById(R.id.rv_resp);
        firstRefreshLayout = firstPageView.findViewById(R.id.sw_resp);
        secondRefreshLayout = secondPageView.findViewById(R.id.sw_resp);
        thirdRefreshLayout = thirdPageView.findViewById(R.id.sw_resp);

        //先将各页的控件存入集合
        recyclerViews.add(firstRecyclerView);
        recyclerViews.add(secondRecyclerView);
        recyclerViews.add(thirdRecyclerView);
        recordAdapters.add(firstRecordAdapter);
        recordAdapters.add(secondRecordAdapter);
        recordAdapters.add(thirdRecordAdapter);
        refreshLayouts.add(firstRefreshLayout);
        refreshLayouts.add(secondRefreshLayout);
        refreshLayouts.add(thirdRefreshLayout);

        // The index i passed to each listener factory is the tab index later used to pick that
        // tab's request, adapter and refresh layout.
        for (int i = 0; i < 3; i++) {
            recordAdapters.get(i).bindToRecyclerView(recyclerViews.get(i));
            recyclerViews.get(i).setLayoutManager(new LinearLayoutManager(this));
            recordAdapters.get(i).setOnItemClickListener(createItemClickListener(i));
            refreshLayouts.get(i).setOnRefreshListener(createRefreshListener(i));
            refreshLayouts.get(i).setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.colorRoyalBlue));

            // Setting the empty view from a layout id inflates it against the bound RecyclerView,
            // so bindToRecyclerView above has to run first; the text view is then read from that
            // inflated empty view.
            recordAdapters.get(i).setEmptyView(R.layout.empty_view);
            TextView textView = (TextView) recordAdapters.get(i).getEmptyView().findViewById(R.id.tv_text);
            textView.setText(R.string.repayment_empty);

        }

        firstRecyclerView.setAdapter(firstRecordAdapter);
        secondRecyclerView.setAdapter(secondRecordAdapter);
        thirdRecyclerView.setAdapter(thirdRecordAdapter);

        // Each load-more listener carries its own tab's index and is tied to that tab's
        // RecyclerView.
        firstRecordAdapter.setOnLoadMoreListener( createLoadMoreListener(0), firstRecyclerView);
        secondRecordAdapter.setOnLoadMoreListener(createLoadMoreListener(1), secondRecyclerView);
        thirdRecordAdapter.setOnLoadMoreListener(createLoadMoreListener(2), thirdRecyclerView);


    }

    /**
     * The click listener reads the record from the adapter that fired the click, so one factory
     * serves all three tabs.
     */
    private BaseQuickAdapter.OnItemClickListener createItemClickListener(final int i) {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RepaymentRecordModel repaymentRecordModel = (RepaymentRecordModel) adapter.getData().get(position);
                Intent intent = new Intent(RepaymentRecordActivity.this, RepaymentRecordDetailActivity.class);
                // The extra key must match the one RepaymentRecordDetailActivity reads in its
                // onCreate.
                intent.putExtra("RepayBillCode", repaymentRecordModel.RepayBillCode);
                startActivity(intent);

            }
        };
    }

    /**
     * Fetches the page named by the tab's request and applies it to that tab's adapter: page 1
     * replaces the list and later pages append. Request, adapter and refresh layout are captured
     * before the call, so a reply that arrives after the user has switched tabs still updates the
     * tab that asked.
     */
    private void loadRecords(final int index) {
        final PostRepayRequest request = requests.get(index);
        final RepaymentRecordAdapter adapter = recordAdapters.get(index);
        final SwipeRefreshLayout refreshLayout = refreshLayouts.get(index);
        apiService.getRepayList(request).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<RepayListResult>() {
            @Override
            public void onError2(int type, String what) {
                Toast.makeText(RepaymentRecordActivity.this, what, Toast.LENGTH_SHORT).show();
                refreshLayout.setRefreshing(false);
                // A failed load-more steps CurPage back so the next load-more asks for the same
                // page again; a failed page 1 leaves whatever the list already showed.
                if (request.PagePara.CurPage > 1) {
                    request.PagePara.CurPage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(RepayListResult repayListResults) {
                ErrorModel errorModel = repayListResults.error;
                // ErrorCode 0 means success; any other code shows ErrorMsg and does the same
                // rollback as onError2.
                if (errorModel.ErrorCode == 0) {
                    if (request.PagePara.CurPage == 1) { //第一页
                        int count = repayListResults.RepayList.size();
                        adapter.setNewData(repayListResults.RepayList);
                        refreshLayout.setRefreshing(false);
                        // Load-more stays on only while fewer records are shown than ItemCount;
                        // with ItemCount 25 and 10 per page, page 1 shows 10, and 10 < 25 enables
                        // it.
                        if (count >= repayListResults.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }

                    } else {
                        // The total adds the records already shown to the new page and is taken
                        // before addData; continuing the example, page 2 gives 10 + 10 = 20 < 25,
                        // and page 3 gives 20 + 5 = 25, which ends loading.
                        int count = adapter.getData().size() + repayListResults.RepayList.size();
                        adapter.addData(repayListResults.RepayList);
                        adapter.loadMoreComplete();
                        if (count >= repayListResults.PagePara.ItemCount) {  //没有下页了

                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    Toast.makeText(RepaymentRecordActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                    refreshLayout.setRefreshing(false);
                    if (request.PagePara.CurPage > 1) {
                        request.PagePara.CurPage--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, this, false));
    }

    private SwipeRefreshLayout.OnRefreshListener createRefreshListener(final int index) {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets CurPage to 1 and reloads.
                requests.get(index).PagePara.CurPage = 1;
                // Keeps the spinner showing until loadRecords' callback turns it off.
                refreshLayouts.get(index).setRefreshing(true);
                loadRecords(index);
            }
        };
    }

    private BaseQuickAdapter.RequestLoadMoreListener createLoadMoreListener(final int i) {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // CurPage is raised before the request is sent; loadRecords lowers it again if
                // that page fails.
                requests.get(i).PagePara.CurPage++;
                loadRecords(i);
            }
        };
    }

    @OnClick(R.id.tv_header_left)
    void Back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_record);
        ButterKnife.bind(this);

        // initViews must run first: initData uses firstRefreshLayout, and loadRecords needs the
        // adapter and refresh-layout lists that initViews fills.
        initViews();
        initData();
    }


    /**
     * ViewPager滑动过程中的方法
     *
     * @param i               position
     * @param v               positionOffset
     * @param positionOffset1 positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int i, float v, int positionOffset1) {

    }

    /**
     * 选择页面时执行的函数
     *
     * @param position position
     */
    @Override
    public void onPageSelected(int position) {
        // Each time a tab becomes current, its list is refetched from page 1 and replaced, and the
        // spinner shows until the reply arrives.
        requests.get(position).PagePara.CurPage = 1;
        refreshLayouts.get(position).setRefreshing(true);
        loadRecords(position);
    }

    /**
     * ViewPager滑动状态改变时执行的函数
     *
     * @param position state
     */
    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
