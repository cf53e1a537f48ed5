/*
 * Binds the three header fields of OilCardApplyResultActivity and sends clicks on both the header
 * back view and the mBtnNavigationBack view to back(). unbind clears the fields and both
 * listeners, and throws if called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardApplyResultActivity_ViewBinding implements Unbinder {
  private OilCardApplyResultActivity target;

  private View headerLeftView;

  /**
   * mBtnNavigationBack has no field in the activity; this reference exists only so unbind can
   * detach its listener.
   */
  private View navigationBackView;

  @UiThread
  public OilCardApplyResultActivity_ViewBinding(final OilCardApplyResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.mLayoutHeader, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvHeaderLeft, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.mTvHeaderLeft, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.mTvHeaderCenter, "field 'mTvHeaderCenter'", TextView.class);
    // Only the method 'back' appears in the description because this view is used for its click
    // and not stored on the target.
    view = Utils.findRequiredView(source, R.id.mBtnNavigationBack, "method 'back'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardApplyResultActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;

    // Both listeners are removed so neither view keeps the activity reachable after unbinding.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
