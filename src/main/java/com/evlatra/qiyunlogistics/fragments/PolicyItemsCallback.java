/*
 * Receives the policy-items reply for one order bill code. Depending on the showPolicyDialog flag,
 * it either shows the fragment's InfoDialog, creating it on first use, or opens
 * PolicyGoodsListActivity with the whole reply. Closing that dialog triggers a second request with
 * the flag off, so a dialog load is always followed by a list load once the user closes it.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.content.Intent;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyGoodsListActivity;
import com.evlatra.qiyunlogistics.widget.dialog.InfoDialog;

class PolicyItemsCallback implements ProgressSubscriber.ResultListener<PolicyItemsResult> {
    final StartFragment fragment;
    final Boolean showPolicyDialog;
    final String orderBillCode;

    PolicyItemsCallback(StartFragment value, Boolean policyDialog, String code) {
        fragment = value;
        showPolicyDialog = policyDialog;
        orderBillCode = code;
    }

    @Override
    public void onError2(int errorCode, String msg) {
        Toast.makeText(fragment.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(PolicyItemsResult response) {
        if (response.error.ErrorCode == 0) {
            // showPolicyDialog is a Boolean that this line unboxes, so it must not be null.
            if (showPolicyDialog) {
                if (fragment.policyDialog == null)
                    fragment.policyDialog = new InfoDialog(fragment.activity);
                fragment.policyDialog.setOnclickListener(new PolicyDialogCloseListener(this));
                fragment.policyDialog.show();
            } else {
                Intent intent = new Intent(fragment.activity, PolicyGoodsListActivity.class);
                intent.putExtra("data", response);
                fragment.startActivity(intent);
            }
        } else {
            // A failed reply with the dialog flag on is dropped without a message. Transport
            // errors in onError2 always show a toast.
            if (!showPolicyDialog)
                Toast.makeText(fragment.activity, response.error.Msg, Toast.LENGTH_SHORT).show();
        }
    }
}
