/*
 * Connects RepaymentNewActivity's annotated fields and click handlers to the views in a given root
 * view, and later undoes those connections. The constructor looks up each view by id and assigns
 * it to the target's field. It also attaches debounced click listeners that call clickFinish,
 * goRepaymentRecord, clickFilter and clickFilterTime. unbind must be called at most once: it
 * clears the fields and removes those four listeners.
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

public class RepaymentNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private RepaymentNewActivity target;

  /**
   * Each clickable view is kept in one of these four fields so that unbind can remove its
   * listener.
   */
  private View view2131297724;

  private View view2131297729;

  private View view2131296850;

  private View view2131297044;

  @UiThread
  public RepaymentNewActivity_ViewBinding(final RepaymentNewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing from the layout. The
    // description string names the field and the method, so the error points to them.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'clickFinish'");
    // castView checks that the found view is a TextView before it is assigned.
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    view2131297724 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not, for example, start the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right_text, "field 'mTvHeaderRightText' and method 'goRepaymentRecord'");
    target.mTvHeaderRightText = Utils.castView(view, R.id.tv_header_right_text, "field 'mTvHeaderRightText'", TextView.class);
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRepaymentRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_filter_other, "field 'mLayoutFilterOther' and method 'clickFilter'");
    target.mLayoutFilterOther = Utils.castView(view, R.id.layout_filter_other, "field 'mLayoutFilterOther'", LinearLayout.class);
    view2131296850 = view;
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
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterTime();
      }
    });
    target.mTvImgTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_time_filter, "field 'mTvImgTimeFilter'", TextView.class);
    target.mTvTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_time_filter, "field 'mTvTimeFilter'", TextView.class);
    target.mSwRepayment = Utils.findRequiredViewAsType(source, R.id.sw_repayment, "field 'mSwRepayment'", SwipeRefreshLayout.class);
    target.mRvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRvRepayment'", RecyclerView.class);
    // mViewLineFilter is declared as a plain View, so no cast is needed.
    target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentNewActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mTvHeaderRight = null;
    target.mTvHeaderRightText = null;
    target.mLayoutFilterOther = null;
    target.mTvFilterText = null;
    target.mTvImgFilter = null;
    target.mLayoutTimeFilter = null;
    target.mTvImgTimeFilter = null;
    target.mTvTimeFilter = null;
    target.mSwRepayment = null;
    target.mRvRepayment = null;
    target.mViewLineFilter = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}
