/*
 * Attaches QRScanActivity's header views and click handlers to a root view. The back text view
 * becomes mTvHeaderLeft and calls finishActivity, and the title becomes mTvHeaderCenter.
 * btn_client_mine calls clickMyQr but is not stored in any activity field. unbind nulls those
 * fields and detaches both listeners, and it throws IllegalStateException if called twice.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  private View view2131297724;

  private View view2131297551;

  @UiThread
  public QRScanActivity_ViewBinding(final QRScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_top_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_top_left, "field 'mTvHeaderLeft'", TextView.class);
    view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvHeaderCenter'", TextView.class);
    // Found without a cast because only its click method is bound, not a field.
    view = Utils.findRequiredView(source, R.id.btn_client_mine, "method 'clickMyQr'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyQr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;

    // Removing each listener drops its hold on the activity.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
  }
}
