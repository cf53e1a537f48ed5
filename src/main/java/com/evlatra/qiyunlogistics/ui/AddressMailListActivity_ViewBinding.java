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

/**
 * Binds the list screen's views and click handlers; the header-left view serves both as a field
 * and as the back action.
 */
public class AddressMailListActivity_ViewBinding implements Unbinder {
  private AddressMailListActivity target;

  /**
   * Kept only so unbind can clear its click listener.
   */
  private View view2131297724;

  private View view2131296329;

  @UiThread
  public AddressMailListActivity_ViewBinding(final AddressMailListActivity target, View source) {
    this.target = target;
    // Fetched once and then cast, because the same view is both a field and a click target.
    View view = Utils.findRequiredView(source, 2131297724, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, 2131297724, "field 'mTvHeaderLeft'", TextView.class);
    this.view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.finishActivity();
          }
        });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, 2131297721, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, 2131296870, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mSwAddressMail = Utils.findRequiredViewAsType(source, 2131297292, "field 'mSwAddressMail'", SwipeRefreshLayout.class);
    target.mRvAddressMail = Utils.findRequiredViewAsType(source, 2131297167, "field 'mRvAddressMail'", RecyclerView.class);
    // The add button has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, 2131296329, "method 'clickAdd'");
    this.view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickAdd();
          }
        });
  }

  /**
   * Clears fields and listeners so the views drop their reference to the activity; calling it
   * twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressMailListActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.mTvHeaderLeft = null;
      target.mTvHeaderCenter = null;
      target.mLayoutHeader = null;
      target.mSwAddressMail = null;
      target.mRvAddressMail = null;
      this.view2131297724.setOnClickListener(null);
      this.view2131297724 = null;
      this.view2131296329.setOnClickListener(null);
      this.view2131296329 = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
