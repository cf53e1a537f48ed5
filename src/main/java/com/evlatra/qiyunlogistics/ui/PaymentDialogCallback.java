package com.evlatra.qiyunlogistics.ui;

import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.PostConfirmDistributionRequestBean;
import com.evlatra.qiyunlogistics.util.StringUtils;

/**
 * Connects the zipped payment info to the activity's dialog and request bean; both belong to the
 * activity that created this callback.
 */
class PaymentDialogCallback implements OilCardRechargeConfirmActivity.PaymentCallback{

    final OilCardRechargeConfirmActivity activity;
    final PostConfirmDistributionRequestBean bean;

    PaymentDialogCallback(OilCardRechargeConfirmActivity activity,
                          PostConfirmDistributionRequestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(activity,
                message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPaymentDialog(Boolean hasOilLoan, Boolean isBlackList,
                                  Double zshAccount, Double zsyAccount,
                                  Double oilLoanAccount) {
        // listType 0 pays from the zsh balance and anything else from zsy. Sufficiency is checked
        // against the amount after the coupon, the amount that PayTypeHandler charges.
        if (activity.listType == 0) {
            activity.payDialog.setBalanceText(
                    StringUtils.getFormattedString(activity.getResources(),
                            R.string.percent_0f_format,
                            StringUtils.formatMoney(zshAccount)))
                    .setBalanceEnough(activity.totalAmount - activity.couponAmount <= zshAccount);
        } else {
            activity.payDialog.setBalanceText(
                    StringUtils.getFormattedString(activity.getResources(),
                            R.string.percent_0f_format,
                            StringUtils.formatMoney(zsyAccount)))
                    .setBalanceEnough(activity.totalAmount - activity.couponAmount <= zsyAccount);
        }
        // The loan option is offered when the loan quota covers what is paid, and is gated by the
        // blacklist flag and hasOilLoan. The handler is re-set on every showing so it points at
        // this bean.
        activity.payDialog.setOilLoanText(StringUtils.getFormattedString(activity.getResources(),
                R.string.percent_0f_format, StringUtils.formatMoney(oilLoanAccount)))
                .setLoanOptions(activity.totalAmount - activity.couponAmount <= oilLoanAccount, isBlackList)
                .setPayTypeListener(new PayTypeHandler(this)).setLoanEnabled(hasOilLoan)
                .enableCouponRow()
                .setSubAccountAmount(activity.totalAmount - activity.couponAmount)
                .setCouponAmount(activity.couponAmount)
                .setTotalAmount(activity.totalAmount).show();
    }
}
