/*
 * Shows the repayment detail of one waybill. The repay state comes from the RepayModel passed by
 * the caller. The bill code, borrowed amount, interest, repay amount and interest-free end date
 * come from one request keyed by the "orderBillCode" extra. onCreate binds views, styles the
 * header, sets the state, then starts the request; the callback either fills the text views or
 * shows the error message in a toast.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRepayDetailInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

/**
 * 单笔运单的还款详情：借款金额、利息、免息还款日及还款状态。
 */
public class RepaymentDetailNewActivity extends RxBaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_order_bill_code)
    TextView mTvOrderBillCode;
    @BindView(R.id.tv_repay_state)
    TextView mTvRepayState;
    @BindView(R.id.tv_credit_money)
    TextView mTvCreditMoney;
    @BindView(R.id.tv_credit_interest)
    TextView mTvCreditInterest;
    @BindView(R.id.tv_repay_money)
    TextView mTvRepayMoney;
    @BindView(R.id.tv_interest_free_end_date)
    TextView mTvInterestFreeEndDate;

    private ApiRepository api;
    private String orderBillCode;
    /**
     * Read from the "model" extra; only repayState is used on this screen.
     */
    private RepayModel repayModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_detail_new);
        // Binding must precede setupHeader and the state text, both of which use the bound views.
        ButterKnife.bind(this);
        setupHeader();
        orderBillCode = getIntent().getStringExtra("orderBillCode");
        repayModel = (RepayModel) getIntent().getSerializableExtra("model");
        // 还款状态取自列表传入的记录：0未还，1已还
        if (repayModel.repayState == 0) {
            // Values other than 0 and 1 match neither branch and leave the state view's text as
            // inflated.
            mTvRepayState.setText(R.string.hk_bill_New_unRepay);
        } else if (repayModel.repayState == 1) {
            mTvRepayState.setText(R.string.hk_bill_New_hasRepay);
        }
        // Created before loadDetail, which uses it at once.
        api = new ApiRepository();
        loadDetail();
    }

    private void setupHeader() {
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.repayment_detail_title);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.appColor));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        StatusBarHelper.setStatusBarColor2(this, R.color.appColor, true);
    }

    @OnClick(R.id.tv_header_left)
    void clickFinish() {
        finish();
    }

    /**
     * Issues a single request; both error paths only show a toast and leave the fields as they
     * were.
     */
    private void loadDetail() {
        api.getOrderRepayDetailInfo(orderBillCode)
                .compose(this.<PostOrderRepayDetailInfoResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrderRepayDetailInfoResult>() {
                    @Override
                    public void onNext(PostOrderRepayDetailInfoResult result) {
                        ErrorModel error = result.error;
                        // An ErrorCode of 0 means the detail fields are filled; any other code
                        // shows ErrorMsg instead.
                        if (error.ErrorCode == 0) {
                            // Each label is a format string filled with its value; the amounts
                            // below pass through formatMoney first.
                            mTvOrderBillCode.setText(StringUtils.formatString(getResources(), R.string.order_code, result.orderBillCode));
                            mTvCreditMoney.setText(StringUtils.formatString(getResources(), R.string.credit_money, StringUtils.formatMoney(result.creditMoney)));
                            mTvCreditInterest.setText(StringUtils.formatString(getResources(), R.string.creditInterest, StringUtils.formatMoney(result.creditInterest)));
                            mTvRepayMoney.setText(StringUtils.formatString(getResources(), R.string.repay_money, StringUtils.formatMoney(result.repayMoney)));
                            // The interest-free end date is converted by DateUtils.toSlashDate
                            // before being formatted into hk_bill_inDate.
                            mTvInterestFreeEndDate.setText(StringUtils.formatString(getResources(), R.string.hk_bill_inDate, DateUtils.toSlashDate(result.interestFreeEndDate)));
                        } else {
                            Toast.makeText(RepaymentDetailNewActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        // Failures reported by the subscriber arrive here with their own message,
                        // separate from the ErrorModel failures above.
                        Toast.makeText(RepaymentDetailNewActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }
}
