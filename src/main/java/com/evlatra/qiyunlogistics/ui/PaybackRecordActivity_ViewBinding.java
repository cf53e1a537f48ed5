/*
 * Connects PaybackRecordActivity to its views: the constructor looks up the refresh layout and the
 * list by id, stores them in the activity's fields, and makes the header-left view call
 * finishActivity when clicked. unbind undoes this by clearing those fields and the click listener,
 * and throws if it is called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PaybackRecordActivity_ViewBinding implements Unbinder {
  private PaybackRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewHeaderLeft;

  @UiThread
  public PaybackRecordActivity_ViewBinding(final PaybackRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mSwRecord = Utils.findRequiredViewAsType(source, R.id.sw_payback_record, "field 'mSwRecord'", SwipeRefreshLayout.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_payback_record, "field 'mRvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaybackRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwRecord = null;
    target.mRvRecord = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
