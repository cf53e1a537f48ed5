/*
 * Binds an OnWayDetailActivity's layout: the constructor looks up each required view in the source
 * view, stores nine of them into the activity's fields, and wires four clickable views to the
 * activity's expand, callPhone, jumpToOrderDetail and shareOrder methods through debounced
 * listeners. The clickable views are also kept in this binding, because unbind must reach them
 * again to detach those listeners. unbind reverses the constructor and may run only once per
 * binding: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.NoScrollViewPager;

public class OnWayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private OnWayDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the next three fields.
   */
  private View checkOnwayInfoView;

  private View callPhoneView;

  private View orderDetailView;

  private View shareOrderView;

  @UiThread
  public OnWayDetailActivity_ViewBinding(final OnWayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTabOnWayDetail = 
        Utils.findRequiredViewAsType(source, R.id.tl_on_way_detail, "field 'mTabOnWayDetail'", TabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvTruckCode = Utils.findRequiredViewAsType(source, R.id.tv_truck_code, "field 'mTvTruckCode'", TextView.class);
    target.mTvTruckType = Utils.findRequiredViewAsType(source, R.id.tv_truck_type, "field 'mTvTruckType'", TextView.class);
    target.mTvEstimatedTime = 
        Utils.findRequiredViewAsType(source, R.id.tv_estimated_time, "field 'mTvEstimatedTime'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // This view serves both a field and a click handler, so it is fetched untyped first and cast
    // afterwards. The description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_btn_check_onway_info, "field 'mImgBtnCheckOnwayInfo' and method 'expand'");
    target.mImgBtnCheckOnwayInfo = Utils.castView(view, R.id.img_btn_check_onway_info, "field 'mImgBtnCheckOnwayInfo'", ImageView.class);
    checkOnwayInfoView = view;
    // DebouncingOnClickListener filters repeat clicks that arrive together, so one double tap does
    // not run expand twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'callPhone'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'jumpToOrderDetail'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'shareOrder'");
    shareOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnWayDetailActivity target = this.target;
    // Stops a second unbind. The target is read into a local and the field is nulled before the
    // views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderId = null;
    target.mTabOnWayDetail = null;
    target.mVpContent = null;
    target.mTvDriverName = null;
    target.mTvTruckCode = null;
    target.mTvTruckType = null;
    target.mTvEstimatedTime = null;
    target.mLayoutBottom = null;
    target.mImgBtnCheckOnwayInfo = null;

    // Each listener is removed as well as its reference dropped, so the views no longer call into
    // the released activity.
    checkOnwayInfoView.setOnClickListener(null);
    checkOnwayInfoView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    shareOrderView.setOnClickListener(null);
    shareOrderView = null;
  }
}
