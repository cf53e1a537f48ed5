/*
 * Handler that owns the loading dialog for one request: message 1 creates and shows it, and
 * message 2 stops its animation and dismisses it. Because both go through the handler, the dialog
 * is touched only on the thread of the Looper the handler was built on. When the dialog is
 * cancelable, a user cancel is forwarded to the CancelCallback given at construction.
 */
package com.evlatra.qiyunlogistics.http;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.LoadingDialog;

public class LoadingDialogHandler extends Handler {
    private LoadingDialog dialog;
    private Activity activity;
    private CancelCallback callback;
    private boolean cancelable;
    private boolean enabled;
    private boolean withMessage;


    public LoadingDialogHandler(Activity activity, CancelCallback callback, boolean cancelable, boolean enabled,boolean withMessage) {
        this.activity = activity;
        this.callback = callback;
        this.cancelable = cancelable;
        this.enabled = enabled;
        this.withMessage = withMessage;
    }
    private void dismissDialog() {

        if (dialog == null) {
            return;
        }
        // On API 17 and up, dismissing is skipped for a missing, destroyed or finishing activity,
        // and the dialog field then stays set.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(activity == null || activity.isDestroyed() ||activity.isFinishing()){
                return;
            }
        }
        dialog.stopAnimation();
        dialog.dismiss();
        dialog = null;
    }

    private void showDialog() {
        // A disabled handler never creates a dialog, so a later message 2 returns at the null
        // check in dismissDialog.
        if (!enabled) {
            return;
        }

        // A dialog is built only once per handler; a repeated message 1 while one exists does
        // nothing.
        if (dialog == null) {
            if(withMessage==false)
            dialog = new LoadingDialog(activity,R.style.LoadingDialogNoMessage);
            else{
                dialog = new LoadingDialog(activity,withMessage);
                dialog.setMessage("正在请求数据...");
            }

            dialog.setCancelable(cancelable);
            dialog.cancel();

            if (cancelable) {
                // The callback is used only when cancelable is true. ProgressSubscriber passes
                // itself here, so a user cancel disposes its request.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                });
            }

            if (!dialog.isShowing() && enabled) {
                dialog.show();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 1 and 2 match ProgressSubscriber's showLoading and dismissLoading; any other code
        // is ignored.
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
        }
    }
}
