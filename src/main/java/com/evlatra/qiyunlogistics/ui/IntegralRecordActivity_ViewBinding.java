/*
 * Connects IntegralRecordActivity's annotated fields to views found under a given root and sends
 * taps on the left header text to finishActivity; unbind undoes both and may run only once.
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

public class IntegralRecordActivity_ViewBinding implements Unbinder {
  private IntegralRecordActivity target;

  private View headerLeftView;

  /**
   * Each lookup uses ButterKnife's required-view helpers, so a missing id or a wrong view type
   * fails here instead of leaving a null field; the quoted text names the field or method in that
   * error.
   */
  @UiThread
  public IntegralRecordActivity_ViewBinding(final IntegralRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    // The untyped view is kept so unbind can still detach its listener after the target's fields
    // are cleared.
    headerLeftView = view;
    // Clicks pass through ButterKnife's debouncing listener before finishActivity runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mSwIntegralRecord = Utils.findRequiredViewAsType(source, R.id.sw_integral_record, "field 'mSwIntegralRecord'", SwipeRefreshLayout.class);
    target.mRvIntegralRecord = Utils.findRequiredViewAsType(source, R.id.rv_integral_record, "field 'mRvIntegralRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mSwIntegralRecord = null;
    target.mRvIntegralRecord = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
