/*
 * Answers the contact dialog that OrderConfirmCallback opens on a margin error. The negative
 * callback confirms the order through the fragment, turning the response's IsNeedCreateBorrowing
 * into a string, and the positive callback opens a phone-call dialog for the number it is given.
 */
package com.evlatra.qiyunlogistics.fragments;

import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.widget.dialog.PhoneCallDialog;

class InsuranceConfirmCallback implements DialogUtils.ConfirmCallback {
    final OrderConfirmCallback orderCallback;
    final PostOrderPreConfirm confirm;

    InsuranceConfirmCallback(OrderConfirmCallback callback, PostOrderPreConfirm confirm) {
        this.orderCallback = callback;
        this.confirm = confirm;
    }

    @Override
    public void onNegative() {
        orderCallback.fragment.confirmOrderWithBorrowing(
                orderCallback.model.OrderID,
                confirm.IsNeedCreateBorrowing + "",
                orderCallback.model.IsSendNetworkPlatform == 1);
    }

    @Override
    public void onPositive(String phone) {
        new PhoneCallDialog.PhoneCallDialogBuilder(orderCallback.fragment.activity, phone).build().show2();
    }
}
