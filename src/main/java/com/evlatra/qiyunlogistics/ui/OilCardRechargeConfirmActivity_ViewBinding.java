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

/**
 * Wires the views and click handlers by resource id. Each required view throws if missing, and the
 * debouncing listeners ignore rapid repeat taps.
 */
public class OilCardRechargeConfirmActivity_ViewBinding implements Unbinder {

	private OilCardRechargeConfirmActivity target;

	private View backView;
	private View confirmView;
	private View couponView;

	@UiThread
	public OilCardRechargeConfirmActivity_ViewBinding(final OilCardRechargeConfirmActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, 2131297724, "field 'mTvHeaderLeft' and method 'back'");
		target.mTvHeaderLeft = Utils.castView(view, 2131297724, "field 'mTvHeaderLeft'", TextView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
		target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, 2131297721, "field 'mTvHeaderCenter'", TextView.class);
		target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, 2131296870, "field 'mTvLayoutHeader'", RelativeLayout.class);
		target.mLayoutOilCard = Utils.findRequiredViewAsType(source, 2131296940, "field 'mLayoutOilCard'", LinearLayout.class);
		target.mTvDistributeAmount = Utils.findRequiredViewAsType(source, 2131297631, "field 'mTvDistributeAmount'", TextView.class);
		target.mTvCouponAmount = Utils.findRequiredViewAsType(source, 2131297574, "field 'mTvCouponAmount'", TextView.class);
		target.mTvCouponAmountArrow = Utils.findRequiredViewAsType(source, 2131298036, "field 'mTvCouponAmountArrow'", TextView.class);
		target.mTvCouponAmountBottom = Utils.findRequiredViewAsType(source, 2131297575, "field 'mTvCouponAmountBottom'", TextView.class);
		view = Utils.findRequiredView(source, 2131297491, "method 'ConfirmDistribution'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ConfirmDistribution();
			}
		});
		view = Utils.findRequiredView(source, 2131296869, "method 'gotoCoupon'");
		couponView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoCoupon();
			}
		});
		Context context = source.getContext();
		Resources resources = context.getResources();
		// The @BindString field is resolved once at bind time from the source view's resources.
		target.requestErrorStr = resources.getString(R.string.request_failed_try_again);
	}

	/**
	 * May be called only once; a second call throws. Clears the fields and detaches the listeners
	 * so the activity is no longer referenced.
	 */
	@Override
	@CallSuper
	public void unbind() {
		OilCardRechargeConfirmActivity target = this.target;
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

		backView.setOnClickListener(null);
		backView = null;

		confirmView.setOnClickListener(null);
		confirmView = null;
		couponView.setOnClickListener(null);
		couponView = null;
	}
}
