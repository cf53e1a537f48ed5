/*
 * Binds RepaymentRecordActivity's header, tab and pager fields to views looked up under the given
 * root view, and sends clicks on the left header view to the activity's Back method. Each lookup
 * is required, so a missing id or wrong view type fails here during binding. unbind clears those
 * fields and the click listener, and may be called only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class RepaymentRecordActivity_ViewBinding implements Unbinder {
  private RepaymentRecordActivity target;

  private View headerLeftView;

  @UiThread
  public RepaymentRecordActivity_ViewBinding(final RepaymentRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    // Kept so unbind can remove the click listener.
    headerLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mTbRepaymentRecord = Utils.findRequiredViewAsType(source, R.id.tb_repayment_record, "field 'mTbRepaymentRecord'", TabLayout.class);
    target.mVpRepaymentRecord = Utils.findRequiredViewAsType(source, R.id.vp_repayment_record, "field 'mVpRepaymentRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTbRepaymentRecord = null;
    target.mVpRepaymentRecord = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
