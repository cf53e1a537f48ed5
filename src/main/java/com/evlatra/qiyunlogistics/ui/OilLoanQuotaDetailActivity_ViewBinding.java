/*
 * Connects an OilLoanQuotaDetailActivity to its inflated layout. The constructor looks up each
 * required view under the source view and stores it in the activity's fields. It also attaches
 * click listeners that call the activity's back, clickTimeFilter and clickFilter methods. unbind
 * reverses this: it clears the activity's view fields, detaches the four listeners and drops every
 * reference. The constructor must run after the layout is inflated, and unbind may run only once
 * per binding.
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

public class OilLoanQuotaDetailActivity_ViewBinding implements Unbinder {
  private OilLoanQuotaDetailActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener later. For the filter
   * view this field is the only reference, because the activity has no field for it.
   */
  private View headerLeftView;

  private View imgTimeFilterView;

  private View timeFilterView;

  private View filterView;

  @UiThread
  public OilLoanQuotaDetailActivity_ViewBinding(final OilLoanQuotaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not under source, and the quoted
    // description goes into the message. So the layout must contain every id looked up here, or
    // construction fails.
    view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'tvHeaderLeft' and method 'back'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tvHeaderLeft, "field 'tvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", RelativeLayout.class);
    target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
    target.mTvImgFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_filter, "field 'mTvImgFilter'", TextView.class);
    // The time-filter icon and the time-filter label below both call clickTimeFilter, so tapping
    // either one behaves the same.
    view = Utils.findRequiredView(source, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter' and method 'clickTimeFilter'");
    target.mTvImgTimeFilter = Utils.castView(view, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter'", TextView.class);
    imgTimeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTimeFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_filter, "field 'mTvTimeFilter' and method 'clickTimeFilter'");
    target.mTvTimeFilter = Utils.castView(view, R.id.tv_time_filter, "field 'mTvTimeFilter'", TextView.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTimeFilter();
      }
    });
    target.tvUseQuota = Utils.findRequiredViewAsType(source, R.id.tvUseQuota, "field 'tvUseQuota'", TextView.class);
    target.tvTotalQuota = Utils.findRequiredViewAsType(source, R.id.tvTotalQuota, "field 'tvTotalQuota'", TextView.class);
    target.tvUsedQuota = Utils.findRequiredViewAsType(source, R.id.tvUsedQuota, "field 'tvUsedQuota'", TextView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tvPrePay, "field 'tvPrePay'", TextView.class);
    target.rvQuotaDetail = Utils.findRequiredViewAsType(source, R.id.rvQuotaDetail, "field 'rvQuotaDetail'", RecyclerView.class);
    target.swQuotaDetail = Utils.findRequiredViewAsType(source, R.id.swQuotaDetail, "field 'swQuotaDetail'", SwipeRefreshLayout.class);
    // The filter view is found only to attach its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.filter, "method 'clickFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilLoanQuotaDetailActivity target = this.target;
    // this.target is set to null before any field is cleared, so a second unbind call fails here
    // and does not touch views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind must not use them.
    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.mLayoutFilter = null;
    target.mTvFilterText = null;
    target.mTvImgFilter = null;
    target.mTvImgTimeFilter = null;
    target.mTvTimeFilter = null;
    target.tvUseQuota = null;
    target.tvTotalQuota = null;
    target.tvUsedQuota = null;
    target.tvPrePay = null;
    target.rvQuotaDetail = null;
    target.swQuotaDetail = null;

    // Each anonymous listener holds the activity in a variable, so removing the listeners here
    // means the views no longer reference the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    imgTimeFilterView.setOnClickListener(null);
    imgTimeFilterView = null;
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
