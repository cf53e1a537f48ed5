/*
 * Connects CarrierListActivity's @BindView fields and its click methods to views in the activity
 * layout, and undoes that in unbind. ButterKnife.bind(this) in the activity constructs it after
 * setContentView, so every lookup finds the inflated views. The three clickable views are kept in
 * fields so that unbind can remove their listeners.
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

public class CarrierListActivity_ViewBinding implements Unbinder {
  private CarrierListActivity target;

  private View viewLayoutSearch;

  private View viewBack;

  private View viewAdd;

  /**
   * Each findRequired call fails when its id is missing from the layout, and the description
   * string names the field or method that needed it.
   */
  @UiThread
  public CarrierListActivity_ViewBinding(final CarrierListActivity target, View source) {
    this.target = target;

    View view;
    target.mSwCarrier = Utils.findRequiredViewAsType(source, R.id.sw_carrier, "field 'mSwCarrier'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvIconSearch = Utils.findRequiredViewAsType(source, R.id.tv_icon_search, "field 'mTvIconSearch'", TextView.class);
    target.mTvImgAdd = Utils.findRequiredViewAsType(source, R.id.tv_img_add, "field 'mTvImgAdd'", TextView.class);
    // One lookup serves both the mLayoutSearch field and the gotoSearch click.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'gotoSearch'");
    target.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    viewLayoutSearch = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // pending, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'finishActivity'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'clickAddCarrier'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddCarrier();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwCarrier = null;
    target.mRvList = null;
    target.mTvIconSearch = null;
    target.mTvImgAdd = null;
    target.mLayoutSearch = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
