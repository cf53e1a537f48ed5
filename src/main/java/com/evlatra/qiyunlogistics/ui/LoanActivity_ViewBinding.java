/*
 * Fills LoanActivity's bound view fields from a root view and wires the two header views' clicks
 * to clickQr and gotoRecord. unbind later clears those fields and click listeners, and it may run
 * only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class LoanActivity_ViewBinding implements Unbinder {
    /**
     * The activity is held until unbind, and a null here marks the bindings as already cleared.
     */
    private LoanActivity target;

    /**
     * The two header views are kept so that unbind can remove their click listeners.
     */
    private View leftView;
    private View rightView;

    @UiThread
    public LoanActivity_ViewBinding(LoanActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method in that error.
        View view2 = Utils.findRequiredView(view, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'clickQr'");
        target.mTvHeaderLeft = Utils.castView(view2, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        leftView = view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls clickQr only
        // once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQr();
            }
        });
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(view, R.id.tv_header_center, "field 'mTvHeaderCenter'",
                TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'gotoRecord'");
        target.mTvHeaderRight = Utils.castView(view3, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
        rightView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoRecord();
            }
        });
        target.mRvLoan = Utils.findRequiredViewAsType(view, R.id.rv_loan, "field 'mRvLoan'", RecyclerView.class);
        target.mSwLoan = Utils.findRequiredViewAsType(view, R.id.sw_loan, "field 'mSwLoan'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mTvHeaderRight = null;
        target.mRvLoan = null;
        target.mSwLoan = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
