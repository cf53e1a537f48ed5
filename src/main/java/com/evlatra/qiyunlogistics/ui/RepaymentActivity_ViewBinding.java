/*
 * Binds the RepaymentActivity views by id from the source view and attaches debounced click
 * listeners to three header views. The left view calls Back, the search view calls Search and the
 * right view calls gotoRecord. Each clickable view is also held in its own field so that unbind
 * can remove its listener. unbind clears all five bound fields and those listeners, and throws if
 * it is called again.
 */
package com.evlatra.qiyunlogistics.ui;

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

public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  private View headerLeftView;

  private View headerSearchView;

  private View headerRightView;

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener;
    // a missing view fails with a description naming both.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_search, "field 'mTvHeaderSearch' and method 'Search'");
    target.mTvHeaderSearch = Utils.castView(view, R.id.tv_header_search, "field 'mTvHeaderSearch'", TextView.class);
    headerSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'gotoRecord'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRecord();
      }
    });
    // The refresh layout is looked up by the sr_transport id, so the layout must contain a
    // SwipeRefreshLayout with that id.
    target.mSwRepayment = Utils.findRequiredViewAsType(source, R.id.sr_transport, "field 'mSwRepayment'", SwipeRefreshLayout.class);
    target.mRvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRvRepayment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentActivity target = this.target;
    // Taking and then nulling target first means a repeated unbind throws instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderSearch = null;
    target.mTvHeaderRight = null;
    target.mSwRepayment = null;
    target.mRvRepayment = null;

    // Listeners are removed through the kept view fields, because the target's fields were just
    // nulled.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerSearchView.setOnClickListener(null);
    headerSearchView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
