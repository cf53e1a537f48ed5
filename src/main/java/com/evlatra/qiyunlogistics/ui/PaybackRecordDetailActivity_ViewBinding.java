/*
 * ButterKnife binding for PaybackRecordDetailActivity. The constructor looks up the refresh layout
 * and the list by id, assigns them to the activity's fields, and routes clicks on the header's
 * back view to finishActivity. unbind reverses this and may run only once.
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

public class PaybackRecordDetailActivity_ViewBinding implements Unbinder {
  private PaybackRecordDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewHeaderLeft;

  @UiThread
  public PaybackRecordDetailActivity_ViewBinding(final PaybackRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.mSwRecordDetail = Utils.findRequiredViewAsType(source, R.id.recordDetailRefresh, "field 'mSwRecordDetail'", SwipeRefreshLayout.class);
    target.mRvRecordDetial = Utils.findRequiredViewAsType(source, R.id.recordDetail, "field 'mRvRecordDetial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    viewHeaderLeft = view;
    // The debouncing listener handles a fast double tap once.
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
    PaybackRecordDetailActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwRecordDetail = null;
    target.mRvRecordDetial = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
