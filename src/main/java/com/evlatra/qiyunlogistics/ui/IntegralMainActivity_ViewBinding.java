/*
 * Connects IntegralMainActivity's header, sign-in and task lists, total and date labels and
 * swipe-refresh container to its m-prefixed fields. It also sends three clicks to the activity:
 * the back header calls back(), the right header text calls gotoRule() and the history view calls
 * gotoRecord(). These handlers take no view argument, so no id switch is needed. Every lookup is
 * required, and unbind clears the fields and listeners and may be called only once.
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

public class IntegralMainActivity_ViewBinding implements Unbinder {
  private IntegralMainActivity target;
  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View backView;
  private View ruleView;
  private View recordView;

  @UiThread
  public IntegralMainActivity_ViewBinding(IntegralMainActivity target, View source) {
    this.target = target;

    // Field names carry an m prefix while the ids do not, for example layoutHeader binds to
    // mLayoutHeader.
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'mLayoutHeader'", RelativeLayout.class);
    View view;
    target.mTvHeaderLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'mTvHeaderLeft' and method 'back'"), R.id.tvHeaderLeft, "field 'mTvHeaderLeft'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // back() is called without the clicked view, because this handler is bound to a single
        // view.
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'mTvHeaderCenter'", TextView.class);
    // tvHeaderRight is bound only as a field and gets no listener; the rule click belongs to
    // tvHeaderRightText.
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tvHeaderRight, "field 'mTvHeaderRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHeaderRightText, "field 'mTvHeaderRightText' and method 'gotoRule'");
    target.mTvHeaderRightText = Utils.castView(view, R.id.tvHeaderRightText, "field 'mTvHeaderRightText'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRule();
      }
    });
    // view_top is bound as a plain View with no cast, so any view type with that id is accepted.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mRvSignIn = Utils.findRequiredViewAsType(source, R.id.rvSignIn, "field 'mRvSignIn'", RecyclerView.class);
    target.mTvAllIntegral = Utils.findRequiredViewAsType(source, R.id.tvAllIntegral, "field 'mTvAllIntegral'", TextView.class);
    target.mTvSignDays = Utils.findRequiredViewAsType(source, R.id.tvSignDays, "field 'mTvSignDays'", TextView.class);
    target.mTvExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvExpiredDate, "field 'mTvExpiredDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'mTvEndDate'", TextView.class);
    target.mRvIntegralTask = Utils.findRequiredViewAsType(source, R.id.rvIntegralTask, "field 'mRvIntegralTask'", RecyclerView.class);
    target.mSwIntegral = Utils.findRequiredViewAsType(source, R.id.swIntegral, "field 'mSwIntegral'", SwipeRefreshLayout.class);
    // The history view is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvHistory, "method 'gotoRecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMainActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mTvHeaderRightText = null;
    target.mViewTop = null;
    target.mRvSignIn = null;
    target.mTvAllIntegral = null;
    target.mTvSignDays = null;
    target.mTvExpiredDate = null;
    target.mTvEndDate = null;
    target.mRvIntegralTask = null;
    target.mSwIntegral = null;

    // Each of the three listeners is removed and its view reference dropped, so the binding holds
    // nothing after unbind.
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
