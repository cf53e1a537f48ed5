/*
 * Handles the reply to a password payment for TransDetailActivity. Success closes the password
 * dialog and the activity with RESULT_OK, while a transport error or a nonzero ErrorCode clears
 * the pad and toasts the message.
 */
package com.evlatra.qiyunlogistics.ui;

import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;

class PayResultObserver implements ProgressSubscriber.ResultListener<CommonResult> {
        final PasswordInputHandler handler;

        PayResultObserver(PasswordInputHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onError2(int errorCode, String errorMsg) {
            // The dialog stays open on error, so clearing the pad lets the user retype straight
            // away.
            handler.activity.payPsdInputView.setText("");
            Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult response) {
            if (response.error.ErrorCode == 0) {
                Toast.makeText(QiyunApplication.getInstance(), R.string.str_pay_success, Toast.LENGTH_SHORT).show();
                // Dismissing also runs the dialog's dismiss listener, which hides the soft
                // keyboard before the activity finishes.
                handler.activity.payPasswordDialog.dismiss();
                handler.activity.setResult(TransDetailActivity.RESULT_OK);
                handler.activity.finish();
            } else {
                handler.activity.payPsdInputView.setText("");
                Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
