/*
 * Binds OwnCarListActivity's annotated fields to views found under source, and routes debounced
 * clicks on the search row, back arrow and add row to gotoSearch, finishActivity and
 * clickAddOwnCar. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * clears the activity's view fields and listeners and may run only once; a second call throws
 * IllegalStateException.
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

public class OwnCarListActivity_ViewBinding implements Unbinder {
  private OwnCarListActivity target;

  private View viewSearch;

  private View viewBack;

  private View viewAdd;

  @UiThread
  public OwnCarListActivity_ViewBinding(final OwnCarListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that failure.
    target.mSwOwnCar = Utils.findRequiredViewAsType(source, R.id.swOwnCar, "field 'mSwOwnCar'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvOwnCarList, "field 'mRvList'", RecyclerView.class);
    target.mTvIconSearch = Utils.findRequiredViewAsType(source, R.id.tvIconSearch, "field 'mTvIconSearch'", TextView.class);
    target.mTvImgAdd = Utils.findRequiredViewAsType(source, R.id.tvImgAdd, "field 'mTvImgAdd'", TextView.class);
    // The search row is both a bound field and a click target, so one lookup supplies the field
    // after castView and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'mLayoutSearch' and method 'gotoSearch'");
    target.mLayoutSearch = Utils.castView(view, R.id.llSearch, "field 'mLayoutSearch'", LinearLayout.class);
    viewSearch = view;
    // DebouncingOnClickListener drops taps that follow too closely after an accepted one, so a
    // fast double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'finishActivity'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAdd, "method 'clickAddOwnCar'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddOwnCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnCarListActivity target = this.target;
    // The target is cleared before anything else, so the check makes a repeated unbind fail
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwOwnCar = null;
    target.mRvList = null;
    target.mTvIconSearch = null;
    target.mTvImgAdd = null;
    target.mLayoutSearch = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
