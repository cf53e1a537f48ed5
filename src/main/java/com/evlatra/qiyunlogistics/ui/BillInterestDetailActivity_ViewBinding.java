/*
 * Connects a BillInterestDetailActivity to its inflated layout: the constructor looks up seven
 * views by id, stores them in the activity's fields, and routes taps on the left header view to
 * the activity's back(). unbind() later reverses all of this. The constructor needs the layout to
 * exist already, and unbind() may be called only once.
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

public class BillInterestDetailActivity_ViewBinding implements Unbinder {
  private BillInterestDetailActivity target;

  /**
   * Kept apart from the target so that unbind() can still detach the click listener after the
   * target's fields have been nulled.
   */
  private View viewHeaderLeft;

  @UiThread
  public BillInterestDetailActivity_ViewBinding(final BillInterestDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an exception quoting this description, so
    // a removed or renamed view surfaces at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'back'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvTotalInterest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'tvTotalInterest'", TextView.class);
    target.tvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'tvQueryDate'", TextView.class);
    target.tvInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_interest_rate, "field 'tvInterestRate'", TextView.class);
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInterestDetailActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvTotalInterest = null;
    target.tvQueryDate = null;
    target.tvInterestRate = null;
    target.rvInterest = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
