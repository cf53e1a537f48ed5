/*
 * Binds LoginActivity's annotated fields: the constructor looks up each view by id in source,
 * checking its type where one is given, and resolves the two colour resources through the view's
 * context. unbind drops the target reference first, so a second call throws IllegalStateException,
 * then nulls every view field; the colour ints keep their values.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.TopErrorToastView;
import com.evlatra.qiyunlogistics.widget.WrapContentHeightViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description when the layout lacks the id.
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        target.mTvPswdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pswd_title, "field 'mTvPswdTitle'", CustomTextView.class);
        target.mTvValTitle = Utils.findRequiredViewAsType(source, R.id.tv_val_title, "field 'mTvValTitle'", CustomTextView.class);
        target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
        target.mVpLoginEdit = Utils.findRequiredViewAsType(source, R.id.vp_login_edit, "field 'mVpLoginEdit'", WrapContentHeightViewPager.class);
        target.mTvBtnLogin = Utils.findRequiredViewAsType(source, R.id.tv_btn_login, "field 'mTvBtnLogin'", CustomTextView.class);
        target.mTvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_signUp, "field 'mTvSignUp'", TextView.class);
        target.mViewToast = Utils.findRequiredViewAsType(source, R.id.view_toast, "field 'mViewToast'", TopErrorToastView.class);
        target.mTvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'mTvCert'", TextView.class);
        target.mImageCertCheck = Utils.findRequiredViewAsType(source, R.id.image_cert_check, "field 'mImageCertCheck'", ImageView.class);

        Context context = source.getContext();
        // Colours are resolved once here from the source view's context, so later theme or
        // resource changes do not reach these fields.
        target.mColorGrey1 = ContextCompat.getColor(context, R.color.color_grey_1);
        target.mColorGrey4 = ContextCompat.getColor(context, R.color.color_grey_4);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mTvPswdTitle = null;
        target.mTvValTitle = null;
        target.mViewIndicator = null;
        target.mVpLoginEdit = null;
        target.mTvBtnLogin = null;
        target.mTvSignUp = null;
        target.mViewToast = null;
        target.mTvCert = null;
        target.mImageCertCheck = null;
    }
}
