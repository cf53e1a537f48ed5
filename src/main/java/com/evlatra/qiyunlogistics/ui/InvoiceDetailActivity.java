/*
 * Shows one invoice's details and its processing progress on two swipeable pages under a tab
 * strip. onCreate binds the header views, reads the invoice record from the launching intent's
 * "data" extra, builds both pages in initViews, and then initData fires two independent requests
 * keyed by the invoice id. One request fills the first page's text views; the other feeds the
 * progress list on the second page. Page views are looked up once in initViews and kept in fields
 * that the response callbacks later write to, so initViews must run before initData. Tapping the
 * link in the last progress row copies the adapter's link text to the clipboard.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.InvoiceDetailProgressAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceProgressFlatBean;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostInvoiceDetailInfoResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pager page-change listener and as the child-click listener of the progress list;
 * only the child click does any work.
 */
public class InvoiceDetailActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener
        , BaseQuickAdapter.OnItemChildClickListener {
    
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tb_invoice_detail)
    TabLayout mTbInvoiceDetail;
    @BindView(R.id.vp_invoice_detail)
    ViewPager mVpInvoiceDetail;
    
    /**
     * Both pages are inflated in initViews with no parent and handed to the pager through
     * pageViews.
     */
    private View firstPage;
    private View secondPage;
    
    ViewPagerAdapter pagerAdapter;
    /**
     * Holds the two pages in tab order: index 0 is the detail page and index 1 is the progress
     * page. The pager adapter, the tab titles and every findViewById lookup rely on this order.
     */
    List<View> pageViews = new ArrayList<>();
    //first page views
    TextView tvTitle;
    TextView tvAmount;
    TextView tvApplyTime;
    TextView tvInvoiceType;
    TextView tvInvoiceNumber;
    TextView tvRecipient;
    RelativeLayout layoutTel;
    TextView tvTel;
    TextView tvAddress;

    TextView tvIconFirst;
    TextView tvIconSecond;
    TextView tvIconThird;
    //second page views
    RecyclerView rvProgress;
    
    ApiRepository invoiceApi;

    /**
     * Set in onCreate before any request is made; its invoiceId is the only value both requests
     * send.
     */
    InvoiceRecordBean invoiceRecord;

    /**
     * progress list on the second page
     */
    InvoiceDetailProgressAdapter progressAdapter;


    /**
     * Requests the detail for the record's invoice id and, when retValue is 0, copies the result
     * into the first page. Views are written only when data, mailInfo and invoiceDetailInfo are
     * all non-null; otherwise the page keeps its layout text. Any other retValue shows the
     * server's resultMsg as a short toast.
     */
    private void loadInvoiceDetail() {
        GeneralRequestBean generalRequestBean = new GeneralRequestBean();
        generalRequestBean.invoiceId = invoiceRecord.invoiceId;
        ProgressSubscriber<BaseResponseBean<PostInvoiceDetailInfoResultBean>> subscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<PostInvoiceDetailInfoResultBean>>() {
            @Override
            public void onNext(BaseResponseBean<PostInvoiceDetailInfoResultBean> result) {
                BaseBodyBean<PostInvoiceDetailInfoResultBean> body = result.body;
                if (body.retValue == 0) {
                    if (null != body.data && null != body.data.mailInfo && null != body.data.invoiceDetailInfo) {
                        tvTitle.setText(body.data.invoiceDetailInfo.title);
                        // Type codes 10 and 20 each select their own string resource; any other
                        // code leaves the type view unchanged.
                        if (result.body.data.invoiceDetailInfo.invoiceType == 10) {
                            tvInvoiceType.setText(R.string.txt_invoice_type_ptfp);
                        } else if (result.body.data.invoiceDetailInfo.invoiceType == 20) {
                            tvInvoiceType.setText(R.string.txt_invoice_type_zzsfp);
                        }
                        tvAmount.setText(StringUtils.getFormattedString(getResources(),
                                R.string.txt_one_param_money, StringUtils.formatMoney(result.body.data.invoiceDetailInfo.money)));
                        tvApplyTime.setText(result.body.data.invoiceDetailInfo.applicationTime);
                        tvInvoiceNumber.setText(result.body.data.invoiceDetailInfo.invoiceNumber);

                        // Joins name and phone with one space; for example, name "A" and phone
                        // "123" give "A 123".
                        String recipient = result.body.data.mailInfo.name + " " + result.body.data.mailInfo.phone;
                        tvRecipient.setText(recipient);
                        // The separate tel row is set to GONE when tel is null or empty, so the
                        // layout collapses instead of showing a blank row.
                        if (null == result.body.data.mailInfo.tel || StringUtils.isEmpty(result.body.data.mailInfo.tel)) {
                            layoutTel.setVisibility(View.GONE);
                        } else {
                            layoutTel.setVisibility(View.VISIBLE);
                            tvTel.setText(result.body.data.mailInfo.tel);
                        }
                        tvAddress.setText(result.body.data.mailInfo.address);
                    }
                } else {
                    Toast.makeText(InvoiceDetailActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String errorMsg) {

            }
        }, this, true);

        // The request is composed with the base class's bindLifecycle transformer before the
        // subscriber is attached.
        invoiceApi.getInvoiceDetailInfo(generalRequestBean)
                .compose(this.<BaseResponseBean<PostInvoiceDetailInfoResultBean>>bindLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Requests the progress steps for the same invoice id. When retValue is 0, it first sets the
     * adapter's link state: state 0 with empty text when expressSerial is empty, otherwise state 1
     * with the serial. It then replaces the rows with invoiceProcess, so the state is in place
     * before the new rows are handed over.
     */
    private void loadProgress() {
        GeneralRequestBean generalRequestBean = new GeneralRequestBean();
        generalRequestBean.invoiceId = invoiceRecord.invoiceId;

        ProgressSubscriber<BaseResponseBean<InvoiceProgressFlatBean>> subscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<InvoiceProgressFlatBean>>() {
            @Override
            public void onNext(BaseResponseBean<InvoiceProgressFlatBean> result) {
                BaseBodyBean<InvoiceProgressFlatBean> body = result.body;
                if (body.retValue == 0) {
                    if (StringUtils.isEmpty(body.data.expressSerial)) {
                        //no post info
                        progressAdapter.setLinkState(0, "");
                    } else {
                        //has post info
                        progressAdapter.setLinkState(1, result.body.data.expressSerial);
                    }

                    progressAdapter.setNewData(result.body.data.invoiceProcess);
                } else {
                    Toast.makeText(InvoiceDetailActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String errorMsg) {

            }
        }, this, false);

        invoiceApi.getInvoiceProgress(generalRequestBean)
                .compose(this.<BaseResponseBean<InvoiceProgressFlatBean>>bindLifecycle())
                .subscribe(subscriber);
    }
    
    /**
     * The detail request can start before the adapter exists because its callback only touches
     * first-page views. The progress request is sent only after rvProgress has its layout manager
     * and adapter, because its callback writes to progressAdapter.
     */
    private void initData() {
        invoiceApi = new ApiRepository();
        loadInvoiceDetail();
        progressAdapter = new InvoiceDetailProgressAdapter(new ArrayList<>());
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        rvProgress.setAdapter(progressAdapter);
        progressAdapter.setOnItemChildClickListener(this);
        loadProgress();
    }
    
    /**
     * The back arrow is a glyph string drawn with the base class's typeface. The header and the
     * status bar both use colorMain, with white header text.
     */
    private void initHeader() {
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.txt_header_invoice_detail);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.colorMain));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.colorWhite));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.colorWhite));
        StatusBarHelper.setStatusBarColor2(this, R.color.colorMain, true);
    }
    
    private void initViews() {
        initHeader();
        
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so neither page is attached to anything until the pager
        // adapter shows it.
        firstPage = inflater.inflate(R.layout.item_invoice_detail_first_page, null);
        secondPage = inflater.inflate(R.layout.item_invoice_detail_second_page, null);
        
        // Cleared first so the list holds exactly the two pages, even if initViews runs again.
        pageViews.clear();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        // The titles follow the same order as pageViews: the detail page first, then the progress
        // page.
        String[] tabTitleArray = new String[]{getResources().getString(R.string.txt_invoice_detail), getResources().getString(R.string.txt_invoice_progress)};
        pagerAdapter = new ViewPagerAdapter(pageViews, tabTitleArray);
        mVpInvoiceDetail.setAdapter(pagerAdapter);
        mVpInvoiceDetail.addOnPageChangeListener(this);
        
        // Called after setAdapter so the tab strip creates its tabs from the adapter's page
        // titles.
        mTbInvoiceDetail.setupWithViewPager(mVpInvoiceDetail);
        mTbInvoiceDetail.setTabMode(TabLayout.MODE_FIXED);
        mTbInvoiceDetail.setTabTextColors(getResources().getColor(R.color.colorText2), getResources().getColor(R.color.colorMainYellow));
        mTbInvoiceDetail.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorMainYellow));

        //first page
        tvTitle = pageViews.get(0).findViewById(R.id.tv_address);
        tvAmount = pageViews.get(0).findViewById(R.id.tv_amount);
        tvApplyTime = pageViews.get(0).findViewById(R.id.tv_apply_time);
        tvInvoiceType = pageViews.get(0).findViewById(R.id.tv_invoice_style);
        tvInvoiceNumber = pageViews.get(0).findViewById(R.id.tv_invoice_number);
        tvRecipient = pageViews.get(0).findViewById(R.id.tv_operator_condition);
        layoutTel = pageViews.get(0).findViewById(R.id.layout_tel);
        tvTel = pageViews.get(0).findViewById(R.id.tv_tel);
        tvAddress = pageViews.get(0).findViewById(R.id.tv_address_detail);
        tvIconFirst = pageViews.get(0).findViewById(R.id.tv_icon_first);
        tvIconSecond = pageViews.get(0).findViewById(R.id.tv_icon_second);
        tvIconThird = pageViews.get(0).findViewById(R.id.tv_icon_third);
        
        // These three icon views show glyph strings, so they need the same typeface as the back
        // arrow.
        tvIconFirst.setTypeface(typeface);
        tvIconSecond.setTypeface(typeface);
        tvIconThird.setTypeface(typeface);

        //second page
        rvProgress = pageViews.get(1).findViewById(R.id.rv_invoice_progress);
        
    }
    
    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        // The caller must put an InvoiceRecordBean under the "data" extra; both requests read its
        // invoiceId.
        invoiceRecord = (InvoiceRecordBean) getIntent().getSerializableExtra("data");
        // initViews must come first because initData's callbacks and its adapter setup use the
        // page views found there.
        initViews();
        initData();
    }
    
    /**
     * The three page-change callbacks are registered in initViews but do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }
    
    @Override
    public void onPageSelected(int position) {
    
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    /**
     * Copies only when the tapped child is tv_import_link in the last row; for example, with 4
     * progress rows only position 3 copies. The copied text is the adapter's current linkText, and
     * a toast confirms the copy.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_import_link && position == progressAdapter.getData().size() - 1) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", progressAdapter.linkText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, R.string.toast_order_number_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
