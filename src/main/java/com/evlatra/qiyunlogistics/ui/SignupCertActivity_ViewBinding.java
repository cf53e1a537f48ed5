/*
 * Binds SignupCertActivity's two header texts and its WebView by id. The left header view calls
 * finishActivity through a debouncing listener. unbind() clears the three fields and the listener,
 * and throws if called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class SignupCertActivity_ViewBinding implements Unbinder {
    private SignupCertActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View headerLeftView;

    @UiThread
    public SignupCertActivity_ViewBinding(final SignupCertActivity target, View source) {
        this.target = target;

        View view;
        // The left header is both a field and the close button, so a single lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity();
            }
        });
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mWvEula = Utils.findRequiredViewAsType(source, R.id.wv_eula, "field 'mWvEula'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignupCertActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mWvEula = null;

        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
