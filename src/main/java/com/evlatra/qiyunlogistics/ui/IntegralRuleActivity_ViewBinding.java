/*
 * Wires IntegralRuleActivity's header layout and WebView fields from a root view and sends
 * left-header clicks to clickBack; unbind clears the fields and detaches the listener.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
  private IntegralRuleActivity target;

  private View headerLeftView;

  @UiThread
  public IntegralRuleActivity_ViewBinding(final IntegralRuleActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mWvRule = Utils.findRequiredViewAsType(source, R.id.wv_rule, "field 'mWvRule'", WebView.class);
    // The left header text has a click handler but no field, so its view is kept only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'clickBack'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mWvRule = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
