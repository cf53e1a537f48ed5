/*
 * Connects a PolicyListActivity to its inflated layout through Butter Knife's Unbinder contract.
 * The constructor looks up five views by id, stores them in the activity's fields, and routes
 * clicks on the left header text to onViewClicked. unbind reverses all of it. The constructor must
 * run before the activity touches those fields, and unbind may run only once.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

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

/**
 * Wires PolicyListActivity's fields and its back click to the layout.
 */
public class PolicyListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PolicyListActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewHeaderLeft;

  @UiThread
  public PolicyListActivity_ViewBinding(final PolicyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without tv_header_left stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.swPolicy = Utils.findRequiredViewAsType(source, R.id.sw_policy, "field 'swPolicy'", SwipeRefreshLayout.class);
    target.rvPolicy = Utils.findRequiredViewAsType(source, R.id.rv_policy, "field 'rvPolicy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.swPolicy = null;
    target.rvPolicy = null;

    // Removing the listener drops the reference the anonymous listener holds to the old target.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
