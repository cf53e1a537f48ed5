/*
 * Connects RepaymentRecordThirdVersionActivity's annotated fields and click methods to the views
 * inside a given root view. The constructor looks up each required view by id and assigns it to
 * the target's field. For the three clickable views it also keeps the view and installs a
 * DebouncingOnClickListener that calls clickFinish, clickFilter or clickFilterTime. unbind
 * reverses all of this and may run only once.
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

public class RepaymentRecordThirdVersionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RepaymentRecordThirdVersionActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View headerLeftView;

  private View filterView;

  private View timeFilterView;

  @UiThread
  public RepaymentRecordThirdVersionActivity_ViewBinding(final RepaymentRecordThirdVersionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description names the field and method
    // for that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'clickFinish'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_other, "field 'mLayoutFilterOther' and method 'clickFilter'");
    target.mLayoutFilterOther = Utils.castView(view, R.id.layout_filter_other, "field 'mLayoutFilterOther'", LinearLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
    target.mTvImgFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_filter, "field 'mTvImgFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_filter, "field 'mLayoutTimeFilter' and method 'clickFilterTime'");
    target.mLayoutTimeFilter = Utils.castView(view, R.id.layout_time_filter, "field 'mLayoutTimeFilter'", RelativeLayout.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterTime();
      }
    });
    target.mTvImgTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter'", TextView.class);
    target.mTvTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_time_filter, "field 'mTvTimeFilter'", TextView.class);
    target.mSwRepaymentRecord = Utils.findRequiredViewAsType(source, R.id.sw_repayment_record, "field 'mSwRepaymentRecord'", SwipeRefreshLayout.class);
    target.mRvRepaymentRecord = Utils.findRequiredViewAsType(source, R.id.rv_repayment_record, "field 'mRvRepaymentRecord'", RecyclerView.class);
    target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentRecordThirdVersionActivity target = this.target;
    // target is cleared before any other work, so a second call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mLayoutFilterOther = null;
    target.mTvFilterText = null;
    target.mTvImgFilter = null;
    target.mLayoutTimeFilter = null;
    target.mTvImgTimeFilter = null;
    target.mTvTimeFilter = null;
    target.mSwRepaymentRecord = null;
    target.mRvRepaymentRecord = null;
    target.mViewLineFilter = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
  }
}
