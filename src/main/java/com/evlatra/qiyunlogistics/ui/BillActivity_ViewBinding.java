/*
 * Connects a BillActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields and attaches click handlers to the header's back view and the two
 * year arrows. It also reads the two arrow strings from resources. unbind undoes this once: it
 * clears the view fields and removes the three listeners, but leaves the string fields set.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Context;
import android.content.res.Resources;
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

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * Kept only so unbind can remove the listener; the two year-arrow fields below serve the same
   * purpose.
   */
  private View viewHeaderLeft;

  private View viewYearChooseLeft;

  private View viewYearChooseRight;

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it appears in the exception thrown when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'back'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, so a quick double tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_year_choose_left, "field 'tvYearChooseLeft' and method 'clickMonth'");
    target.tvYearChooseLeft = Utils.castView(view, R.id.tv_year_choose_left, "field 'tvYearChooseLeft'", TextView.class);
    viewYearChooseLeft = view;
    // Both arrows call the same method and pass the clicked view, whose id tells clickMonth which
    // way to step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMonth(v);
      }
    });
    target.tvYearChooseCenter = Utils.findRequiredViewAsType(source, R.id.tv_year_choose_center, "field 'tvYearChooseCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_year_choose_right, "field 'tvYearChooseRight' and method 'clickMonth'");
    target.tvYearChooseRight = Utils.castView(view, R.id.tv_year_choose_right, "field 'tvYearChooseRight'", TextView.class);
    viewYearChooseRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMonth(v);
      }
    });
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvCreditAndFee = Utils.findRequiredViewAsType(source, R.id.tv_credit_and_fee, "field 'tvCreditAndFee'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.layoutNoBill = Utils.findRequiredViewAsType(source, R.id.layout_no_bill, "field 'layoutNoBill'", LinearLayout.class);
    target.layoutNoBillContent = Utils.findRequiredViewAsType(source, R.id.layout_no_bill_content, "field 'layoutNoBillContent'", LinearLayout.class);
    // The strings are resolved through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.leftArrow = res.getString(R.string.icon_back);
    target.rightArrow = res.getString(R.string.icon_right_arrow);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; leftArrow and rightArrow keep their values.
    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvYearChooseLeft = null;
    target.tvYearChooseCenter = null;
    target.tvYearChooseRight = null;
    target.rvBill = null;
    target.tvTotalMoney = null;
    target.tvCreditAndFee = null;
    target.tvInterest = null;
    target.layoutNoBill = null;
    target.layoutNoBillContent = null;

    // Removing the listeners stops the views from referencing the anonymous listeners, which hold
    // target.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewYearChooseLeft.setOnClickListener(null);
    viewYearChooseLeft = null;
    viewYearChooseRight.setOnClickListener(null);
    viewYearChooseRight = null;
  }
}
