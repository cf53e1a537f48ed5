/*
 * Attaches RepaymentDetailNewActivity's nine views by id and makes a click on the left header text
 * call clickFinish. unbind, which may run only once, clears every field and the click listener so
 * the activity no longer references the layout's views.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class RepaymentDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind rejects a second call.
     */
    private RepaymentDetailNewActivity target;

    /**
     * Held only so unbind can remove the click listener set in the constructor.
     */
    private View viewHeaderLeft;

    @UiThread
    public RepaymentDetailNewActivity_ViewBinding(final RepaymentDetailNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout has no tv_header_left; the
        // found view then serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'clickFinish'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        viewHeaderLeft = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFinish();
            }
        });
        // Views without click handlers are looked up and cast in one step; a view of the wrong
        // type fails with the quoted field name.
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        target.mTvOrderBillCode = Utils.findRequiredViewAsType(source, R.id.tv_order_bill_code, "field 'mTvOrderBillCode'", TextView.class);
        target.mTvRepayState = Utils.findRequiredViewAsType(source, R.id.tv_repay_state, "field 'mTvRepayState'", TextView.class);
        target.mTvCreditMoney = Utils.findRequiredViewAsType(source, R.id.tv_credit_money, "field 'mTvCreditMoney'", TextView.class);
        target.mTvCreditInterest = Utils.findRequiredViewAsType(source, R.id.tv_credit_interest, "field 'mTvCreditInterest'", TextView.class);
        target.mTvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'mTvRepayMoney'", TextView.class);
        target.mTvInterestFreeEndDate = Utils.findRequiredViewAsType(source, R.id.tv_interest_free_end_date, "field 'mTvInterestFreeEndDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mLayoutHeader = null;
        target.mTvOrderBillCode = null;
        target.mTvRepayState = null;
        target.mTvCreditMoney = null;
        target.mTvCreditInterest = null;
        target.mTvRepayMoney = null;
        target.mTvInterestFreeEndDate = null;

        // Detaching the listener drops the anonymous listener's reference to the old target.
        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
    }
}
