/*
 * Connects the seven views of the membership screen to the activity's fields and sends taps on the
 * header back view and the recharge button to back and recharge. Every lookup is required, so a
 * layout missing any of these ids throws during binding. unbind undoes both the field writes and
 * the two listeners, and it may run only once.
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

public class VipRechargeActivity_ViewBinding implements Unbinder {
    private VipRechargeActivity target;

    /**
     * This field and viewRecharge keep the clickable views so unbind can remove their listeners
     * after the target's fields are nulled.
     */
    private View viewHeaderLeft;

    private View viewRecharge;

    @UiThread
    public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        viewHeaderLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        target.mTvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'mTvVipState'", TextView.class);
        target.mTvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'mTvVipDate'", TextView.class);
        target.mTvVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'mTvVipMoney'", TextView.class);
        // The recharge view is looked up once and used both as the mBtnRecharge field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'recharge'");
        target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", TextView.class);
        viewRecharge = view;
        // Debounced like the back view, so a quick double tap on recharge starts one purchase, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recharge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated call hits the exception above
        // instead of clearing twice.
        this.target = null;

        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mLayoutHeader = null;
        target.mTvVipState = null;
        target.mTvVipDate = null;
        target.mTvVipMoney = null;
        target.mBtnRecharge = null;

        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
