/*
 * Binds BillDetailActivity's header, month switcher, bill summary labels and detail list to views
 * found under a source view. The back arrow is routed to the activity's back method and both month
 * arrows to clickMonth. The constructor fills the activity's fields and keeps the three clickable
 * views here. unbind later nulls those fields and detaches the listeners through the kept views,
 * so it relies on the constructor having finished and may run only once.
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

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw instead of clearing twice.
   */
  private BillDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener; the two month-arrow fields below follow the
   * same pattern.
   */
  private View viewHeaderLeft;

  private View viewMonthChooseLeft;

  private View viewMonthChooseRight;

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with the quoted description if the layout lacks this id,
    // so a missing view shows up when the screen is created rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'back'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_month_choose_left, "field 'tvMonthChooseLeft' and method 'clickMonth'");
    target.tvMonthChooseLeft = Utils.castView(view, R.id.tv_month_choose_left, "field 'tvMonthChooseLeft'", TextView.class);
    viewMonthChooseLeft = view;
    // Both month arrows call the same clickMonth and pass the tapped view, so the activity tells
    // the left arrow from the right one by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMonth(v);
      }
    });
    target.tvMonthChooseCenter = Utils.findRequiredViewAsType(source, R.id.tv_month_choose_center, "field 'tvMonthChooseCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_month_choose_right, "field 'tvMonthChooseRight' and method 'clickMonth'");
    target.tvMonthChooseRight = Utils.castView(view, R.id.tv_month_choose_right, "field 'tvMonthChooseRight'", TextView.class);
    viewMonthChooseRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMonth(v);
      }
    });
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvUnpaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_money, "field 'tvUnpaidMoney'", TextView.class);
    target.tvCreditAndFee = Utils.findRequiredViewAsType(source, R.id.tv_credit_and_fee, "field 'tvCreditAndFee'", TextView.class);
    target.tvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'", TextView.class);
    target.tvBillState = Utils.findRequiredViewAsType(source, R.id.tv_bill_state, "field 'tvBillState'", TextView.class);
    target.rvBillDetail = Utils.findRequiredViewAsType(source, R.id.rv_bill_detail, "field 'rvBillDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local keeps the activity reachable after this.target is nulled on the next lines.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvMonthChooseLeft = null;
    target.tvMonthChooseCenter = null;
    target.tvMonthChooseRight = null;
    target.tvBillMoney = null;
    target.tvUnpaidMoney = null;
    target.tvCreditAndFee = null;
    target.tvRepaymentDate = null;
    target.tvBillState = null;
    target.rvBillDetail = null;

    // Each listener captures the activity, so it is removed from its view before the view
    // reference is dropped.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewMonthChooseLeft.setOnClickListener(null);
    viewMonthChooseLeft = null;
    viewMonthChooseRight.setOnClickListener(null);
    viewMonthChooseRight = null;
  }
}
