/*
 * Connects InstalmentDetailActivity's layout views to its fields and sends clicks on the back
 * header and the order-info link to viewClicked. Every view is a required lookup by id in source,
 * so a layout missing one fails at bind time. unbind clears the fields, detaches both listeners
 * and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InstalmentDetailActivity_ViewBinding implements Unbinder {
  private InstalmentDetailActivity target;
  /**
   * Kept so that unbind can remove the click listeners from the two clickable views.
   */
  private View backView;
  private View checkOrderView;

  @UiThread
  public InstalmentDetailActivity_ViewBinding(InstalmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back header serves as both a field and a click target, so the same looked-up view gets
    // the listener.
    target.tvHeaderLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'tvHeaderLeft' and method 'viewClicked'"), R.id.tvHeaderLeft, "field 'tvHeaderLeft'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tvPaymentDate, "field 'tvPaymentDate'", TextView.class);
    target.tvCreditMoney = Utils.findRequiredViewAsType(source, R.id.tvCreditMoney, "field 'tvCreditMoney'", TextView.class);
    target.tvIntegralFee = Utils.findRequiredViewAsType(source, R.id.tvIntegralFee, "field 'tvIntegralFee'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.rvInstalment = Utils.findRequiredViewAsType(source, R.id.rvInstalment, "field 'rvInstalment'", RecyclerView.class);
    // The order-info link is cast into its field and also receives the click listener, like the
    // back header.
    view = Utils.findRequiredView(source, R.id.tvCheckOrderInfo, "field 'tvCheckOrderInfo' and method 'viewClicked'");
    target.tvCheckOrderInfo = Utils.castView(view, R.id.tvCheckOrderInfo, "field 'tvCheckOrderInfo'", TextView.class);
    checkOrderView = view;
    // The debouncing listener ignores taps in quick succession, so one double tap opens a single
    // OrderPaymentDetailActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstalmentDetailActivity target = this.target;
    // A repeated unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvOrderCode = null;
    target.tvPaymentDate = null;
    target.tvCreditMoney = null;
    target.tvIntegralFee = null;
    target.tvTotalMoney = null;
    target.rvInstalment = null;
    target.tvCheckOrderInfo = null;

    // The listeners are detached last, after the field references have been cleared.
    backView.setOnClickListener(null);
    backView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
