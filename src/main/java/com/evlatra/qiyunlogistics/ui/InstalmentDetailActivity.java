/*
 * Shows the credit and instalment breakdown of one order. onCreate binds the views, styles the
 * header, reads the "orderID" extra and requests the order's bill use info. On success the order
 * code, payment date, credit money, instalment fee, total and per-period list are filled in. The
 * back header closes the screen, and the order-info link opens OrderPaymentDetailActivity for the
 * same order.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.InstalmentDetailAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillUseInfoResult;

import java.util.ArrayList;

public class InstalmentDetailActivity extends RxBaseActivity {
    @BindView(R.id.tvHeaderLeft)
    TextView tvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView tvHeaderCenter;
    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvPaymentDate)
    TextView tvPaymentDate;
    @BindView(R.id.tvCreditMoney)
    TextView tvCreditMoney;
    @BindView(R.id.tvIntegralFee)
    TextView tvIntegralFee;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.rvInstalment)
    RecyclerView rvInstalment;
    @BindView(R.id.tvCheckOrderInfo)
    TextView tvCheckOrderInfo;
    /**
     * Set in initData before the request and reused by the order-info click. It arrives under the
     * key "orderID" and leaves under "OrderId".
     */
    private String orderId;
    private ApiRepository httpApi;
    private InstalmentDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instalment_detail);
        ButterKnife.bind(this);
        // initViews must run before initData, because initData starts the request whose callback
        // writes into the bound views.
        initViews();
        initData();
    }

    private void initViews() {
        initHeader();
        tvCheckOrderInfo.setTypeface(typeface);
    }

    private void initData() {
        // If the extra is missing, orderId is null and is passed to the request and to the next
        // screen as it is.
        orderId = getIntent().getStringExtra("orderID");
        httpApi = new ApiRepository();
        // The list starts empty and stays empty until a successful response replaces its data.
        adapter = new InstalmentDetailAdapter(new ArrayList<>());
        rvInstalment.setAdapter(adapter);
        rvInstalment.setLayoutManager(new LinearLayoutManager(this));
        loadDetail();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        tvHeaderLeft.setText(R.string.back);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.arlarm));
        tvHeaderCenter.setText(R.string.instalment_detail);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.arlarm));
    }

    private void loadDetail() {
        // bindToLifecycle limits delivery of the result to the lifetime of this activity.
        httpApi.getOrgBillUseInfo(orderId)
                .compose(this.<PostOrgBillUseInfoResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostOrgBillUseInfoResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(InstalmentDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostOrgBillUseInfoResult postOrgBillUseInfoResult) {
                        ErrorModel error = postOrgBillUseInfoResult.error;
                        // ErrorCode 0 means success; any other code shows the server's ErrorMsg
                        // and leaves the screen unchanged.
                        if (error.ErrorCode == 0) {
                            tvOrderCode.setText(StringUtils.formatString(getResources(), R.string.order_code, postOrgBillUseInfoResult.orderCreditInfo.orderBillCode));
                            // The raw packagePaymentDate goes through DateUtils.toChineseDate
                            // before it is inserted into the payment_date format string.
                            tvPaymentDate.setText(StringUtils.formatString(getResources(), R.string.payment_date, DateUtils.toChineseDate(postOrgBillUseInfoResult.orderCreditInfo.packagePaymentDate)));
                            tvCreditMoney.setText(StringUtils.formatString(getResources(), R.string.credit_money, StringUtils.formatMoney(postOrgBillUseInfoResult.orderCreditInfo.creditMoney)));
                            tvIntegralFee.setText(StringUtils.formatString(getResources(), R.string.integral_fee, StringUtils.formatMoney(postOrgBillUseInfoResult.orderCreditInfo.installmentFee)));
                            tvTotalMoney.setText(StringUtils.formatString(getResources(), R.string.total_money, StringUtils.formatMoney(postOrgBillUseInfoResult.orderCreditInfo.totalMoney)));
                            // setNewData replaces the whole period list instead of adding to it.
                            adapter.setNewData(postOrgBillUseInfoResult.periodDetailList);
                        } else {
                            Toast.makeText(InstalmentDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    /**
     * This method is package-private and is reached through the click listeners set in the view
     * binding.
     */
    @OnClick({R.id.tvHeaderLeft, R.id.tvCheckOrderInfo})
    void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHeaderLeft:
                finish();
                break;
            case R.id.tvCheckOrderInfo:
                Intent intent = new Intent(InstalmentDetailActivity.this, OrderPaymentDetailActivity.class);
                // The same order id this screen loaded is handed on, so both screens describe one
                // order.
                intent.putExtra("OrderId", orderId);
                startActivity(intent);
                break;
        }
    }
}
