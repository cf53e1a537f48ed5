/*
 * Builds centred dialogs that span the display width and wires up their buttons. bindTextViews and
 * showCallDialog inflate dialog_base only when passed null, so a returned dialog can be passed
 * back in and reused; both return it unshown. showConfirmDialog loads dialog_confirm into the
 * given or a new dialog on every call, makes it non-cancelable and shows it, and its handlers
 * dismiss the dialog before calling back.
 */
package com.evlatra.qiyunlogistics.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;

public class DialogUtils {

    /**
     * Lets the caller fill the three dialog_base text views; bindMessage is handed the view with
     * id dialog_base_cancel and bindButton the one with dialog_base_confirm.
     */
    public interface TextBinder {
        void bindTitle(TextView v);
        void bindMessage(TextView v);
        void bindButton(TextView v);
    }

    /**
     * Both methods run after the dialog has already been dismissed.
     */
    public interface ConfirmCallback {
        void onPositive(String str);
        void onNegative();
    }


    /**
     * Binding runs on every call, so a reused dialog gets its texts set again; the caller must
     * show it.
     */
    public static Dialog bindTextViews(final Context context, Dialog dialog, TextBinder binder) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyDialog);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_base);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window first spans the full display width; the decor-view padding below then
            // leaves 50dp on each side, e.g. 100px per side at density 2.
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            dialogWindow.setAttributes(lp);
            int dmargin = DisplayUtils.dpToPx(context, 50F);

            dialogWindow.getDecorView().setPadding(
                    dmargin, 0, dmargin, 0
            );
        }

        final Window window = dialog.getWindow();

        binder.bindTitle((TextView) window.findViewById(R.id.dialog_base_title));
        binder.bindMessage((TextView) window.findViewById(R.id.dialog_base_cancel));
        binder.bindButton((TextView) window.findViewById(R.id.dialog_base_confirm));

        return dialog;
    }

    /**
     * Each call sets the title to phone and replaces both click listeners, so a reused dialog
     * dials the latest number.
     */
    public static Dialog showCallDialog(Activity activity, Dialog dialog, String phone) {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.MyDialog);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_base);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            dialogWindow.setAttributes(lp);
            int dmargin = DisplayUtils.dpToPx(activity, 50F);
            dialogWindow.getDecorView().setPadding(
                    dmargin, 0, dmargin, 0
            );
        }

        final Window window = dialog.getWindow();

        final TextView ok = window.findViewById(R.id.dialog_base_confirm);
        ok.setText(R.string.dialog_call_ok);
        final TextView no = window.findViewById(R.id.dialog_base_cancel);
        final TextView title = window.findViewById( R.id.dialog_base_title);
        title.setText(phone);

        // Anonymous listeners need an effectively final reference, and dialog may be reassigned
        // above.
        final Dialog finalDialog = dialog;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick(View v) {
                // With CALL_PHONE already granted, ACTION_CALL dials at once and the dialog
                // closes; otherwise permission is asked first and the same call is made once it is
                // granted.
                if(PermissionsUtil.hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                    finalDialog.dismiss();
                } else {
                    PermissionsUtil.requestPermission(activity, new PermissionListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            activity.startActivity(intent);
                            finalDialog.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            // On denial only a toast appears, and the dialog stays open for
                            // another try.
                            Toast.makeText(activity, R.string.permission_call_phone, Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
            }
        });
        // The cancel text uses the hint colour to set it apart from the confirm text.
        no.setTextColor(ColorUtils.getColor(R.color.text_hint));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * This method always sets its content view, so a reused dialog gets fresh views and listeners
     * from dialog_confirm; callback must be non-null for the no and ok buttons.
     */
    public static Dialog showConfirmDialog(Context context, Dialog dialog, final String message, final ConfirmCallback callback) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyDialog);
        }

        dialog.setContentView(R.layout.dialog_confirm);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        dialogWindow.setAttributes(lp);
        // Side padding here is 20dp, narrower than the 50dp used for dialog_base dialogs.
        int dmargin = DisplayUtils.dpToPx(context, 20F);
        dialogWindow.getDecorView().setPadding(dmargin, 0, dmargin, 0);
        final Button ok = dialogWindow.findViewById(R.id.dialog_confirm_ok);
        final Button no = dialogWindow.findViewById(R.id.dialog_confirm_no);
        final ImageView close = dialogWindow.findViewById(R.id.dialog_confirm_close);

        final Dialog finalDialog = dialog;
        // Closing through the icon dismisses without calling either callback method.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

        // The "ok" button reports onPositive with the message, and "no" reports onNegative.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                callback.onNegative();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                callback.onPositive(message);
            }
        });
        // Back presses and outside touches cannot close it, so only close, no or ok end it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
