/*
 * Handles the pay type chosen in the payment dialog: closes the dialog, puts the whole post-coupon
 * amount on either the sub-account or the loan, records the type and submits its callback's bean.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.widget.PaymentDialogBuilder;

class PayTypeHandler implements PaymentDialogBuilder.PaymentDialogListener {

    final PaymentDialogCallback callback;

    PayTypeHandler(PaymentDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPayTypeSelected(int payType) {
        callback.activity.payDialog.dismiss();
        // e.g. total 150 and coupon 20 with payType 0 give oilSubAccountMoney "130.0" and
        // oilLoanMoney "0"; any other type leaves both fields unset.
        if (payType == 0) {//余额
            callback.bean.oilSubAccountMoney = "" + (callback.activity.totalAmount - callback.activity.couponAmount);
            callback.bean.oilLoanMoney = "" + 0;
        } else if (payType == 1) {//油贷
            callback.bean.oilSubAccountMoney = "" + 0;
            callback.bean.oilLoanMoney = "" + (callback.activity.totalAmount - callback.activity.couponAmount);
        }
        callback.bean.payType = "" + payType;//1::油贷支付 0:余额支付
        callback.activity.submitDistribution(callback.bean);
    }
}
