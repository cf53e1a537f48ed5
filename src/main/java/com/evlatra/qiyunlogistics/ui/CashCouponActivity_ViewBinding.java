/*
 * Wires the activity's view fields and its two click handlers from a root view, then clears them
 * again. The constructor looks each view up by id, casts it to its field type, and attaches click
 * listeners that call back() and clickFilter(). unbind nulls every field and detaches both
 * listeners, and it may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CashCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CashCouponActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View filterView;

  @UiThread
  public CashCouponActivity_ViewBinding(final CashCouponActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mTvHeaderLeft field and the back click listener.
    view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.id_tv_back, "field 'mTvHeaderLeft'", TextView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so back() is not called several times for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvHeaderCenter'", TextView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.id_rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.id_tv_filter_text, "field 'mTvFilterText'", TextView.class);
    target.mTvFilterIcon = Utils.findRequiredViewAsType(source, R.id.id_tv_filter_icon, "field 'mTvFilterIcon'", TextView.class);
    target.mTvFilterResult = Utils.findRequiredViewAsType(source, R.id.id_tv_filter_result, "field 'mTvFilterResult'", TextView.class);
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.id_ll_filter, "field 'mLayoutFilter'", RelativeLayout.class);
    target.mTvCouponTotalBalance = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_total_balance, "field 'mTvCouponTotalBalance'", TextView.class);
    target.mTvCouponTotalMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_total_money, "field 'mTvCouponTotalMoney'", TextView.class);
    target.mTvCouponCount = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_count, "field 'mTvCouponCount'", TextView.class);
    target.mSwCoupon = Utils.findRequiredViewAsType(source, R.id.id_sw_coupon, "field 'mSwCoupon'", SwipeRefreshLayout.class);
    // No cast here because the fields are plain View.
    target.mViewLineFilter = Utils.findRequiredView(source, R.id.id_line_filter, "field 'mViewLineFilter'");
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.id_img_header, "field 'mImgHeader'", ImageView.class);
    target.mViewHeader = Utils.findRequiredView(source, R.id.id_view_header, "field 'mViewHeader'");
    view = Utils.findRequiredView(source, R.id.layout_text, "method 'clickFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashCouponActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mRvCoupon = null;
    target.mTvFilterText = null;
    target.mTvFilterIcon = null;
    target.mTvFilterResult = null;
    target.mLayoutFilter = null;
    target.mTvCouponTotalBalance = null;
    target.mTvCouponTotalMoney = null;
    target.mTvCouponCount = null;
    target.mSwCoupon = null;
    target.mViewLineFilter = null;
    target.mImgHeader = null;
    target.mViewHeader = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
