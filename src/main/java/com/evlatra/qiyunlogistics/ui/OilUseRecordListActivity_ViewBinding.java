/*
 * Binds OilUseRecordListActivity's six views and its two click handlers: the left header text
 * calls finishActivity, and the time filter text calls clickTimeFilter. The constructor fills the
 * activity's fields from the inflated source view. unbind clears those fields and both listeners,
 * after which the binding cannot be used again.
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

public class OilUseRecordListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private OilUseRecordListActivity target;

  /**
   * Both click views are kept only so unbind can detach their listeners.
   */
  private View headerLeftView;

  private View timeFilterView;

  @UiThread
  public OilUseRecordListActivity_ViewBinding(final OilUseRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables clicking after the previous one, so a double tap does not run finishActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_filter, "field 'mTvTimeFilter' and method 'clickTimeFilter'");
    target.mTvTimeFilter = Utils.castView(view, R.id.tv_time_filter, "field 'mTvTimeFilter'", TextView.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTimeFilter();
      }
    });
    target.mSwUseRecord = Utils.findRequiredViewAsType(source, R.id.sw_use_record, "field 'mSwUseRecord'", SwipeRefreshLayout.class);
    target.mRvUseRecord = Utils.findRequiredViewAsType(source, R.id.rv_use_record, "field 'mRvUseRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilUseRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the bound views after unbinding.
    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvTimeFilter = null;
    target.mSwUseRecord = null;
    target.mRvUseRecord = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
  }
}
