/*
 * Connects OilUseRecordDetailActivity's annotated fields to views found under a given root and
 * wires clicks on the back text to finishActivity. The constructor looks up each id and fails with
 * an exception naming the field if a view is missing or of the wrong type. unbind later nulls
 * every field and detaches the listener. unbind may run only once per binding.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilUseRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; once it is null, the binding counts as
   * released.
   */
  private OilUseRecordDetailActivity target;

  /**
   * Kept separately because unbind must remove the click listener from this view after the
   * target's field has already been cleared.
   */
  private View headerLeftView;

  @UiThread
  public OilUseRecordDetailActivity_ViewBinding(final OilUseRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so an error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so rapid taps call
    // finishActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    // Each lookup throws if the id is absent under source or if the view is not of the given
    // class.
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mImgicon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgicon'", ImageView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCardCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'mTvCardCode'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'mTvUseType'", TextView.class);
    target.mTvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'mTvOilType'", TextView.class);
    target.mTvPriceWithUnit = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPriceWithUnit'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilUseRecordDetailActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mImgicon = null;
    target.mTvCardType = null;
    target.mTvMoney = null;
    target.mTvCardCode = null;
    target.mTvTime = null;
    target.mTvUseType = null;
    target.mTvOilType = null;
    target.mTvPriceWithUnit = null;
    target.mTvAmount = null;
    target.mTvLocation = null;

    // Clearing the listener drops the view's reference, through the anonymous listener, to the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
