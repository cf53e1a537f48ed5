/*
 * Connects an OilLoanRelevantMaterialWebActivity to its layout. The constructor finds the header
 * views and the WebView, stores them in the activity's fields, and routes header-left clicks to
 * webback. unbind clears those fields and removes the click listener.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilLoanRelevantMaterialWebActivity_ViewBinding implements Unbinder {
  private OilLoanRelevantMaterialWebActivity target;

  private View headerLeftView;

  @UiThread
  public OilLoanRelevantMaterialWebActivity_ViewBinding(
      final OilLoanRelevantMaterialWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout has no tvHeaderLeft, so the
    // view is required.
    view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'mTvHeaderLeft' and method 'webback'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tvHeaderLeft, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webback();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilLoanRelevantMaterialWebActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mWebView = null;

    // Removing the listener lets go of the activity captured by the anonymous class.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
