// Stand-in for the QQ open SDK (com.tencent.tauth 3.x, not served on Maven Central): only the members this app calls; QQ is never installed here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Share entry of the QQ SDK. Sharing needs the QQ app, which is not installed here: every share
 * answers the listener's onError, on the main thread, after the call returns.
 */
public class Tencent {

    /** Error code of the answer: QQ is missing. */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * This only answers onError with code -1, posted to the main looper; the QQ SDK instead hands
     * the share to QQ.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    /** Hands a result of the QQ app to the listener; the QQ app never ran here, so there is none. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // This always returns false and never calls the listener; the SDK passes QQ's result to
        // it.
        return false;
    }

    private void answerNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "appId " + appId));
            }
        });
    }
}
