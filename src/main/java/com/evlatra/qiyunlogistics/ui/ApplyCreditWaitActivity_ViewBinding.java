/*
 * Attaches click handlers for ApplyCreditWaitActivity: the header-left view calls finishActivity
 * and the check button calls clickCheckCreditRule, with rapid repeat taps filtered by
 * DebouncingOnClickListener. No fields of the activity are set. Only the two views are kept, so
 * unbind can remove their listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyCreditWaitActivity_ViewBinding implements Unbinder {
  private ApplyCreditWaitActivity target;

  private View view2131297724;

  private View view2131296342;

  @UiThread
  public ApplyCreditWaitActivity_ViewBinding(final ApplyCreditWaitActivity target, View source) {
    this.target = target;
    // findRequiredView throws IllegalStateException if the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    this.view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.finishActivity();
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'clickCheckCreditRule'");
    this.view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickCheckCreditRule();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no target fields to clear, unbind only removes the two listeners; a second call finds
    // target null and throws.
    if (this.target != null) {
      this.target = null;
      this.view2131297724.setOnClickListener(null);
      this.view2131297724 = null;
      this.view2131296342.setOnClickListener(null);
      this.view2131296342 = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
