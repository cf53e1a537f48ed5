/*
 * Binds the activity's view fields and click handlers from the given root view and loads the error
 * string resource into requestErrorStr. Each clickable view is kept in its own field so unbind can
 * remove its listener. Clicks go through DebouncingOnClickListener before reaching back,
 * ConfirmDistribution or gotoCoupon. unbind nulls every bound field and listener, and a second
 * call throws IllegalStateException because target is already cleared.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Context;
import android.content.res.Resources;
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

public class OilCardRechargeConfirmActivity_ViewBinding implements Unbinder {

	private OilCardRechargeConfirmActivity target;

	private View backView;
	private View confirmView;
	private View couponView;

	@UiThread
	public OilCardRechargeConfirmActivity_ViewBinding(final OilCardRechargeConfirmActivity target, View source) {
		this.target = target;

		View view;
		// The header-left view is looked up once and serves both as a field and as the back click
		// target.
		view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
		target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
		target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
		target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mTvLayoutHeader'", RelativeLayout.class);
		target.mLayoutOilCard = Utils.findRequiredViewAsType(source, R.id.layout_oil_card, "field 'mLayoutOilCard'", LinearLayout.class);
		target.mTvDistributeAmount = Utils.findRequiredViewAsType(source, R.id.tv_distribute_amount, "field 'mTvDistributeAmount'", TextView.class);
		target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
		target.mTvCouponAmountArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvCouponAmountArrow'", TextView.class);
		target.mTvCouponAmountBottom = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_bottom, "field 'mTvCouponAmountBottom'", TextView.class);
		// The confirm button is not a field on the activity; only its click handler is bound.
		view = Utils.findRequiredView(source, R.id.tv_btn_confirm, "method 'ConfirmDistribution'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ConfirmDistribution();
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_goto_coupon, "method 'gotoCoupon'");
		couponView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoCoupon();
			}
		});
		Context context = source.getContext();
		Resources resources = context.getResources();
		// Resolved through the source view's Context, the same value @BindString declares.
		target.requestErrorStr = resources.getString(R.string.request_failed_try_again);
	}

	@Override
	@CallSuper
	public void unbind() {
		OilCardRechargeConfirmActivity target = this.target;
		// Guards against unbinding twice; target doubles as the already-unbound flag.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTvHeaderLeft = null;
		target.mTvHeaderCenter = null;
		target.mTvLayoutHeader = null;
		target.mLayoutOilCard = null;
		target.mTvDistributeAmount = null;
		target.mTvCouponAmount = null;
		target.mTvCouponAmountArrow = null;
		target.mTvCouponAmountBottom = null;

		// Listeners are removed so the views no longer reference the binding or activity after
		// unbind.
		backView.setOnClickListener(null);
		backView = null;

		confirmView.setOnClickListener(null);
		confirmView = null;
		couponView.setOnClickListener(null);
		couponView = null;
	}
}
