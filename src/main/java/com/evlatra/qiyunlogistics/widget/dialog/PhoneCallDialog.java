/*
 * Wraps an ActionDialog that shows a phone number and a call button. The builder creates the
 * dialog once. The wrapper can change the number and show the dialog. Pressing the button places
 * the call directly, first requesting the call permission when it is missing. The builder and the
 * wrapper share the builder's phone and dialog fields, so a number change through the wrapper also
 * changes what gets dialed.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import com.evlatra.qiyunlogistics.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

public class PhoneCallDialog {
    private PhoneCallDialogBuilder callDialogBuilder;

    private PhoneCallDialog(PhoneCallDialogBuilder callDialogBuilder) {
        this.callDialogBuilder = callDialogBuilder;
    }

    /**
     * Updates both the number the button dials and the text shown as the message.
     */
    public void setPhoneNumber(String phone) {
        if (callDialogBuilder != null) {
            callDialogBuilder.setPhone(phone);
        }
    }

    public void show2() {
        if (callDialogBuilder != null && callDialogBuilder.dialog != null) {
            callDialogBuilder.dialog.show();
        }
    }

    public static class PhoneCallDialogBuilder {
        private Context context;
        private ActionDialog dialog;
        private String phone;

        public PhoneCallDialogBuilder(Context context, String phone) {
            this.context = context;
            this.phone = phone;
        }

        public PhoneCallDialogBuilder(Context context) {
            this.context = context;
        }


        /**
         * Requires an Activity context, because the permission request needs one; with any other
         * context a click does nothing. With permission granted, ACTION_CALL dials at once rather
         * than opening the dialer, and the dialog is then dismissed. Otherwise the request
         * callback does the same on grant, or shows a toast on denial and leaves the dialog open.
         */
        @SuppressLint("MissingPermission")
        private void callPhone() {
            if (!(context instanceof Activity)) {
                return;
            }
            if (com.github.dfqin.grantor.PermissionsUtil.hasPermission(this.context, Manifest.permission.CALL_PHONE)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                this.context.startActivity(intent);
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                com.github.dfqin.grantor.PermissionsUtil.requestPermission((Activity) context, new com.github.dfqin.grantor.PermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        Toast.makeText(context, R.string.call_permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        }

        private void setPhone(String phone) {
            this.phone = phone;
            if (dialog != null) {
                dialog.setMessageText(phone);
            }
        }


        /**
         * The dialog is created only on the first call, so later builds return new wrappers around
         * the same dialog. The button has a listener, so the ActionDialog does not dismiss itself;
         * callPhone dismisses it after starting a call. Only an exactly empty number blocks the
         * call.
         */
        public PhoneCallDialog build() {
            if (dialog == null) {
                dialog = new ActionDialog.DialogBuilder(this.context)
                        .setMessage(new ActionDialog.TextOptions()
                                .setText(this.phone))
                        .setNeutralButton(new ActionDialog.TextOptions()
                                .setText("拨打"), (which, dialog) -> {
                            if ("".equals(this.phone))
                                return;
                            callPhone();
                        })
                        .create();
            }
            return new PhoneCallDialog(this);
        }
    }
}
