/*
 * Binds an OilCardRechargeActivity to its layout: the constructor fills the activity's annotated
 * view fields by id and wires debounced clicks on the left header view to back and on the confirm
 * view to ConfirmDistribution. unbind nulls those fields and detaches both listeners, and it
 * throws if called twice.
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

public class OilCardRechargeActivity_ViewBinding implements Unbinder {
  private OilCardRechargeActivity target;

  private View viewHeaderLeft;

  /**
   * The confirm view is looked up only for its click handler, so it has no matching field in the
   * activity; this reference exists so unbind can detach it.
   */
  private View viewConfirm;

  @UiThread
  public OilCardRechargeActivity_ViewBinding(final OilCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_header_left is missing, so the activity's layout must contain it as
    // well as every other id bound below.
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
    target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, R.id.tv_layout_header, "field 'mTvLayoutHeader'", RelativeLayout.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", TextView.class);
    target.mLayoutOilCard = Utils.findRequiredViewAsType(source, R.id.layout_oil_card, "field 'mLayoutOilCard'", LinearLayout.class);
    target.mTvDistributeAmount = Utils.findRequiredViewAsType(source, R.id.tv_distribute_amount, "field 'mTvDistributeAmount'", TextView.class);
    target.mLayoutGotoCoupon = Utils.findRequiredViewAsType(source, R.id.layout_goto_coupon, "field 'mLayoutGotoCoupon'", LinearLayout.class);
    target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
    // The description names only the method because this view is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'ConfirmDistribution'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ConfirmDistribution();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardRechargeActivity target = this.target;
    // A second unbind finds target already null and fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvLayoutHeader = null;
    target.mTvRightArrow = null;
    target.mLayoutOilCard = null;
    target.mTvDistributeAmount = null;
    target.mLayoutGotoCoupon = null;
    target.mTvCouponAmount = null;

    // Removing the listeners drops the anonymous handlers that hold the activity, so the views no
    // longer keep it reachable.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
