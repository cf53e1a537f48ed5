/*
 * Connects an ArrivalConfirmActivity to its layout. The constructor looks up five required views
 * by id and stores them in the activity's fields. Clicks on the header's left view call the
 * activity's back method, and clicks on the right view call its confirm method. unbind can run
 * only once: it clears those fields and removes both click listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class ArrivalConfirmActivity_ViewBinding implements Unbinder {
  private ArrivalConfirmActivity target;

  /**
   * Kept so unbind can detach the click listener from the header's left view; viewHeaderRight
   * plays the same role for the right view.
   */
  private View viewHeaderLeft;

  private View viewHeaderRight;

  @UiThread
  public ArrivalConfirmActivity_ViewBinding(final ArrivalConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout, so a layout missing any of these
    // views fails at bind time instead of later with a null field.
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'confirm'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.mLayoutArrivalOilcard = Utils.findRequiredViewAsType(source, R.id.layout_arrival_oilcard, "field 'mLayoutArrivalOilcard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivalConfirmActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mLayoutArrivalOilcard = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
