/*
 * Wires the views of a ValidatePhoneActivity layout into its fields and routes clicks on three
 * views to its pressVal, Check and back methods, then undoes all of it in unbind. The constructor
 * keeps each clicked view in a field so unbind can remove its listener, and unbind may run only
 * once per binding.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class ValidatePhoneActivity_ViewBinding implements Unbinder {
    private ValidatePhoneActivity target;

    /**
     * Held only so unbind can detach the click listeners; mEtVal has no click handler, so its view
     * is not kept.
     */
    private View tvValView;
    private View btnCheckView;
    private View backView;

    @UiThread
    public ValidatePhoneActivity_ViewBinding(final ValidatePhoneActivity target, View view) {
        this.target = target;

        View e;
        // Throws if the id is missing from the layout, naming the field and method in the message.
        e = Utils.findRequiredView(view, R.id.tv_verify_btn, "field 'mTvVal' and method 'pressVal'");
        target.mTvVal = Utils.castView(e, R.id.tv_verify_btn, "field 'mTvVal'", TextView.class);
        tvValView = e;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap does not request two codes.
        e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pressVal();
            }
        });

        e = Utils.findRequiredView(view, R.id.btn_check, "field 'mBtnCheck' and method 'Check'");
        target.mBtnCheck = Utils.castView(e, R.id.btn_check, "field 'mBtnCheck'", Button.class);
        btnCheckView = e;
        e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Check();
            }
        });

        target.mEtVal = Utils.findRequiredViewAsType(view, R.id.et_verify_code, "field 'mEtVal'", EditText.class);

        e = Utils.findRequiredView(view, R.id.tv_header_left, "method 'back'");
        backView = e;
        e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        ValidatePhoneActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so the guard above trips on any later call.
        this.target = null;

        target.mTvVal = null;
        target.mBtnCheck = null;
        target.mEtVal = null;

        tvValView.setOnClickListener(null);
        tvValView = null;
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
