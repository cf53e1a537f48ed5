/*
 * Binds RepaymentRecordDetailActivity's list, header text, header layout and refresh-layout fields
 * to views found under the given root view, and sends clicks on the left header view to Back. Each
 * lookup is required and type-checked, so a missing id or wrong class fails while binding. unbind
 * nulls every bound field and removes the click listener, and throws if the bindings were already
 * cleared.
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

public class RepaymentRecordDetailActivity_ViewBinding implements Unbinder {
  private RepaymentRecordDetailActivity target;

  private View headerLeftView;

  @UiThread
  public RepaymentRecordDetailActivity_ViewBinding(final RepaymentRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRvRepayment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    // Held so unbind can detach the click listener later.
    headerLeftView = view;
    // Debounced so a rapid double tap on the back view calls Back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mSwRepayment = Utils.findRequiredViewAsType(source, R.id.sw_repayment, "field 'mSwRepayment'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRepayment = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mSwRepayment = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
