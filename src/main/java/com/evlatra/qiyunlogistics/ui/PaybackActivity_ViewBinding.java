/*
 * Connects PaybackActivity's fields to views found by id and attaches debounced click listeners
 * that call its clickSelectAll, pay, finishActivity and startRecord methods. The constructor does
 * the binding, and unbind reverses it by clearing the fields and the listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PaybackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private PaybackActivity target;

  /**
   * Each view that has a listener is kept here only so that unbind can remove its listener.
   */
  private View viewImgCheckAll;

  private View viewTvButtonPay;

  private View viewHeaderLeft;

  private View viewHeaderRightText;

  @UiThread
  public PaybackActivity_ViewBinding(final PaybackActivity target, View source) {
    this.target = target;

    View view;
    target.mRvPayback = Utils.findRequiredViewAsType(source, R.id.rv_payback, "field 'mRvPayback'", RecyclerView.class);
    // Fails if the id is absent from the layout; the description names both the field and the
    // method so that the failure message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.img_check_all, "field 'mImgCheckAll' and method 'clickSelectAll'");
    target.mImgCheckAll = Utils.castView(view, R.id.img_check_all, "field 'mImgCheckAll'", ImageView.class);
    viewImgCheckAll = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_pay, "field 'mTvBtnPay' and method 'pay'");
    target.mTvBtnPay = Utils.castView(view, R.id.tv_button_pay, "field 'mTvBtnPay'", TextView.class);
    viewTvButtonPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvLateFee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'mTvLateFee'", TextView.class);
    target.mTvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'mTvCheckAll'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    // The header views are not stored on the activity, because setupHeader looks them up itself;
    // here they only get click handlers.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_right_text, "method 'startRecord'");
    viewHeaderRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaybackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPayback = null;
    target.mImgCheckAll = null;
    target.mTvBtnPay = null;
    target.mTvTotal = null;
    target.mTvLateFee = null;
    target.mTvCheckAll = null;
    target.mLayoutBottom = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    viewImgCheckAll.setOnClickListener(null);
    viewImgCheckAll = null;
    viewTvButtonPay.setOnClickListener(null);
    viewTvButtonPay = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewHeaderRightText.setOnClickListener(null);
    viewHeaderRightText = null;
  }
}
