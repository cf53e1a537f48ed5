/*
 * Connects OrderPaymentDetailActivity's annotated fields and back-button handler to views in a
 * given source view. The constructor looks up each required view by id, casts it and assigns it to
 * the activity's field, and attaches a debounced click listener to the header-left view that calls
 * clickFinish. unbind reverses this by clearing the target, nulling every bound field and
 * detaching that listener; calling it twice throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OrderPaymentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private OrderPaymentDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View headerLeftView;

    @UiThread
    public OrderPaymentDetailActivity_ViewBinding(OrderPaymentDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from source; the
        // message names both the field and the method because both depend on this view.
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'clickFinish'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        headerLeftView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls
        // clickFinish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickFinish();
            }
        });

        // Each lookup both finds and casts the view and throws if it is missing or of another
        // type, so a layout change that drops or retypes one of these ids fails at bind time.
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
        target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
        target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'mImgPhone'", ImageView.class);
        target.mTvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'mTvPaymentMethod'", TextView.class);
        target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
        target.mTvOrderExtra = Utils.findRequiredViewAsType(source, R.id.tv_order_extra, "field 'mTvOrderExtra'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
        target.mLayoutFail = Utils.findRequiredViewAsType(source, R.id.layout_fail, "field 'mLayoutFail'", RelativeLayout.class);
        target.mTvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'mTvFailReason'", TextView.class);
        target.mLayougGoods = Utils.findRequiredViewAsType(source, R.id.layoug_goods, "field 'mLayougGoods'", LinearLayout.class);
        target.mLayoutGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_goods_list, "field 'mLayoutGoodsList'", LinearLayout.class);
        target.mLayoutAddressList = Utils.findRequiredViewAsType(source, R.id.layout_address_list, "field 'mLayoutAddressList'", LinearLayout.class);
        target.mLayoutProgressList = Utils.findRequiredViewAsType(source, R.id.layout_progress_list, "field 'mLayoutProgressList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPaymentDetailActivity t = this.target;
        // A second unbind, or one after the target was cleared, fails loudly instead of doing
        // nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the guard above trips on any later call.
        this.target = null;

        t.mTvHeaderLeft = null;
        t.mTvHeaderCenter = null;
        t.mTvHeaderRight = null;
        t.mLayoutHeader = null;
        t.mTvOrderCode = null;
        t.mTvDriver = null;
        t.mImgPhone = null;
        t.mTvPaymentMethod = null;
        t.mTvOrderMoney = null;
        t.mTvOrderExtra = null;
        t.mTvTotalMoney = null;
        t.mImgState = null;
        t.mLayoutFail = null;
        t.mTvFailReason = null;
        t.mLayougGoods = null;
        t.mLayoutGoodsList = null;
        t.mLayoutAddressList = null;
        t.mLayoutProgressList = null;

        // Removes the listener so the view no longer holds a reference back to the activity
        // through the anonymous class.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
