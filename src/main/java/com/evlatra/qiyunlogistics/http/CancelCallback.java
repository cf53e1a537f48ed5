/*
 * Single-method hook that LoadingDialogHandler calls when the user cancels its loading dialog.
 */
package com.evlatra.qiyunlogistics.http;

public interface CancelCallback {
    void onCancel();
}
