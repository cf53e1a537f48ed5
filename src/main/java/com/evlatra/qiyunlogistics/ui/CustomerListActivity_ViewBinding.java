/*
 * Connects CustomerListActivity's view fields and click handlers to views under a source view.
 * Four views become typed fields, and layout_search becomes both a field and the gotoSearch
 * trigger. tv_header_left and layout_add only trigger finishActivity and clickAddCustomer. unbind
 * nulls the fields and removes the three listeners, and it fails if called twice.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  private View viewLayoutSearch;

  private View viewTvHeaderLeft;

  private View viewLayoutAdd;

  /**
   * All lookups are required; a missing id or wrong view type raises an error that quotes the
   * description string. Each tap goes through a debouncing listener that filters out repeated taps
   * in quick succession.
   */
  @UiThread
  public CustomerListActivity_ViewBinding(final CustomerListActivity activity, View source) {
    this.target = activity;

    View view;
    activity.mSwCustomer = Utils.findRequiredViewAsType(source, R.id.sw_customer, "field 'mSwCustomer'", SwipeRefreshLayout.class);
    activity.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    activity.mTvIconSearch = Utils.findRequiredViewAsType(source, R.id.tv_icon_search, "field 'mTvIconSearch'", TextView.class);
    activity.mTvImgAdd = Utils.findRequiredViewAsType(source, R.id.tv_img_add, "field 'mTvImgAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'gotoSearch'");
    activity.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    this.viewLayoutSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.gotoSearch();
      }
    });
    // The activity has no field for tv_header_left or layout_add, so the views kept here are the
    // only handles unbind can use to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    this.viewTvHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add, "method 'clickAddCustomer'");
    this.viewLayoutAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickAddCustomer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity activity = this.target;
    // Nulling target first makes any later unbind call throw.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.mSwCustomer = null;
    activity.mRvList = null;
    activity.mTvIconSearch = null;
    activity.mTvImgAdd = null;
    activity.mLayoutSearch = null;

    this.viewLayoutSearch.setOnClickListener(null);
    this.viewLayoutSearch = null;
    this.viewTvHeaderLeft.setOnClickListener(null);
    this.viewTvHeaderLeft = null;
    this.viewLayoutAdd.setOnClickListener(null);
    this.viewLayoutAdd = null;
  }
}
