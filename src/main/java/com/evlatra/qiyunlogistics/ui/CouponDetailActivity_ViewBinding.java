/*
 * Binds CouponDetailActivity's annotated view fields to views in a given root, and makes the back
 * label call the activity's back method on click. The constructor assigns each field from its id.
 * unbind clears every field, detaches the click listener and drops the activity reference, so it
 * can run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evlatra.qiyunlogistics.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View headerLeftView;

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same view can be cast to the field type and also
    // given the click listener; a missing id fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // ButterKnife's debouncing listener ignores a click that comes while another click from it is
    // still being handled, so a double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mRvCouponUse = Utils.findRequiredViewAsType(source, R.id.rv_coupon_use, "field 'mRvCouponUse'", RecyclerView.class);
    target.mSwCouponUse = Utils.findRequiredViewAsType(source, R.id.sw_coupon_use, "field 'mSwCouponUse'", SmartRefreshLayout.class);
    target.mTvCouponBalance = Utils.findRequiredViewAsType(source, R.id.tv_coupon_balance, "field 'mTvCouponBalance'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvDisableTime = Utils.findRequiredViewAsType(source, R.id.tv_disable_time, "field 'mTvDisableTime'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
    target.mTvAmountUsed = Utils.findRequiredViewAsType(source, R.id.tv_amount_used, "field 'mTvAmountUsed'", TextView.class);
    target.mTvUsageLimit = Utils.findRequiredViewAsType(source, R.id.tv_usage_limit, "field 'mTvUsageLimit'", TextView.class);
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", ImageView.class);
    // Bound without a cast because the activity only changes this view's layout parameters.
    target.mViewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'mViewHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mRvCouponUse = null;
    target.mSwCouponUse = null;
    target.mTvCouponBalance = null;
    target.mTvCouponNum = null;
    target.mTvDisableTime = null;
    target.mTvTotalMoney = null;
    target.mTvCouponType = null;
    target.mTvAmountUsed = null;
    target.mTvUsageLimit = null;
    target.mImgHeader = null;
    target.mViewHeader = null;

    // Clearing the listener drops the anonymous listener's hold on the activity as the last step
    // of unbinding.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
