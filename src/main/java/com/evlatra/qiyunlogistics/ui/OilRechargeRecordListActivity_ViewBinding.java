/*
 * Binds the list screen's header, filter bar, refresh layout and list into the activity's fields
 * and wires four click targets. The header-left view calls finishActivity, the time icon and the
 * time label both call clickTimeFilter, and the filter area calls clickFilter. unbind nulls every
 * bound field and removes the listeners, and it may run only once.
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

public class OilRechargeRecordListActivity_ViewBinding implements Unbinder {
  private OilRechargeRecordListActivity target;

  /**
   * One field per clickable view, kept so unbind can detach its listener after the activity's own
   * fields are cleared.
   */
  private View viewHeaderLeft;

  private View viewFilter;

  private View viewImgTimeFilter;

  private View viewTimeFilter;

  @UiThread
  public OilRechargeRecordListActivity_ViewBinding(final OilRechargeRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // Debouncing ignores rapid repeat taps, so finishActivity runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", RelativeLayout.class);
    target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
    target.mTvImgFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_filter, "field 'mTvImgFilter'", TextView.class);
    // The time icon and the time label are separate views that call the same method, so a tap on
    // either opens the time filter screen.
    view = Utils.findRequiredView(source, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter' and method 'clickTimeFilter'");
    target.mTvImgTimeFilter = Utils.castView(view, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter'", TextView.class);
    viewImgTimeFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTimeFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_filter, "field 'mTvTimeFilter' and method 'clickTimeFilter'");
    target.mTvTimeFilter = Utils.castView(view, R.id.tv_time_filter, "field 'mTvTimeFilter'", TextView.class);
    viewTimeFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTimeFilter();
      }
    });
    target.mSwRechargeRecord = Utils.findRequiredViewAsType(source, R.id.sw_recharge_record, "field 'mSwRechargeRecord'", SwipeRefreshLayout.class);
    target.mRvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rv_recharge_record, "field 'mRvRechargeRecord'", RecyclerView.class);
    // Bound with findRequiredView and no cast because the field's type is plain View.
    target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
    // layout_filter_click has no field in the activity. It is looked up only to attach the click
    // handler, so it is held here only as viewFilter.
    view = Utils.findRequiredView(source, R.id.layout_filter_click, "method 'clickFilter'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilRechargeRecordListActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw here rather than touch the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mLayoutFilter = null;
    target.mTvFilterText = null;
    target.mTvImgFilter = null;
    target.mTvImgTimeFilter = null;
    target.mTvTimeFilter = null;
    target.mSwRechargeRecord = null;
    target.mRvRechargeRecord = null;
    target.mViewLineFilter = null;

    // Listeners are removed so the views no longer call into the finished activity.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewImgTimeFilter.setOnClickListener(null);
    viewImgTimeFilter = null;
    viewTimeFilter.setOnClickListener(null);
    viewTimeFilter = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
