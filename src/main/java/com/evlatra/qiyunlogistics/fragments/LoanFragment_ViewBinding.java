/*
 * Binds LoanFragment's three header TextViews, loan RecyclerView and SwipeRefreshLayout to views
 * in the source layout, and routes clicks on the left and right header views to clickQr and
 * gotoRecord. The constructor keeps those two views so unbind can detach their listeners after
 * nulling the fragment's fields.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  private View headerLeftView;

  private View headerRightView;

  @UiThread
  public LoanFragment_ViewBinding(final LoanFragment target, View source) {
    this.target = target;

    View view;
    // This view serves as both a field and a click target, so it is found once and then cast to
    // TextView, which fails if the layout gives a different type.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'clickQr'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one quick double
    // tap opens a single popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQr();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'gotoRecord'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRecord();
      }
    });
    target.mRvLoan = Utils.findRequiredViewAsType(source, R.id.rv_loan, "field 'mRvLoan'", RecyclerView.class);
    target.mSwLoan = Utils.findRequiredViewAsType(source, R.id.sw_loan, "field 'mSwLoan'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mRvLoan = null;
    target.mSwLoan = null;

    // Listeners are removed so that clicks after unbinding cannot call into the fragment.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
