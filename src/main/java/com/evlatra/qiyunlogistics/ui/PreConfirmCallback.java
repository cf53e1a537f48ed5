/*
 * Handles the two answers of the dialog that PreConfirmResultHandler opens when IsMarginError is
 * 1. onNegative sends the receipt confirmation for the handler's order, passing the pre-confirm
 * borrowing flag as text, and onPositive dials the phone string it is given.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.util.DialogUtils;

class PreConfirmCallback implements DialogUtils.ConfirmCallback {

    final PreConfirmResultHandler handler;
    final PostOrderPreConfirm confirm;

    PreConfirmCallback(PreConfirmResultHandler handler, PostOrderPreConfirm preConfirm) {
        this.handler = handler;
        this.confirm = preConfirm;
    }

    @Override
    public void onNegative() {
        handler.activity.submitOrderConfirm(handler.model.OrderID, confirm.IsNeedCreateBorrowing + "");
    }

    @Override
    public void onPositive(String phone) {
        handler.activity.dialPhone(phone);
    }
}
