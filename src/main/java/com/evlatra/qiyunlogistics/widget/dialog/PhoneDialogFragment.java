/*
 * Shows a full-width dialog with a phone number, a call button and a cancel button. onCreateDialog
 * applies the full-screen style and takes the number from the "phone" argument when present,
 * otherwise keeping a built-in default. onCreateView inflates the layout and initView wires both
 * buttons. onStart then widens and pads the window. The call button dials directly with
 * ACTION_CALL, first asking for CALL_PHONE through PermissionsUtil when it is not yet held.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class PhoneDialogFragment extends DialogFragment {
    private TextView phoneView;
    private String phoneNumber = "10086";


    /**
     * Looks up tv_phone, call_phone and dialog_cancel in the inflated layout_call_dialog view.
     * phoneNumber must already be final here because it is copied into the text only once.
     */
    private void initView(View view) {
        Log.e("dev", "initView: ");
        phoneView = view.findViewById(R.id.tv_phone);
        phoneView.setText(phoneNumber);
        view.findViewById(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission held, the call starts and the dialog closes at once;
                // otherwise the outcome of the request decides what happens.
                if (PermissionsUtil.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                    dismiss();
                } else {
                    PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +phoneNumber));
                            startActivity(intent);
                            dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            // On denial only a toast appears and the dialog stays open, so the
                            // user can tap call again or cancel.
                            Toast.makeText(getActivity(), R.string.no_permission, Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.d("dev", "onCreateDialog: ");
        // setStyle sets the theme that super.onCreateDialog uses to build the Dialog, so it has to
        // come before that call.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment);
        // A missing argument bundle or a null "phone" value keeps the current number.
        if (getArguments() != null && getArguments().getString("phone") != null) {
            this.phoneNumber = getArguments().getString("phone");
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.e("dev", "onCreateView: ");
        View rootView = inflater.inflate(R.layout.layout_call_dialog, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full display width, and the decor view is then padded by dpToPx(50)
        // on each side, so the content is the display width minus twice that padding.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
       int percent = DisplayUtils.dpToPx(getActivity(),50);
        window.getDecorView().setPadding(percent, 0, percent, 0);
    }
}
