/*
 * Shows the repayment detail of one credit package: totals, interest, overdue information, a
 * three-step date timeline and the list of orders in the package. onCreate reads the
 * CreditPackageModel under "model" and the list type under "type". bindData then fills the header
 * and timeline from the model, and initData fetches the package's order lines by bill code and
 * inflates one row per line. The list type (0 all, 1 applicable, 2 in repayment, 3 settled) picks
 * the state badge. Together with the overdue day count, it also sets the timeline colours and
 * decides which date appears at the top.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class RepaymentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;

    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;

    @BindView(R.id.tv_repayment_date_state_top)
    TextView mTvRepaymentDateStateTop;

    @BindView(R.id.tv_repayment_date_top)
    TextView mTvRepaymentDateTop;

    @BindView(R.id.tv_repayment_date_state_center)
    TextView mTvRepaymentDateStateCenter;

    @BindView(R.id.tv_repayment_date_center)
    TextView mTvRepaymentDateCenter;

    @BindView(R.id.tv_repayment_date_state_bottom)
    TextView mTvRepaymentDateStateBottom;

    @BindView(R.id.tv_repayment_date_bottom)
    TextView mTvRepaymentDateBottom;

    @BindView(R.id.tv_package_bill_code)
    TextView mTvPackageBillCode;

    @BindView(R.id.img_dot_top)
    ImageView mImgDotTop;

    @BindView(R.id.img_dot_center)
    ImageView mImgDotCenter;

    @BindView(R.id.img_dot_bottom)
    ImageView mImgDotBottom;

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;

    @BindView(R.id.tv_credit_money)
    TextView mTvCreditMoney;

    @BindView(R.id.tv_repayment_state)
    TextView mTvRepaymentState;

    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;

    @BindView(R.id.tv_credit_interest)
    TextView mTvCreditInterest;

    @BindView(R.id.layout_over_day)
    RelativeLayout mLayoutOverDay;

    @BindView(R.id.tv_overdue_rate)
    TextView mTvOverdueRate;

    @BindView(R.id.tv_over_days)
    TextView mTvOverDays;

    @BindView(R.id.layout_credit_detail_List)
    LinearLayout mLayoutCreditDetailList;

    @BindView(R.id.tv_credit_detail_list_size)
    TextView mTvCreditDetailListSize;

    @BindView(R.id.v_line_top)
    View mVLineTop;

    @BindView(R.id.v_line_center)
    View mVLineCenter;

    /**
     * Taken from the launching Intent; every step of bindData and loadPackageDetail reads it
     * without a null check.
     */
    private CreditPackageModel creditPackage;

    private ApiRepository packageService;

    /**
     * Defaults to 0 when the "type" extra is absent.
     */
    private int listType;

    private LayoutInflater inflater;

    private void loadPackageDetail() {
        String billCode = creditPackage.PackageBillCode;
        // With no bill code, no request is made and the count line reads 0.
        if (billCode == null) {
            mTvCreditDetailListSize.setText(Html.fromHtml(StringUtils.formatResString(getResources(), R.string.size_credit_detail_list, "0")));
        } else {
            packageService.getCreditPackageDetail(billCode)
                    .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CreditPackageDetailResult>() {
                        @Override
                        public void onNext(CreditPackageDetailResult result) {
                            ErrorModel error = result.error;
                            if (error.ErrorCode == 0) {
                                fillDetailList(result);
                            } else {
                                Toast.makeText(RepaymentDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                            // Runs after either branch, so the count line is set from the reply's
                            // list whatever its ErrorCode.
                            mTvCreditDetailListSize.setText(Html.fromHtml(StringUtils.formatResString(getResources(), R.string.size_credit_detail_list, "" + result.creditPackageDetailLists.size())));
                        }

                        // On a transport error only a toast appears, and the count line keeps the
                        // text it already had.
                        @Override
                        public void onError2(int code, String msg) {
                            Toast.makeText(RepaymentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }, RepaymentDetailActivity.this, false));
        }
    }

    private void fillDetailList(CreditPackageDetailResult result) {
        inflater = LayoutInflater.from(this);
        // Clearing first stops a repeated fill from stacking new rows under the old ones.
        mLayoutCreditDetailList.removeAllViews();
        for (int i = 0; i < result.creditPackageDetailLists.size(); i++) {
            // Passing the container with attachToRoot false gives the row its layout parameters
            // without attaching it; addView attaches it at the end.
            View itemView = inflater.inflate(R.layout.item_credit_detail, mLayoutCreditDetailList, false);
            TextView billCodeView = itemView.findViewById(R.id.tv_credit_detail_bill_code);
            TextView packDateView = itemView.findViewById(R.id.tv_credit_detail_pack_date);
            TextView typefaceViewFirst = itemView.findViewById(R.id.tv_tf_item_credit_detail);
            TextView typefaceViewSecond = itemView.findViewById(R.id.tv_sf_item_credit_detail);
            TextView moneyView = itemView.findViewById(R.id.tv_credit_detail_credit_money);
            TextView payeeNameView = itemView.findViewById(R.id.tv_credit_detail_payee_name);
            TextView truckCodeView = itemView.findViewById(R.id.tv_credit_detail_truck_code);

            // Both marker views use the inherited icon typeface so that their text renders as
            // glyphs.
            typefaceViewFirst.setTypeface(iconFont);
            typefaceViewSecond.setTypeface(iconFont);

            billCodeView.setText(StringUtils.formatResString(getResources(), R.string.detail_bill_code, result.creditPackageDetailLists.get(i).OrderBillCode));
            packDateView.setText(StringUtils.formatResString(getResources(), R.string.detail_pack_date, DateUtils.toDotDateOnly(result.creditPackageDetailLists.get(i).PackDate)));
            moneyView.setText(StringUtils.formatDecimal(result.creditPackageDetailLists.get(i).CreditMoney));
            payeeNameView.setText(result.creditPackageDetailLists.get(i).PayeeName);
            truckCodeView.setText(result.creditPackageDetailLists.get(i).TruckCode);

            mLayoutCreditDetailList.addView(itemView);
        }
    }

    private void initData() {
        packageService = new ApiRepository();
        loadPackageDetail();
    }

    private void bindData() {
        // Uses only the model from the Intent, so the screen is filled before the network request
        // in initData starts.
        StatusBarHelper.setStatusBarColor2(this, R.color.blue, true);

        mTvHeaderLeft.setText(R.string.fa_arrow_left);
        mTvHeaderCenter.setText(R.string.repayment_detail);
        mTvHeaderLeft.setTypeface(iconFont);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.blue));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));

        mTvPackageBillCode.setText(creditPackage.PackageBillCode);
        // Each money field is skipped when null, leaving the text from the layout.
        if (creditPackage.TotalMoney != null) {
            mTvTotalMoney.setText(StringUtils.formatDecimal(creditPackage.TotalMoney));
        }
        if (creditPackage.CreditMoney != null) {
            mTvCreditMoney.setText(StringUtils.formatResString(getResources(), R.string.detail_credit_money, StringUtils.formatDecimal(creditPackage.CreditMoney)));
        }
        if (creditPackage.CreditInterest != null) {
            mTvCreditInterest.setText(StringUtils.formatResString(getResources(), R.string.detail_credit_interest, StringUtils.formatDecimal(creditPackage.CreditInterest)));
            // Positive interest shows in deep orange, and zero or negative interest in white.
            if (creditPackage.CreditInterest > 0.0) {
                mTvCreditInterest.setTextColor(ColorUtils.getColor(getResources(), R.color.deep_orange));
            } else {
                mTvCreditInterest.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
            }
        }

        // List types outside 0 to 3 leave the state badge as laid out.
        switch (listType) {
            case 0://全部
                mTvRepaymentState.setText(R.string.all);
                mTvRepaymentState.setTextColor(ColorUtils.getColor(getResources(), R.color.all_color));
                mTvRepaymentState.setBackgroundResource(R.drawable.all_background);
                break;
            case 1://可申请
                mTvRepaymentState.setText(R.string.repayment_applicable);
                mTvRepaymentState.setTextColor(ColorUtils.getColor(getResources(), R.color.deep_green));
                mTvRepaymentState.setBackgroundResource(R.drawable.able_background);
                break;
            case 2://还款中
                mTvRepaymentState.setText(R.string.repayment_on);
                mTvRepaymentState.setTextColor(ColorUtils.getColor(getResources(), R.color.brown));
                mTvRepaymentState.setBackgroundResource(R.drawable.doing_background);
                break;
            case 3://已结清
                mTvRepaymentState.setText(R.string.repayment_over);
                mTvRepaymentState.setTextColor(ColorUtils.getColor(getResources(), R.color.lavender));
                mTvRepaymentState.setBackgroundResource(R.drawable.finish_background);
                break;
        }

        // A package counts as overdue when OverDueDays parses to more than zero. This branch takes
        // precedence over the list type for the timeline styling.
        if ((creditPackage.OverDueDays != null && Float.parseFloat(creditPackage.OverDueDays) > 0.0F)) {
            mLayoutOverDay.setVisibility(View.VISIBLE);
            // InterestRate is multiplied by 100 before formatting. For example, 0.0005 becomes
            // 0.05, which is then followed by a percent sign.
            mTvOverdueRate.setText(StringUtils.formatResString(getResources(), R.string.detail_overdue_rate, StringUtils.formatDecimal(creditPackage.InterestRate * 100)) + "%");
            try {
                // The int cast truncates the parsed day count, so "3.7" shows as 3 days. Any
                // parsing failure here is printed and leaves the day text unchanged.
                mTvOverDays.setText(Html.fromHtml(StringUtils.formatResString(getResources(), R.string.detail_over_days, "" + (int) Float.parseFloat(creditPackage.OverDueDays))));
            } catch (Exception ex){
                ex.printStackTrace();
            }

            mImgDotTop.setBackgroundResource(R.drawable.dot_unfinished_orange);
            mImgDotTop.setImageResource(R.drawable.dot_deep_orange);
            mImgDotCenter.setImageResource(R.drawable.dot_grey);
            mImgDotBottom.setImageResource(R.drawable.dot_grey);
            mVLineTop.setBackgroundResource(R.drawable.dashline_vertical_dark_orange);
            mVLineCenter.setBackgroundResource(R.drawable.dashline_vertical_red);

        } else if (listType == 0) {
            mImgDotTop.setImageResource(R.drawable.dot_finished);
            mImgDotCenter.setImageResource(R.drawable.dot_grey);
            mImgDotCenter.setBackgroundResource(R.drawable.dot_unfinished);
            mImgDotBottom.setImageResource(R.drawable.dot_grey);
            mVLineTop.setBackgroundResource(R.drawable.dashline_vertical);
        } else {
            mImgDotTop.setImageResource(R.drawable.dot_grey);
            mImgDotTop.setBackgroundResource(R.drawable.dot_unfinished);
            mImgDotCenter.setImageResource(R.drawable.dot_grey);
            mImgDotBottom.setImageResource(R.drawable.dot_grey);
            mVLineTop.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.middle_grey));
        }

        // The top date is the interest-free end date when overdue or on the all list, and the
        // repay date otherwise. For example, listType 3 with OverDueDays "0" shows RepayDate.
        if ((creditPackage.OverDueDays != null && Float.parseFloat(creditPackage.OverDueDays) > 0.0F) || listType == 0) {
            mTvRepaymentDateStateTop.setText(R.string.repayment_date_credit_end);
            mTvRepaymentDateTop.setText(DateUtils.toDotDateFromDateTimeAlt(creditPackage.InterestFreeEndDate));
        } else {
            mTvRepaymentDateStateTop.setText(R.string.repayment_date_out);
            mTvRepaymentDateTop.setText(DateUtils.toDotDateFromDateTimeAlt(creditPackage.RepayDate));
        }
        // The center and bottom dates are always the pay date and the pack date, whatever the list
        // type.
        mTvRepaymentDateCenter.setText(DateUtils.toDotDateFromDateTimeAlt(creditPackage.PayDate));
        mTvRepaymentDateBottom.setText(DateUtils.toDotDateFromDateTimeAlt(creditPackage.PackDate));
    }

    /**
     * Bound to the left header view through its id.
     */
    @OnClick(R.id.tv_header_left)
    void Back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repayment_detail);
        ButterKnife.bind(this);

        // A missing extra yields null, and an extra of another type makes the cast throw.
        creditPackage = (CreditPackageModel) getIntent().getSerializableExtra("model");
        listType = getIntent().getIntExtra("type", 0);

        bindData();

        initData();
    }
}
