/*
 * Connects InstalmentActivity's layout views to its fields and sends clicks on the back header and
 * the apply button to onViewClicked. The constructor looks up every view by id in source, and each
 * lookup is required, so a layout without one of these ids fails at bind time. unbind reverses all
 * of this and can be called only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InstalmentActivity_ViewBinding implements Unbinder {
  private InstalmentActivity target;
  /**
   * Kept only so that unbind can detach the click listeners it set; applyView is the apply button,
   * which has no field in the activity.
   */
  private View backView;
  private View applyView;

  @UiThread
  public InstalmentActivity_ViewBinding(InstalmentActivity target, View source) {
    this.target = target;

    View view;
    // The back header is both a field and a click target, so the looked-up view is stored in view
    // and reused for the listener.
    target.tvHeaderLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'tvHeaderLeft' and method 'onViewClicked'"), R.id.tvHeaderLeft, "field 'tvHeaderLeft'", TextView.class);
    backView = view;
    // ButterKnife's debouncing listener drops taps that follow each other very quickly, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvCreditLine = Utils.findRequiredViewAsType(source, R.id.tvCreditLine, "field 'tvCreditLine'", TextView.class);
    target.tvCreditPay = Utils.findRequiredViewAsType(source, R.id.tvCreditPay, "field 'tvCreditPay'", TextView.class);
    target.tvOfflinePay = Utils.findRequiredViewAsType(source, R.id.tvOfflinePay, "field 'tvOfflinePay'", TextView.class);
    target.layoutPayDetail = Utils.findRequiredViewAsType(source, R.id.layoutPayDetail, "field 'layoutPayDetail'", LinearLayout.class);
    target.tvCreditPayFeeRate = Utils.findRequiredViewAsType(source, R.id.tvCreditPayFeeRate, "field 'tvCreditPayFeeRate'", TextView.class);
    target.rvInstalment = Utils.findRequiredViewAsType(source, R.id.rvInstalment, "field 'rvInstalment'", RecyclerView.class);
    target.mTvOrderCreditSmall = Utils.findRequiredViewAsType(source, R.id.mTvOrderCreditSmall, "field 'mTvOrderCreditSmall'", TextView.class);
    // The apply button is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstalmentActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvAllMoney = null;
    target.tvCreditLine = null;
    target.tvCreditPay = null;
    target.tvOfflinePay = null;
    target.layoutPayDetail = null;
    target.tvCreditPayFeeRate = null;
    target.rvInstalment = null;
    target.mTvOrderCreditSmall = null;

    // Removing the listeners drops their references to the activity along with the field
    // references cleared above.
    backView.setOnClickListener(null);
    backView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
