/*
 * Lets the user pick an instalment period for one order and then go on to the borrower form.
 * onCreate reads the borrowing info, the order and a password value from the launching intent,
 * sets up the header and a two-column grid, and requests the order's pending payment info. The
 * response fills the money labels and the period grid, and preselects the first period marked as
 * default; tapping another enabled period moves the selection. The apply button sends the extras
 * and the chosen period to LoanBorrowerNewActivity with request code 101. A RESULT_OK coming back
 * on that code is passed on to this screen's caller, and the screen closes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.evlatra.qiyunlogistics.adapter.InstalmentAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.BorrowingInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PeriodMoneyInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPendingInfoResult;

import java.util.ArrayList;
import java.util.List;

public class InstalmentActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvHeaderLeft)
    TextView tvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView tvHeaderCenter;
    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvCreditLine)
    TextView tvCreditLine;
    @BindView(R.id.tvCreditPay)
    TextView tvCreditPay;
    @BindView(R.id.tvOfflinePay)
    TextView tvOfflinePay;
    @BindView(R.id.layoutPayDetail)
    LinearLayout layoutPayDetail;
    @BindView(R.id.tvCreditPayFeeRate)
    TextView tvCreditPayFeeRate;
    @BindView(R.id.rvInstalment)
    RecyclerView rvInstalment;
    @BindView(R.id.mTvOrderCreditSmall)
    TextView mTvOrderCreditSmall;

    private ApiRepository httpApi;
    private BorrowingInfo borrowingInfo;
    private OrderModel orderModel;
    /**
     * Read from the "PassWordValue" extra, with 0 when the extra is absent; this screen only
     * passes it on to the next one.
     */
    private int passWordValue;
    private InstalmentAdapter adapter;

    /**
     * The currently selected period. It stays null until the response holds a default period or
     * the user taps an enabled one, and the apply button refuses to continue while it is null.
     */
    private PeriodMoneyInfoModel creditPaymentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instalment);
        ButterKnife.bind(this);
        borrowingInfo = (BorrowingInfo) getIntent().getSerializableExtra("mBorrowingInfo");
        // The launching screen must supply "mOrderModel", because loadPendingInfo reads its
        // OrderID as soon as the adapter is set up.
        orderModel = (OrderModel) getIntent().getSerializableExtra("mOrderModel");
        passWordValue = getIntent().getIntExtra("PassWordValue", 0);
        initView();
        // initView runs first so the grid has its layout manager before initAdapter attaches the
        // adapter and starts the request.
        initAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The borrower screen reported success: pass it on and close
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tvHeaderLeft, R.id.btnApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHeaderLeft:
                finish();
                break;
            case R.id.btnApply:
                // Without a selected period there is nothing to send to the borrower form, so the
                // user gets a prompt instead.
                if (creditPaymentInfo == null) {
                    Toast.makeText(this, R.string.select_instalment, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, LoanBorrowerNewActivity.class);
                intent.putExtra("mBorrowingInfo", borrowingInfo);
                intent.putExtra("mOrderModel", orderModel);
                intent.putExtra("PassWordValue", passWordValue);
                intent.putExtra("creditPaymentInfo", creditPaymentInfo);
                // Request code 101 is the value onActivityResult checks before relaying success.
                startActivityForResult(intent, 101);
                break;
        }
    }


    private void initView() {
        initHeader();
        // Two columns, so the period items fill the grid two per row.
        rvInstalment.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        tvHeaderLeft.setText(R.string.back);
        // typeface is not declared here, so it comes from RxBaseActivity; the adapter receives the
        // same one.
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.arlarm));
        tvHeaderCenter.setText(R.string.apply_borrowing);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.arlarm));
    }

    private void initAdapter() {
        httpApi = new ApiRepository();
        adapter = new InstalmentAdapter(new ArrayList<PeriodMoneyInfoModel>(), typeface);
        rvInstalment.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The request starts only after the adapter exists, because its success callback hands the
        // period list to the adapter through setPeriodList.
        loadPendingInfo();
    }


    private void loadPendingInfo() {
        showLoading();
        // bindToLifecycle ties the request to this activity's lifecycle, so results are not
        // delivered to a screen that has gone away.
        httpApi.getPostOrderPendingInfo(orderModel.OrderID).compose(this.<PostOrderPendingInfoResult>bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostOrderPendingInfoResult>() {
            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(InstalmentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoading();
            }

            @Override
            public void onNext(PostOrderPendingInfoResult postOrderPendingInfoResult) {
                ErrorModel error = postOrderPendingInfoResult.error;
                // ErrorCode 0 means success. Any other code shows the server's ErrorMsg instead,
                // and both paths hide the spinner below.
                if (error.ErrorCode == 0) {
                    tvAllMoney.setText(StringUtils.formatString(getResources(), R.string.all_money, StringUtils.formatMoney(postOrderPendingInfoResult.totalMoney)));
                    // When no part of the total is left for offline payment, the total is drawn in
                    // the plain text colour and the credit/offline breakdown is hidden. For
                    // example, with unRelationMoney 400 and relationMoney 600, the breakdown shows
                    // 600 under credit pay and 400 under offline pay, and the total turns to the
                    // alert colour.
                    if (postOrderPendingInfoResult.unRelationMoney == 0) {
                        tvAllMoney.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color_deep));
                        layoutPayDetail.setVisibility(View.GONE);
                    } else {
                        tvAllMoney.setTextColor(ColorUtils.getColor(getResources(), R.color.arlarm));
                        layoutPayDetail.setVisibility(View.VISIBLE);
                        tvCreditPay.setText(StringUtils.formatString(getResources(), R.string.credit_pay, StringUtils.formatMoney(postOrderPendingInfoResult.relationMoney)));
                        tvOfflinePay.setText(StringUtils.formatString(getResources(), R.string.offline_pay, StringUtils.formatMoney(postOrderPendingInfoResult.unRelationMoney)));
                    }
                    tvCreditLine.setText(StringUtils.formatString(getResources(), R.string.credit_line, StringUtils.formatMoney(postOrderPendingInfoResult.useableCredit)));
                    setPeriodList(postOrderPendingInfoResult.periodMoneyInfoList);
                    // The notice is only made visible when the flag is exactly 1; with any other
                    // value its visibility is left as the layout set it.
                    if(postOrderPendingInfoResult.billParameters.isOrderCreditTooSmall == 1){
                        mTvOrderCreditSmall.setVisibility(View.VISIBLE);
                        mTvOrderCreditSmall.setText(StringUtils.toDisplayText(postOrderPendingInfoResult.billParameters.orderCreditTooSmallMessage));
                    }

                } else {
                    Toast.makeText(InstalmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoading();
            }
        }, this, false));
    }


    /**
     * Looks the view up by id each time and does nothing if the layout has no progressView or it
     * is already shown; hideLoading mirrors this check for GONE.
     */
    private void showLoading() {
        if (findViewById(R.id.progressView) != null && findViewById(R.id.progressView).getVisibility() != View.VISIBLE) {
            findViewById(R.id.progressView).setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (findViewById(R.id.progressView) != null && findViewById(R.id.progressView).getVisibility() != View.GONE) {
            findViewById(R.id.progressView).setVisibility(View.GONE);
        }
    }

    /**
     * Changes the passed models in place: the first entry with isDefault == 1 is checked and
     * stored as the selection, and the loop stops there. For example, with isDefault values [0, 1,
     * 1], only index 1 is selected. If no entry is a default, creditPaymentInfo keeps its previous
     * value, which is null on the first load.
     */
    public void setPeriodList(List<PeriodMoneyInfoModel> periodMoneyInfoList) {
        for (int i = 0; i < periodMoneyInfoList.size(); i++) {
            if (periodMoneyInfoList.get(i).isDefault == 1) {
                periodMoneyInfoList.get(i).isChecked = true;
                creditPaymentInfo = periodMoneyInfoList.get(i);
                break;
            }
        }
        adapter.setNewData(periodMoneyInfoList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        List<PeriodMoneyInfoModel> data = adapter.getData();
        // A tap on the item that is already checked, or on one with isEnable == 0, changes
        // nothing.
        if (data.get(i).isChecked || data.get(i).isEnable == 0)
            return;
        // Only the tapped item stays checked. For example, tapping index 2 in a four-item list
        // clears items 0, 1 and 3, and item 2 becomes creditPaymentInfo.
        for (int n = 0; n < data.size(); n++) {
            if (i == n) {
                data.get(i).isChecked = true;
                creditPaymentInfo = data.get(i);
            } else
                data.get(n).isChecked = false;
            adapter.notifyDataSetChanged();
        }
    }
}
