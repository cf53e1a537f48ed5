/*
 * Connects OrderPaymentActivity to its layout by looking up each required view id, casting it and
 * storing it in the activity's package-private fields. Four clickable views get
 * DebouncingOnClickListener wrappers that call back, openSearch, openFilter and openTimeFilter.
 * unbind reverses all of this and can run only once per binding.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OrderPaymentActivity_ViewBinding implements Unbinder {
  private OrderPaymentActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View viewHeaderLeft;

  private View viewHeaderRight;

  private View viewFilter;

  private View viewTimeFilter;

  @UiThread
  public OrderPaymentActivity_ViewBinding(final OrderPaymentActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and ButterKnife uses it in its error
    // message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    // One lookup serves both the field assignment and the click listener for the header's left
    // view.
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'openSearch'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openSearch();
      }
    });
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
    target.mTvImgFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_filter, "field 'mTvImgFilter'", TextView.class);
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", RelativeLayout.class);
    target.mTvImgTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter'", TextView.class);
    target.mTvTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_time_filter, "field 'mTvTimeFilter'", TextView.class);
    // The divider is stored as a plain View, so it needs no cast.
    target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
    target.mRvOrderPayment = Utils.findRequiredViewAsType(source, R.id.rv_order_payment, "field 'mRvOrderPayment'", RecyclerView.class);
    target.mSwOrderPayment = Utils.findRequiredViewAsType(source, R.id.sw_order_payment, "field 'mSwOrderPayment'", SwipeRefreshLayout.class);
    // The filter button has no field; it is looked up only so that openFilter can be attached to
    // it.
    view = Utils.findRequiredView(source, R.id.layout_filter_btn, "method 'openFilter'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_filter, "method 'openTimeFilter'");
    viewTimeFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openTimeFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step fails, this binding cannot be unbound
    // twice.
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mLayoutHeader = null;
    target.mTvFilterText = null;
    target.mTvImgFilter = null;
    target.mLayoutFilter = null;
    target.mTvImgTimeFilter = null;
    target.mTvTimeFilter = null;
    target.mViewLineFilter = null;
    target.mRvOrderPayment = null;
    target.mSwOrderPayment = null;

    // Detaching the listeners drops the binding's references to the activity's handlers.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewTimeFilter.setOnClickListener(null);
    viewTimeFilter = null;
  }
}
