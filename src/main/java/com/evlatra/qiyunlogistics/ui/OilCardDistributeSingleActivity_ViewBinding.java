/*
 * Binds OilCardDistributeSingleActivity's header and list views into its fields by ID and routes
 * clicks on the header-left view to target.back(); unbind() reverses both and can run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardDistributeSingleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so a repeat call can be detected; unbind clears it first, so any later call
   * trips the guard.
   */
  private OilCardDistributeSingleActivity target;

  /**
   * Kept only so unbind can detach the click listener from the exact view that received it.
   */
  private View headerLeftView;

  @UiThread
  public OilCardDistributeSingleActivity_ViewBinding(final OilCardDistributeSingleActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the ID is absent from source and puts the description text
    // in its message; the view found here is then cast to TextView and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mTvHeaderLeft, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.mTvHeaderLeft, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.mTvHeaderCenter, "field 'mTvHeaderCenter'", TextView.class);
    target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, R.id.mTvLayoutHeader, "field 'mTvLayoutHeader'", RelativeLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.mLayoutContent, "field 'mLayoutContent'", LinearLayout.class);
    target.mTvNameTruckCode = Utils.findRequiredViewAsType(source, R.id.mTvNameTruckCode, "field 'mTvNameTruckCode'", TextView.class);
    target.mTvCardCode = Utils.findRequiredViewAsType(source, R.id.mTvCardCode, "field 'mTvCardCode'", TextView.class);
    target.mSwRecordSingle = Utils.findRequiredViewAsType(source, R.id.mSwRecord_Single, "field 'mSwRecordSingle'", SwipeRefreshLayout.class);
    target.mRvRecordSingle = Utils.findRequiredViewAsType(source, R.id.mRvRecord_Single, "field 'mRvRecordSingle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardDistributeSingleActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvLayoutHeader = null;
    target.mLayoutContent = null;
    target.mTvNameTruckCode = null;
    target.mTvCardCode = null;
    target.mSwRecordSingle = null;
    target.mRvRecordSingle = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // held.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
