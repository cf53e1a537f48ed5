/*
 * Binds SignupCompleteActivity's check icon and account text views by id. Clicks on back_to_login
 * are routed to backToLogin through a debouncing listener. That clickable view is not stored in
 * any activity field.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class SignupCompleteActivity_ViewBinding implements Unbinder {
    private SignupCompleteActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View backToLoginView;

    @UiThread
    public SignupCompleteActivity_ViewBinding(final SignupCompleteActivity target, View source) {
        this.target = target;

        View view;
        target.mTvImgIconCheck = Utils.findRequiredViewAsType(source, R.id.tv_img_icon_check, "field 'mTvImgIconCheck'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        // The method-only binding means this view is looked up but never cast or stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_to_login, "method 'backToLogin'");
        backToLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignupCompleteActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvImgIconCheck = null;
        target.mTvAccount = null;

        backToLoginView.setOnClickListener(null);
        backToLoginView = null;
    }
}
