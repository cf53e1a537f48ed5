/*
 * Closes the fragment's policy dialog and requests the same bill code's policy items again with
 * the dialog flag off, which opens the goods list.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.view.View;

class PolicyDialogCloseListener implements View.OnClickListener {
    final PolicyItemsCallback callback;
    PolicyDialogCloseListener(PolicyItemsCallback value){
        callback = value;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.policyDialog.dismiss();
        callback.fragment.loadPolicyItems(callback.orderBillCode, false);
    }
}
