/*
 * Wires PolicyHolderChooseActivity's views to the layout and connects the back arrow and the add
 * button to the activity's methods. The clickable views are kept in this object rather than on the
 * activity, so unbind can remove their listeners. unbind nulls the activity's fields, throws if it
 * already ran, and needs the constructor to have finished.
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
 * Wires PolicyHolderChooseActivity's fields, its back click and its add button to the layout.
 */
public class PolicyHolderChooseActivity_ViewBinding implements Unbinder {
  private PolicyHolderChooseActivity target;

  private View viewHeaderLeft;

  private View viewAdd;

  @UiThread
  public PolicyHolderChooseActivity_ViewBinding(final PolicyHolderChooseActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with the quoted description if the layout has no such id.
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
    target.swPolicyHolder = Utils.findRequiredViewAsType(source, R.id.sw_policy_holder, "field 'swPolicyHolder'", SwipeRefreshLayout.class);
    target.rvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.rv_policy_holder, "field 'rvPolicyHolder'", RecyclerView.class);
    // The add button has no field on the activity, so this binding holds the only reference to it,
    // used only by unbind.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'clickAdd'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyHolderChooseActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.swPolicyHolder = null;
    target.rvPolicyHolder = null;

    // The listeners capture the activity, so they are detached before the references are dropped.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
