/*
 * Binds WebActivity's header texts, web view and close button to its fields. Debouncing listeners
 * route the header arrow's clicks to webback() and the close button's clicks to finishActivity().
 * unbind() nulls those four fields and detaches both listeners, and it may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewHeaderLeft;

  private View viewClose;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'webback'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webback();
      }
    });
    // The lookup is combined with a checked cast to TextView or WebView, so a wrong view type
    // fails here at bind time.
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'finishActivity'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewClose = view;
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
    WebActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mWebView = null;
    target.mTvClose = null;

    // Detaching the listeners drops their references to the activity from the views.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
