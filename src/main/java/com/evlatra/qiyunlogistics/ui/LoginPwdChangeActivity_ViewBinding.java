/*
 * Binds the three password fields and attaches debounced click listeners that call confirm on
 * btn_change and finishActivity on tv_finish. The clicked views are kept so unbind can detach
 * their listeners after clearing the target; a second unbind throws IllegalStateException.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class LoginPwdChangeActivity_ViewBinding implements Unbinder {
    private LoginPwdChangeActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View confirmView;
    private View finishView;

    @UiThread
    public LoginPwdChangeActivity_ViewBinding(LoginPwdChangeActivity target, View source) {
        this.target = target;

        View view;
        target.mEtOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'mEtOld'", EditText.class);
        target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'mEtNew'", EditText.class);
        target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mEtConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_change, "method 'confirm'");
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'finishActivity'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPwdChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOld = null;
        target.mEtNew = null;
        target.mEtConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
