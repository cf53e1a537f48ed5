/*
 * Shows a credit line: a header with the available, total, used and frozen amounts, and three
 * swipeable tabs, each holding a paged list of transaction records. initTabs builds the three
 * pages and starts the first loads; loadCreditInfo fills the header, and loadRecords fetches one
 * page for one tab. The type argument of loadRecords both picks the tab (1 the first, 3 the
 * second, 0 the third) and is passed to DateUtils to set the start of the date range. Each tab
 * keeps its own page counter: pull-to-refresh and tab selection reset it to 1, load-more raises
 * it, and a failed load-more steps it back. When the credit state calls for it, the header shows a
 * frozen hint whose middle part opens a dialog with the reason.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CreditAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.RelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionRecordListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionrecordModel;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionrecordRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.inputDateModel;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own page-change listener in initTabs, so selecting a tab runs onPageSelected
 * and reloads that tab.
 */
public class CreditLineActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shows the back glyph drawn with iconFont; its click is tied to Back by the binding class.
     */
    @BindView(R.id.mTvHeaderleft)
    TextView mTvHeaderleft;//顶部左边

    @BindView(R.id.mTvBalance)
    TextView mTvBalance;//信用额度余额

    @BindView(R.id.mTvFrozenHint)
    TextView mTvFrozenHint;//冻结信息

    @BindView(R.id.mTvCreditAll)
    TextView mTvCreditAll;//信用额度总额

    @BindView(R.id.mTvCreditUsed)
    TextView mTvCreditUsed;//信用额度已用

    @BindView(R.id.mTvCreditFrozen)
    TextView mTvCreditFrozen;//信用额度已冻结

    @BindView(R.id.mTabLayoutCredit)
    TabLayout mTabLayoutCredit;//标题栏

    /**
     * Views of the first tab (position 0, type 1): the inflated page, its refresh layout, its list
     * and its adapter; the two groups below follow the same pattern for types 3 and 0.
     */
    private View firstTabView;
    private SwipeRefreshLayout firstTabRefresh;
    private RecyclerView firstTabList;
    private CreditAdapter firstTabAdapter;

    private View secondTabView;
    private SwipeRefreshLayout secondTabRefresh;
    private RecyclerView secondTabList;
    private CreditAdapter secondTabAdapter;

    private View thirdTabView;
    private SwipeRefreshLayout thirdTabRefresh;
    private RecyclerView thirdTabList;
    private CreditAdapter thirdTabAdapter;

    LayoutInflater inflater;//布局加载器

    @BindView(R.id.mVpCredit)
    ViewPager mVpCredit;

    /**
     * Replaced with a new instance on every loadCreditInfo and loadRecords call.
     */
    private ApiRepository creditService;
    /**
     * Rebuilt on each loadRecords call, so these hold only the latest request.
     */
    private PagePara pagePara;//请求数量模型
    TransactionrecordRequest recordRequest;//交易记录请求模型

    private ViewPagerAdapter pagerAdapter;
    /**
     * Pages in tab order; indexes 0 to 2 match the ViewPager position checked in onPageSelected
     * and the roots searched in initTabs.
     */
    List<View> pageViews = new ArrayList<>();

    /**
     * Created on first use in showFrozenReasonDialog and reused afterwards.
     */
    private ConfirmDialog dialog;//资金冻结状态提示dialog

    /**
     * Carries no id here; the binding class attaches it to the click of mTvHeaderleft.
     */
    @OnClick
    void Back(){
        finish();
    }

    /**
     * Current page per tab, 1-based as sent in PagePara.CurPage; raised before a load-more
     * request, reset to 1 on refresh or tab selection, and stepped back by failLoadMore.
     */
    int firstTabPage = 1;
    int secondTabPage = 1;
    int thirdTabPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);

        // Binding has to run before initHeader and initTabs, which use the bound views; before it
        // they are still null.
        ButterKnife.bind(this);

        initToolbar();
        initTabs();
    }

    private void initToolbar(){
        initHeader();
    }

    private void initHeader(){
        mTvHeaderleft.setTypeface(iconFont);
        mTvHeaderleft.setText(R.string.back);
    }

    /**
     * 加载额度相关信息
     */
    private void loadCreditInfo(){
        // Fetches the credit summary and fills the header; it runs from initTabs, from every
        // pull-to-refresh and from every tab selection, so the header is reloaded along with the
        // lists.
        creditService = new ApiRepository();
        creditService.getRelationCredit()
                .subscribe(new ProgressSubscriber<RelationCreditResult>(new ProgressSubscriber.ResultListener<RelationCreditResult>() {
                    @Override
                    public void onError2(int errorCode,String msg) {
                        Toast.makeText(CreditLineActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RelationCreditResult result) {
                        ErrorModel error = result.error;
                        // ErrorCode 0 means success; any other code shows ErrorMsg as a toast and
                        // leaves the header as it was.
                        if(error.ErrorCode == 0){
                            //加载成功
                            mTvBalance.setText(StringUtils.formatMoney(result.OrgCredit.CreditMoney.doubleValue()));//可用余额
                            mTvCreditAll.setText(StringUtils.formatMoney(result.OrgCredit.TotalCreditMoney.doubleValue()));//额度总额
                            mTvCreditUsed.setText(StringUtils.formatMoney(result.OrgCredit.CreditMoneyUsed.doubleValue()));//额度已用
                            mTvCreditFrozen.setText(StringUtils.formatMoney(result.OrgCredit.FrozenCreditMoney.doubleValue()));//额度已冻结
                            int state = result.OrgCredit.CreditState;
                            // CreditState 4 or 5 shows the hint; any other value hides it with
                            // INVISIBLE, which keeps its space in the layout.
                            if(state == 4 || state ==5){
                                mTvFrozenHint.setVisibility(View.VISIBLE);
                                // The movement method is what lets the ClickableSpan appended
                                // below receive taps.
                                mTvFrozenHint.setMovementMethod(LinkMovementMethod.getInstance());
                                // setText resets the hint first, so repeated loads do not pile up
                                // text; then hint1, the clickable hint2 carrying
                                // RelationFrozenReason, and hint3 are joined in that order.
                                mTvFrozenHint.setText(getResources().getString(R.string.credit_frozen_hint1));
                                mTvFrozenHint.append(buildFrozenReasonLink(getResources().getString(R.string.credit_frozen_hint2),
                                        result.RelationFrozenReason));
                                mTvFrozenHint.append(getResources().getString(R.string.credit_frozen_hint3));
                            }else{
                                mTvFrozenHint.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            Toast.makeText(CreditLineActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                },this,false));
    }


    /**
     * Steps the tab's page counter back after a failed load-more and marks its footer failed.
     */
    private void failLoadMore(int page, int type) {
        // Page 1 is a refresh, not a load-more, so there is no counter to roll back. Example: a
        // failed request for page 3 sets the counter back to 2, so the next load-more asks for
        // page 3 again. Type 1 maps to the first tab, 3 to the second, and any other value to the
        // third.
        if (page > 1) {
            if (type == 1) {
                firstTabPage--;
                firstTabAdapter.loadMoreFail();
            } else if (type == 3) {
                secondTabPage--;
                secondTabAdapter.loadMoreFail();
            } else {
                thirdTabPage--;
                thirdTabAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Requests one page of ten records for the tab chosen by type and merges it into that tab's
     * adapter. Page 1 replaces the list and later pages append; both compare the list size with
     * the server's ItemCount to decide whether load-more stays on. Success, server error and
     * request failure all stop the tab's refresh spinner.
     */
    private void loadRecords(final int page, final int type) {
        creditService = new ApiRepository();
        pagePara = new PagePara();
        recordRequest = new TransactionrecordRequest();
        pagePara.CurPage = page;
        pagePara.PageSize = 10;
        recordRequest.pagePara = pagePara;
        inputDateModel date = new inputDateModel();
        // The range runs from DateUtils.getMonthsAgoDate(type) to today.
        date.EndInputDate = DateUtils.getToday();
        date.StrInputDate = DateUtils.getMonthsAgoDate(type);
        // Type 0 sends empty strings for both dates instead of a range.
        if(type == 0){
            date.EndInputDate = "";
            date.StrInputDate = "";
        }
        recordRequest.inputDate = date;
        creditService.getTransactionRecordList(recordRequest)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<TransactionRecordListResult>() {

                    @Override
                    public void onError2(int errorCode,String msg) {
                        Toast.makeText(CreditLineActivity.this, msg, Toast.LENGTH_SHORT).show();
                        failLoadMore(page, type);
                        if(type == 1){
                            firstTabRefresh.setRefreshing(false);
                        }else if(type == 3){
                            secondTabRefresh.setRefreshing(false);
                        }else{
                            thirdTabRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(TransactionRecordListResult result) {
                        if (result.error.ErrorCode == 0) {
                            //加载成功
                            if(page == 1){
                                //第一页
                                int pageSize2 = result.Transactionrecord.size();
                                if(type == 1){
                                    firstTabAdapter.setNewData(result.Transactionrecord);
                                    firstTabRefresh.setRefreshing(false);
                                    // Load-more stays on only while the first page holds fewer
                                    // records than ItemCount; for example ItemCount 25 with 10
                                    // records returned gives 10 < 25, so it is enabled, while 7 of
                                    // 7 turns it off.
                                    if(pageSize2 >= result.pagePara.ItemCount){
                                        firstTabAdapter.setEnableLoadMore(false);
                                    }else{
                                        firstTabAdapter.setEnableLoadMore(true);
                                    }
                                }else if(type == 3){
                                    secondTabAdapter.setNewData(result.Transactionrecord);
                                    secondTabRefresh.setRefreshing(false);
                                    if(pageSize2 >= result.pagePara.ItemCount){
                                        secondTabAdapter.setEnableLoadMore(false);
                                    }else{
                                        secondTabAdapter.setEnableLoadMore(true);
                                    }
                                }else if(type == 0){
                                    thirdTabAdapter.setNewData(result.Transactionrecord);
                                    thirdTabRefresh.setRefreshing(false);
                                    if(pageSize2 >= result.pagePara.ItemCount){
                                        thirdTabAdapter.setEnableLoadMore(false);
                                    }else{
                                        thirdTabAdapter.setEnableLoadMore(true);
                                    }
                                }
                            }else{
                                //下一页
                                if(type == 1){
                                    // The total is taken before addData, adding the size already
                                    // shown to the size of the new page. Continuing ItemCount 25:
                                    // page 2 gives 10 + 10 = 20, still below, so load-more stays
                                    // on; page 3 gives 20 + 5 = 25, so load-more is turned off and
                                    // the footer shows its end state.
                                    int countpage = firstTabAdapter.getData().size() + result.Transactionrecord.size();
                                    firstTabAdapter.addData(result.Transactionrecord);
                                    // loadMoreComplete ends the loading footer before loadMoreEnd
                                    // or re-enabling sets its next state.
                                    firstTabAdapter.loadMoreComplete();
                                    if(countpage >=  result.pagePara.ItemCount){
                                        firstTabAdapter.setEnableLoadMore(false);
                                        firstTabAdapter.loadMoreEnd();
                                    }else{
                                        firstTabAdapter.setEnableLoadMore(true);
                                    }
                                }else if(type == 3){
                                    int countpage = secondTabAdapter.getData().size() + result.Transactionrecord.size();
                                    secondTabAdapter.addData(result.Transactionrecord);
                                    secondTabAdapter.loadMoreComplete();
                                    if(countpage >=  result.pagePara.ItemCount){
                                        secondTabAdapter.setEnableLoadMore(false);
                                        secondTabAdapter.loadMoreEnd();
                                    }else{
                                        secondTabAdapter.setEnableLoadMore(true);
                                    }
                                }else if(type == 0){
                                    int countpage = thirdTabAdapter.getData().size() + result.Transactionrecord.size();
                                    thirdTabAdapter.addData(result.Transactionrecord);
                                    thirdTabAdapter.loadMoreComplete();
                                    if(countpage >=  result.pagePara.ItemCount){
                                        thirdTabAdapter.setEnableLoadMore(false);
                                        thirdTabAdapter.loadMoreEnd();
                                    }else{
                                        thirdTabAdapter.setEnableLoadMore(true);
                                    }
                                }
                            }
                        } else {
                            // On a server error the spinner is stopped, and a failed load-more
                            // rolls the page counter back and marks the footer failed.
                            failLoadMore(page, type);
                            if(type == 1){
                                firstTabRefresh.setRefreshing(false);
                            }else if(type == 3){
                                secondTabRefresh.setRefreshing(false);
                            }
                            if(type == 0){
                                thirdTabRefresh.setRefreshing(false);
                            }
                            Toast.makeText(CreditLineActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this,false));

    }

    /**
     * Builds the three tab pages, wires each one's refresh, load-more and item clicks, then starts
     * the header load and the first page of every tab. All three pages inflate one layout, so each
     * page's views are looked up through its own root in pageViews.
     */
    private void initTabs() {
        inflater = LayoutInflater.from(this);
        firstTabView = inflater.inflate(R.layout.item_viewpager_listview, null);
        secondTabView = inflater.inflate(R.layout.item_viewpager_listview, null);
        thirdTabView = inflater.inflate(R.layout.item_viewpager_listview, null);
        // Cleared first so a second call does not leave more than three pages.
        pageViews.clear();
        pageViews.add(firstTabView);
        pageViews.add(secondTabView);
        pageViews.add(thirdTabView);
        Resources res = getResources();
        //为tablayout的每个tab设置title
        String[] titles = {res.getString(R.string.all_credit_line),res.getString(R.string.three_month_credit),res.getString(R.string.freeze_credit)};
        // Titles are given in the same order as pageViews.
        pagerAdapter = new ViewPagerAdapter(pageViews, titles);
        mVpCredit.setAdapter(pagerAdapter);
        // Page changes reach onPageSelected, which reloads the selected tab.
        mVpCredit.addOnPageChangeListener(this);
        //绑定viewpager和tablayout
        mTabLayoutCredit.setupWithViewPager(mVpCredit);
        mTabLayoutCredit.setTabMode(TabLayout.MODE_FIXED);
        mTabLayoutCredit.setTabTextColors(getResources().getColor(R.color.colorSubTitle)
                , getResources().getColor(R.color.colorCustom));
        mTabLayoutCredit.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorCustom));

        firstTabRefresh = pageViews.get(0).findViewById(R.id.mSwipeRefreshLayout);
        firstTabRefresh.setColorSchemeColors(res.getColor(R.color.colorCustom));
        // The spinner starts on because this tab's first page is requested at the end of this
        // method; loadRecords turns it off.
        firstTabRefresh.setRefreshing(true);
        firstTabRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the header too, turns load-more off while page 1 is fetched and
                // resets the counter; the page-1 result turns load-more back on if more records
                // exist.
                loadCreditInfo();
                firstTabAdapter.setEnableLoadMore(false);
                firstTabPage = 1;
                loadRecords(firstTabPage,1);
            }
        });

        firstTabList = pageViews.get(0).findViewById(R.id.mListView);
        firstTabList.setLayoutManager(new LinearLayoutManager(this));

        firstTabAdapter = new CreditAdapter(this, new ArrayList<TransactionrecordModel>(),iconFont);
        firstTabAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request; if the request fails, failLoadMore
                // steps it back.
                firstTabPage++;
                loadRecords(firstTabPage,1);
            }
        },firstTabList);
        // 0 triggers load-more only once the list reaches its last item.
        firstTabAdapter.setPreLoadNumber(0);
        // Off until a first page shows there are more records than were returned.
        firstTabAdapter.setEnableLoadMore(false);
        // Lets the empty view show together with any header.
        firstTabAdapter.setHeaderAndEmpty(true);
        firstTabAdapter.setEmptyView(R.layout.empty_nones);
        TextView firstMsg = (TextView) firstTabAdapter.getEmptyView()
                .findViewById(R.id.mTvEmptyViewMsg);
        firstMsg.setText(R.string.empty_credit_tab1);
        firstTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransactionrecordModel model = ((TransactionrecordModel) adapter.getData().get(position));
                // RecordType 101 opens the bill repayment detail by EventID; any other type opens
                // the transaction detail with type 2 and the whole record.
                if(model.RecordType == 101){
                    Intent intent = new Intent(CreditLineActivity.this, BillRepayDetailActivity.class);
                    intent.putExtra("billRepayID",model.EventID);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CreditLineActivity.this, TransitionDetailActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("model",model);
                    startActivity(intent);
                }
            }
        });
        firstTabList.setAdapter(firstTabAdapter);


        // The second tab repeats the first tab's setup with type 3 and its own counter and
        // adapter.
        secondTabRefresh = pageViews.get(1).findViewById(R.id.mSwipeRefreshLayout);
        secondTabRefresh.setColorSchemeColors(res.getColor(R.color.colorCustom));
        secondTabRefresh.setRefreshing(true);
        secondTabRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCreditInfo();
                secondTabAdapter.setEnableLoadMore(false);
                secondTabPage = 1;
                loadRecords(secondTabPage,3);
            }
        });

        secondTabList = pageViews.get(1).findViewById(R.id.mListView);
        secondTabList.setLayoutManager(new LinearLayoutManager(this));

        secondTabAdapter = new CreditAdapter(this, new ArrayList<TransactionrecordModel>(),iconFont);
        secondTabAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                secondTabPage++;
                loadRecords(secondTabPage,3);
            }
        },secondTabList);
        secondTabAdapter.setPreLoadNumber(0);
        secondTabAdapter.setEnableLoadMore(false);
        secondTabAdapter.setHeaderAndEmpty(true);
        secondTabAdapter.setEmptyView(R.layout.empty_nones);
        TextView secondMsg = (TextView) secondTabAdapter.getEmptyView()
                .findViewById(R.id.mTvEmptyViewMsg);
        secondMsg.setText(R.string.empty_credit_tab1);
        secondTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransactionrecordModel model = ((TransactionrecordModel) adapter.getData().get(position));
                if(model.RecordType == 101){
                    Intent intent = new Intent(CreditLineActivity.this, BillRepayDetailActivity.class);
                    intent.putExtra("billRepayID",model.EventID);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CreditLineActivity.this, TransitionDetailActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("model",model);
                    startActivity(intent);
                }
            }
        });
        secondTabList.setAdapter(secondTabAdapter);

        // The third tab repeats the setup with type 0, which requests records without a date
        // range.
        thirdTabRefresh = pageViews.get(2).findViewById(R.id.mSwipeRefreshLayout);
        thirdTabRefresh.setColorSchemeColors(res.getColor(R.color.colorCustom));
        thirdTabRefresh.setRefreshing(true);
        thirdTabRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCreditInfo();
                thirdTabAdapter.setEnableLoadMore(false);
                thirdTabPage = 1;
                loadRecords(thirdTabPage,0);
            }
        });

        thirdTabList = pageViews.get(2).findViewById(R.id.mListView);
        thirdTabList.setLayoutManager(new LinearLayoutManager(this));

        thirdTabAdapter = new CreditAdapter(this, new ArrayList<TransactionrecordModel>(),iconFont);
        thirdTabAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                thirdTabPage++;
                loadRecords(thirdTabPage,0);
            }
        },thirdTabList);
        thirdTabAdapter.setPreLoadNumber(0);
        thirdTabAdapter.setEnableLoadMore(false);
        thirdTabAdapter.setHeaderAndEmpty(true);
        thirdTabAdapter.setEmptyView(R.layout.empty_nones);
        TextView thirdMsg = (TextView) thirdTabAdapter.getEmptyView()
                .findViewById(R.id.mTvEmptyViewMsg);
        thirdMsg.setText(R.string.empty_credit_tab1);
        thirdTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransactionrecordModel model = ((TransactionrecordModel) adapter.getData().get(position));
                if(model.RecordType == 101){
                    Intent intent = new Intent(CreditLineActivity.this, BillRepayDetailActivity.class);
                    intent.putExtra("billRepayID",model.EventID);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CreditLineActivity.this, TransitionDetailActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("model",model);
                    startActivity(intent);
                }
            }
        });
        thirdTabList.setAdapter(thirdTabAdapter);

        // All three tabs load at once, so each page has data before it is first shown;
        // onPageSelected fetches the selected tab again on every switch.
        loadCreditInfo();
        loadRecords(firstTabPage,1);
        loadRecords(secondTabPage,3);
        loadRecords(thirdTabPage,0);

    }

    /**
     * Reuses one dialog; each call replaces the title with the given reason and sets the neutral
     * button to dismiss it.
     */
    public void showFrozenReasonDialog(String content) {
        if(dialog == null){
            dialog = new ConfirmDialog(this);
        }
        dialog.setTitleText(content);
        dialog.setNeutralText(R.string.i_know_it);
        dialog.setNeutralTextColor(R.color.colorCustom);
        dialog.setNeutralListener(new ConfirmDialog.DismissListener() {
            @Override
            public void onNeutralClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Covers the whole link text with a click span that shows the captured reason, plus a color
     * span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after it, such as hint3, outside both
     * spans.
     */
    private SpannableString buildFrozenReasonLink(String linkTxt, final String reason) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFrozenReasonDialog(reason);
            }
        };
        SpannableString spannable = new SpannableString(linkTxt);
        int txtLen = spannable.length();
        spannable.setSpan(new LinkSpan(listener), 0, txtLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xFF00FCFF), 0, txtLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Adapts a plain View.OnClickListener into a ClickableSpan so it can be attached to a range of
     * text.
     */
    class LinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener clickListener;

        public LinkSpan(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        /**
         * Draws the span in the paint's link color with no underline, replacing the default
         * underlined look of ClickableSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Every tab switch reloads the header and restarts the selected tab from page 1 with its
     * spinner on; positions 0, 1 and 2 map to types 1, 3 and 0 as in initTabs.
     */
    @Override
    public void onPageSelected(int position) {
        loadCreditInfo();
        if(position == 0){
            firstTabRefresh.setRefreshing(true);
            firstTabPage = 1;
            loadRecords(firstTabPage,1);
        }else if(position == 1){
            secondTabRefresh.setRefreshing(true);
            secondTabPage = 1;
            loadRecords(secondTabPage,3);
        }else if(position == 2){
            thirdTabRefresh.setRefreshing(true);
            thirdTabPage = 1;
            loadRecords(thirdTabPage,0);
        }
    }

    /**
     * Required by the listener interface; only page selection is used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
