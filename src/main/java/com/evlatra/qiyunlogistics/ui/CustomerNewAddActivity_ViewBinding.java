/*
 * Butter Knife binding for CustomerNewAddActivity. It looks up each annotated view under source,
 * stores it in the matching activity field, and routes clicks on the left header text and the
 * right header text to the activity's clickView. unbind reverses all of this once.
 * findRequiredView throws if an id is absent from the layout, so the layout must contain every id
 * listed here.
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

public class CustomerNewAddActivity_ViewBinding implements Unbinder {
  private CustomerNewAddActivity target;

  /**
   * Kept here, apart from the activity field, so unbind can still reach this view to detach its
   * listener after the activity's fields are nulled.
   */
  private View headerLeftView;

  private View headerRightTextView;

  @UiThread
  public CustomerNewAddActivity_ViewBinding(CustomerNewAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'clickView'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right_text, "field 'tvHeaderRightText' and method 'clickView'");
    target.tvHeaderRightText = Utils.castView(view, R.id.tv_header_right_text, "field 'tvHeaderRightText'", TextView.class);
    // The right header text shares clickView with the left header, so clickView must tell them
    // apart by the view it receives.
    headerRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rvCustomerNew = Utils.findRequiredViewAsType(source, R.id.rv_customer_new, "field 'rvCustomerNew'", RecyclerView.class);
    target.swCustomerNew = Utils.findRequiredViewAsType(source, R.id.sw_customer_new, "field 'swCustomerNew'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerNewAddActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of dereferencing views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.tvHeaderRight = null;
    target.tvHeaderRightText = null;
    target.layoutHeader = null;
    target.rvCustomerNew = null;
    target.swCustomerNew = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // already set to null above.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightTextView.setOnClickListener(null);
    headerRightTextView = null;
  }
}
