/*
 * Connects a BillRepayDetailActivity to its inflated layout. The constructor fills the activity's
 * ten bound view fields by id and forwards taps on the left header view to onViewClicked. It
 * passes the tapped view, so the activity's switch on the view id can match it. unbind() clears
 * every field and the listener, and may run only once.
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

public class BillRepayDetailActivity_ViewBinding implements Unbinder {
  private BillRepayDetailActivity target;

  /**
   * Held here so the listener can still be removed in unbind() after the target's field has been
   * nulled.
   */
  private View viewHeaderLeft;

  @UiThread
  public BillRepayDetailActivity_ViewBinding(final BillRepayDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails at bind time with an exception quoting these
    // descriptions.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // Debounced, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvBillRepaySerial = Utils.findRequiredViewAsType(source, R.id.tv_bill_repay_serial, "field 'tvBillRepaySerial'", TextView.class);
    target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
    target.tvRepayState = Utils.findRequiredViewAsType(source, R.id.tv_repay_state, "field 'tvRepayState'", TextView.class);
    target.tvCreditAndFee = Utils.findRequiredViewAsType(source, R.id.tv_credit_and_fee, "field 'tvCreditAndFee'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRepayDetailActivity target = this.target;
    // A repeated unbind is rejected because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvBillRepaySerial = null;
    target.tvRepayDate = null;
    target.tvRepayMoney = null;
    target.tvRepayState = null;
    target.tvCreditAndFee = null;
    target.tvInterest = null;
    target.rvBill = null;

    // Dropping the listener releases its hold on the activity, which the anonymous listener
    // captured as target.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
