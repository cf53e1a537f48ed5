/*
 * Connects FadadaWebActivity's annotated view fields and its click methods to the views of the
 * inflated layout, and undoes this in unbind. Each id is looked up and cast to its field type. A
 * missing id fails with the given description. The header left view calls webback and the close
 * view calls finishActivity through debouncing listeners. Both views are kept here so unbind can
 * later clear their listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class FadadaWebActivity_ViewBinding implements Unbinder {
  private FadadaWebActivity target;

  private View headerLeftView;

  private View closeView;

  @UiThread
  public FadadaWebActivity_ViewBinding(final FadadaWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'webback'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // The header left view is both a field and a click target, so it is looked up once and kept
    // for unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.webback();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'finishActivity'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishActivity();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FadadaWebActivity target = this.target;
    // Unbinding works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mWebView = null;
    target.mTvClose = null;
    target.mPbLoading = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous handlers.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
