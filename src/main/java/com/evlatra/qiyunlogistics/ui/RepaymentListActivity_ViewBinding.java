/*
 * Wires the repayment list screen's header and list views into the activity's fields and sends
 * taps on the header-left view to the activity's back method. The constructor does every lookup at
 * once, and unbind reverses them. A lookup throws an exception naming the field when the layout
 * lacks that view or holds a view of another type.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class RepaymentListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first thing in unbind, which is how a second unbind call is detected.
     */
    private RepaymentListActivity target;

    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View viewHeaderLeft;

    @UiThread
    public RepaymentListActivity_ViewBinding(final RepaymentListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        viewHeaderLeft = view;
        // ButterKnife's debouncing listener drops a repeat tap until the main thread has handled
        // the first one, so a fast double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        target.mSwRepaymentList = Utils.findRequiredViewAsType(source, R.id.sw_repayment_list, "field 'mSwRepaymentList'", SwipeRefreshLayout.class);
        target.mRvRepaymentList = Utils.findRequiredViewAsType(source, R.id.rv_repayment_list, "field 'mRvRepaymentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target's view fields are nulled below so the activity no longer holds views after
        // unbind.
        this.target = null;

        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mLayoutHeader = null;
        target.mSwRepaymentList = null;
        target.mRvRepaymentList = null;

        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
    }
}
