/*
 * Shows one oil-card assignment record, passed in the launching Intent under "detail", on three
 * tabbed pages: basic info, a paged list of single distributions, and a list of progress records.
 * onCreate binds the header views and reads the record. It then builds the pages in initViews, and
 * bindAssignDetail fills the basic-info fields and sends two requests through ApiRepository. The
 * list request and pageParam share one PageParaBean, so pull-to-refresh and load-more only change
 * pageParam.pageNo and send the same request again; failure handlers roll that number back. Both
 * requests deliver results through ProgressSubscriber, bound to the activity lifecycle.
 */
package com.evlatra.qiyunlogistics.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DistributeRecordProgressAdapter;
import com.evlatra.qiyunlogistics.adapter.OilCardDistributeDetailAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordProgressBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSingleAssignDetailListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SingleDistributeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for pager changes, pull-to-refresh on the list page and the
 * list adapter's load-more.
 */
public class OilCardDistributeDetailActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tb_distribute)
    TabLayout mTbDistribute;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;

    @BindView(R.id.tv_layout_header)
    RelativeLayout mTvLayoutHeader;
    @BindView(R.id.vp_distribute)
    ViewPager mVpDistribute;
    /**
     * Inflated in initViews; each is one pager page and is never attached to the activity's layout
     * directly.
     */
    private View basicInfoPage;
    private View progressPage;
    private View detailPage;
    ViewPagerAdapter pagerAdapter;
    /**
     * Order fixes the tab index: 0 basic info, 1 distribution list, 2 progress list. The titles
     * array in initViews follows the same order.
     */
    List<View> pageViews = new ArrayList<>();


    /**
     * Both are found in pageViews.get(1), the page inflated from the progress layout, and together
     * show the paged distribution list.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView listRecycler;
    OilCardDistributeDetailAdapter oilCardAdapter;

    /**
     * Read from the Intent in onCreate; its assignId keys both requests and its other fields feed
     * the basic-info page.
     */
    AssignRecordBean assignRecord;

    /**
     * Created in bindAssignDetail, so no request may be sent before that method runs.
     */
    ApiRepository apiRepository;

    ImageView oilCardIcon;
    TextView oilCardTypeText;
    TextView payMoneyText;
    TextView assignStateText;
    TextView assignSerialText;
    TextView applicationTimeText;
    TextView payInfoText;

    /**
     * Looked up from the detail page in initViews; no method in this class sets their content
     * afterwards.
     */
    TextView detailLabelOne;
    TextView detailLabelTwo;
    TextView detailLabelThree;
    View detailDividerOne;
    View detailDividerTwo;
    View detailDividerThree;
    View detailDividerFour;
    RelativeLayout leftInfoLayout;
    RelativeLayout middleInfoLayout;
    RelativeLayout rightInfoLayout;
    TextView detailValueOne;
    TextView detailValueTwo;
    TextView detailValueThree;
    TextView detailValueFour;
    TextView detailValueFive;
    TextView detailValueSix;
    TextView detailValueSeven;
    TextView detailValueEight;
    TextView detailValueNine;

    RecyclerView progressRecycler;
    DistributeRecordProgressAdapter progressAdapter;

    /**
     * Same object as listRequest.pageBean, so any change to pageNo here is what the next list
     * request sends.
     */
    PageParaBean pageParam;
    PostSingleAssignDetailListRequestBean listRequest;


    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    /**
     * Fetches every progress record for this assignment in one call, with no paging.
     */
    private void loadProgressRecords() {
        GeneralRequestBean bean = new GeneralRequestBean();
        bean.assignId = assignRecord.assignId;
        apiRepository.getAssignRecordProgress(bean).compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<List<AssignRecordProgressBean>>>(new ProgressSubscriber.ResultListener<BaseResponseBean<List<AssignRecordProgressBean>>>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(OilCardDistributeDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponseBean<List<AssignRecordProgressBean>> listBaseResponseBean) {
                        BaseBodyBean<List<AssignRecordProgressBean>> baseBean = listBaseResponseBean.body;
                        // retValue 0 marks success; any other value shows the server's resultMsg
                        // instead.
                        if (baseBean.retValue == 0) {
                            // A null or empty list leaves the adapter's current rows as they are.
                            if (baseBean.data != null && baseBean.data.size() != 0) {
                                progressAdapter.setNewData(listBaseResponseBean.body.data);
                            }
                        } else {
                            Toast.makeText(OilCardDistributeDetailActivity.this, baseBean.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true, true));
    }

    /**
     * Starts at page 1 with 50 rows per page and sends the first list request at once.
     */
    private void initListRequest() {
        listRequest = new PostSingleAssignDetailListRequestBean();
        listRequest.assignId = assignRecord.assignId;

        pageParam = new PageParaBean();
        pageParam.pageNo = 1;
        pageParam.pageSize = 50;
        listRequest.pageBean = pageParam;

        loadDistributeList();
    }

    private void bindAssignDetail() {
        // Must be created before initListRequest and loadProgressRecords at the end of this
        // method, which both use it.
        apiRepository = new ApiRepository();
        // Types other than 0 and 1 keep whatever icon and text the layout declares.
        switch (assignRecord.oilcardType) {
            case 1:
                oilCardIcon.setImageResource(R.mipmap.ss_205);
                oilCardTypeText.setText(R.string.he_you);
                break;
            case 0:
                oilCardIcon.setImageResource(R.mipmap.ss_204);
                oilCardTypeText.setText(R.string.zhong_you);
                break;
        }
        payMoneyText.setText(StringUtils.formatMoney(assignRecord.payMoney));

        // Enum descriptions come from preferences under "Enums"; the assignment-state entry is
        // turned into a value-to-description map so the record's state code can be shown as text.
        Map<String, FilterTypeModel> enumMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
        Map<Object, String> assignStateMap = new HashMap<>();
        for (FilterItemModel itemModel : enumMap.get("OilSecondarycardAssignSecondarycardAssignStateEnum").enumItemList) {
            assignStateMap.put(itemModel.value, itemModel.appDescription);
        }
        // A state with no matching enum item gets null from the map.
        assignStateText.setText(assignStateMap.get(assignRecord.assignState));

        // Only state 10 uses the done colour; every other state, including unknown ones, is shown
        // in red2.
        if (assignRecord.assignState == 10) {
            assignStateText.setTextColor(ColorUtils.getColor(getResources(), R.color.assign_state_done));
        } else {
            assignStateText.setTextColor(ColorUtils.getColor(getResources(), R.color.red2));
        }

        assignSerialText.setText(assignRecord.assignSerial);
        applicationTimeText.setText(assignRecord.applicationTime);

        // payType 0 formats the sub-oil-account amount with the coupon amount; any other payType
        // formats the oil-loan amount with the coupon amount, each in its own string template.
        if (assignRecord.payType == 0) {
            payInfoText.setText(StringUtils.formatString(getResources(), R.string.zyfs_yhye_tips, StringUtils.formatMoney(assignRecord.paySuboilAccountMoney),
                    StringUtils.formatMoney(assignRecord.couponMoney)));
        } else {
            payInfoText.setText(StringUtils.formatString(getResources(), R.string.zyfs_zyje_tips, StringUtils.formatMoney(assignRecord.oilloanMoney),
                    StringUtils.formatMoney(assignRecord.couponMoney)));
        }

        // Both requests are sent here one after the other; neither waits for the other's result.
        initListRequest();
        loadProgressRecords();
    }

    /**
     * Sets a white status bar and header with black text, and renders the back arrow through the
     * icon typeface.
     */
    private void setupHeader(){
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mTvLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(),R.color.white));
        mTvHeaderLeft.setText(R.string.font_icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.assign_detail);
        mTvHeaderCenter.setTextColor(Color.BLACK);
        mTvHeaderLeft.setTextColor(Color.BLACK);
    }
    /**
     * Must run before bindAssignDetail, because that method writes into the views looked up here.
     */
    private void initViews() {
        setupHeader();
        LayoutInflater mInflater = LayoutInflater.from(this);
        basicInfoPage = mInflater.inflate(R.layout.oil_card_distribute_basic_info, null);
        progressPage = mInflater.inflate(R.layout.oil_card_distribute_progress, null);
        detailPage = mInflater.inflate(R.layout.oil_card_distribute_detail, null);
        // Clearing first keeps the list at exactly three pages if this runs again.
        pageViews.clear();
        pageViews.add(basicInfoPage);
        pageViews.add(progressPage);
        pageViews.add(detailPage);
        String[] titles = {getResources().getString(R.string.fpjb), getResources().getString(R.string.fpjd), getResources().getString(R.string.fpxq)};
        pagerAdapter = new ViewPagerAdapter(pageViews, titles);
        mVpDistribute.setAdapter(pagerAdapter);

        mVpDistribute.addOnPageChangeListener(this);
        // Links the tabs to the pager so selecting a tab and swiping stay in step.
        mTbDistribute.setupWithViewPager(mVpDistribute);
        mTbDistribute.setTabMode(TabLayout.MODE_FIXED);

        //设置标签文字颜色
        mTbDistribute.setTabTextColors(this.getResources().getColor(R.color.black_80), this.getResources().getColor(R.color.colorPrimary));
        mTbDistribute.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.colorPrimary));  //设置tab选中的标签的下划线的颜色

        // The refreshable distribution list sits on page index 1.
        refreshLayout = pageViews.get(1).findViewById(R.id.srl_refresh);
        listRecycler = pageViews.get(1).findViewById(R.id.rv_distribute);
        // Starts empty; the first page of data arrives through loadDistributeList.
        oilCardAdapter = new OilCardDistributeDetailAdapter(new ArrayList<SingleDistributeBean>());
        listRecycler.setAdapter(oilCardAdapter);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        // Load-more callbacks for this recycler go to onLoadMoreRequested.
        oilCardAdapter.setOnLoadMoreListener(this, listRecycler);

        oilCardIcon = basicInfoPage.findViewById(R.id.iv_oil_card_icon);
        oilCardTypeText = basicInfoPage.findViewById(R.id.tv_oil_card_type_text);
        payMoneyText = basicInfoPage.findViewById(R.id.tv_pay_money_text);
        assignStateText = basicInfoPage.findViewById(R.id.tv_assign_state_text);
        assignSerialText = basicInfoPage.findViewById(R.id.tv_assign_serial_text);
        applicationTimeText = basicInfoPage.findViewById(R.id.tv_application_time_text);
        payInfoText = basicInfoPage.findViewById(R.id.tv_pay_info_text);

        leftInfoLayout = detailPage.findViewById(R.id.rl_left_info);
        middleInfoLayout = detailPage.findViewById(R.id.rl_middle_info);
        rightInfoLayout = detailPage.findViewById(R.id.rl_right_info);
        detailLabelOne = detailPage.findViewById(R.id.tv_detail_label_one);
        detailLabelTwo = detailPage.findViewById(R.id.tv_detail_label_two);
        detailLabelThree = detailPage.findViewById(R.id.tv_detail_label_three);
        detailDividerOne = detailPage.findViewById(R.id.v_detail_divider_one);
        detailDividerTwo = detailPage.findViewById(R.id.v_detail_divider_two);
        detailDividerThree = detailPage.findViewById(R.id.v_detail_divider_three);
        detailDividerFour = detailPage.findViewById(R.id.v_detail_divider_four);
        detailValueOne = detailPage.findViewById(R.id.tv_detail_value_one);
        detailValueTwo = detailPage.findViewById(R.id.tv_detail_value_two);
        detailValueThree = detailPage.findViewById(R.id.tv_detail_value_three);
        detailValueFour = detailPage.findViewById(R.id.tv_detail_value_four);
        detailValueFive = detailPage.findViewById(R.id.tv_detail_value_five);
        detailValueSix = detailPage.findViewById(R.id.tv_detail_value_six);
        detailValueSeven = detailPage.findViewById(R.id.tv_detail_value_seven);
        detailValueEight = detailPage.findViewById(R.id.tv_detail_value_eight);
        detailValueNine = detailPage.findViewById(R.id.tv_detail_value_nine);

        // The progress-record list sits on the third page, inflated from the detail layout.
        progressRecycler = detailPage.findViewById(R.id.rv_progress);
        progressAdapter = new DistributeRecordProgressAdapter(new ArrayList<AssignRecordProgressBean>());

        progressRecycler.setLayoutManager(new LinearLayoutManager(this));
        progressRecycler.setAdapter(progressAdapter);


    }

    /**
     * Sends listRequest for the page now in pageParam.pageNo. Page 1 replaces the rows and stops
     * the refresh spinner. Later pages are appended. Either way the load-more footer is then set
     * to finished or ready.
     */
    private void loadDistributeList() {
        apiRepository.getSingleAssignDetailList(listRequest).compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<ListDataBean<SingleDistributeBean>>>(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<SingleDistributeBean>>>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        refreshLayout.setRefreshing(false);
                        // Only a load-more page is rolled back. Example: load-more moved pageNo
                        // from 2 to 3 and the call fails, so pageNo returns to 2 and the next
                        // load-more asks for 3 again. A failed first page simply stays at 1.
                        if (pageParam.pageNo > 1) {
                            pageParam.pageNo--;
                            oilCardAdapter.loadMoreFail();
                        }
                        Toast.makeText(OilCardDistributeDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponseBean<ListDataBean<SingleDistributeBean>> baseListResponseBean) {

                        BaseBodyBean<ListDataBean<SingleDistributeBean>> baseBean = baseListResponseBean.body;
                        if (baseBean.retValue == 0) {
                            if (baseBean.data != null && baseBean.data.pageBean.list != null) {
                                List<SingleDistributeBean> data = baseBean.data.pageBean.list;
                                // The page number echoed in the response, not pageParam, decides
                                // whether rows are replaced or appended.
                                if (baseBean.data.pageBean.pageNo == 1) {
                                    oilCardAdapter.setNewData(data);
                                    refreshLayout.setRefreshing(false);
                                } else {
                                    oilCardAdapter.addData(data);
                                }
                                // Example: with pages 4, receiving page 4 turns load-more off and
                                // shows the end footer, while page 2 keeps it on and marks the
                                // load complete.
                                if (baseListResponseBean.body.data.pageBean.pageNo == baseListResponseBean.body.data.pageBean.pages) {
                                    oilCardAdapter.setEnableLoadMore(false);
                                    oilCardAdapter.loadMoreEnd();
                                } else {
                                    oilCardAdapter.setEnableLoadMore(true);
                                    oilCardAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A server error code gets the same rollback and spinner reset as a
                            // transport error in onError2.
                            refreshLayout.setRefreshing(false);
                            if (pageParam.pageNo > 1) {
                                pageParam.pageNo--;
                                oilCardAdapter.loadMoreFail();
                            }
                            Toast.makeText(OilCardDistributeDetailActivity.this, baseBean.resultMsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, this, false));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_distibute_detail);
        ButterKnife.bind(this);
        // The extra must be an AssignRecordBean; initViews does not use it, but bindAssignDetail
        // and both requests read its fields.
        assignRecord = (AssignRecordBean) getIntent().getSerializableExtra("detail");
        // Views first, then data: bindAssignDetail writes into views that initViews looks up.
        initViews();
        bindAssignDetail();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes loadDistributeList replace the rows rather than append them.
        pageParam.pageNo = 1;
        loadDistributeList();
    }

    /**
     * Called by the list adapter when the user scrolls to its end while load-more is enabled.
     */
    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request. A failed load is rolled back, so the next load-more
        // retries that page.
        pageParam.pageNo++;
        loadDistributeList();
    }
}
