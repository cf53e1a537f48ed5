/*
 * Connects SignupActivity's view fields to layout views by id and wires two click handlers:
 * tv_verify calls clickSmsBtn and btn_signup calls signup, both through DebouncingOnClickListener.
 * Every lookup is required, so a missing id or a wrong view type fails in the constructor with the
 * quoted field name in the message. unbind() nulls each field it set, detaches both listeners, and
 * may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.ValTextView;

public class SignupActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private SignupActivity target;

    /**
     * The two clickable views are kept only so unbind can remove the listeners added here.
     */
    private View verifyView;
    private View signupView;

    @UiThread
    public SignupActivity_ViewBinding(final SignupActivity target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        target.mEtComName = Utils.findRequiredViewAsType(source, R.id.et_com_name, "field 'mEtComName'", EditText.class);
        target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mEtAccountName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPhoneVal = Utils.findRequiredViewAsType(source, R.id.et_phone_val, "field 'mEtPhoneVal'", EditText.class);
        // Looked up as a plain View first, so the same instance can be cast into the field and
        // also receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'clickSmsBtn'");
        target.mTvVerify = Utils.castView(view, R.id.tv_verify, "field 'mTvVerify'", ValTextView.class);
        verifyView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to clickSmsBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSmsBtn();
            }
        });
        target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
        target.mEtPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_pass_confirm, "field 'mEtPassConfirm'", EditText.class);
        target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
        // Same pattern as tv_verify: one lookup supplies both mBtnSignup and the view that
        // forwards clicks to signup.
        view = Utils.findRequiredView(source, R.id.btn_signup, "field 'mBtnSignup' and method 'signup'");
        target.mBtnSignup = Utils.castView(view, R.id.btn_signup, "field 'mBtnSignup'", Button.class);
        signupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signup();
            }
        });
        target.mTvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'mTvCert'", TextView.class);
        target.mImageCertCheck = Utils.findRequiredViewAsType(source, R.id.img_cert_check, "field 'mImageCertCheck'", ImageView.class);
        target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'mTvVerifyCode'", TextView.class);
        target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", TextView.class);
        target.mTvPassConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pass_confirm, "field 'mTvPassConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and cleared first, so a second call throws instead of writing to a
        // released activity.
        SignupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtComName = null;
        target.mEtAccountName = null;
        target.mEtPhone = null;
        target.mEtPhoneVal = null;
        target.mTvVerify = null;
        target.mEtPass = null;
        target.mEtPassConfirm = null;
        target.mEtInviteCode = null;
        target.mBtnSignup = null;
        target.mTvCert = null;
        target.mImageCertCheck = null;
        target.mTvComName = null;
        target.mTvAccountName = null;
        target.mTvPhone = null;
        target.mTvVerifyCode = null;
        target.mTvPass = null;
        target.mTvPassConfirm = null;

        // Removing the listeners drops their captured reference to the activity held by the
        // still-existing views.
        verifyView.setOnClickListener(null);
        verifyView = null;
        signupView.setOnClickListener(null);
        signupView = null;
    }
}
