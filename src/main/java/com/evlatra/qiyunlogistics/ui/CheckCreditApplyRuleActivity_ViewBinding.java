/*
 * Connects CheckCreditApplyRuleActivity's view fields and its finishActivity handler to the views
 * under a given root view, and undoes this on unbind. The constructor looks up each view by id and
 * gives the back view a debounced click listener. unbind nulls the same fields, detaches that
 * listener and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CheckCreditApplyRuleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CheckCreditApplyRuleActivity target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View backView;

    @UiThread
    public CheckCreditApplyRuleActivity_ViewBinding(final CheckCreditApplyRuleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that names the quoted field when the id
        // is missing or the view has the wrong type.
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        target.mLayoutSalesman = Utils.findRequiredViewAsType(source, R.id.layout_salesman, "field 'mLayoutSalesman'", LinearLayout.class);
        target.mTvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'mTvSalesman'", TextView.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mTvHtmlContentTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_html_title_1, "field 'mTvHtmlContentTitle1'", TextView.class);
        target.mTvHtmlContent1 = Utils.findRequiredViewAsType(source, R.id.tv_html_content_1, "field 'mTvHtmlContent1'", TextView.class);
        target.mTvHtmlContentTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_html_title_2, "field 'mTvHtmlContentTitle2'", TextView.class);
        target.mTvHtmlContent2 = Utils.findRequiredViewAsType(source, R.id.tv_html_content_2, "field 'mTvHtmlContent2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'finishActivity'");
        backView = view;
        // A DebouncingOnClickListener ignores taps that come in quick succession, so one burst of
        // taps calls finishActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckCreditApplyRuleActivity target = this.target;
        // A second unbind call throws an exception instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutHeader = null;
        target.mLayoutSalesman = null;
        target.mTvSalesman = null;
        target.mLayoutContent = null;
        target.mTvHtmlContentTitle1 = null;
        target.mTvHtmlContent1 = null;
        target.mTvHtmlContentTitle2 = null;
        target.mTvHtmlContent2 = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
