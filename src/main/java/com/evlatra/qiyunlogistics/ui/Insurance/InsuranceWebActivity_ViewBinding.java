/*
 * Binds the web screen's header views, WebView, close text, progress bar and header layout to the
 * activity's fields. Clicks on the header-left view go to webback, and clicks on the close view go
 * to finishActivity. The constructor must run on the UI thread before the activity configures the
 * WebView, because initWebView dereferences these fields. unbind clears everything exactly once.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InsuranceWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; unbinding a second time throws.
   */
  private InsuranceWebActivity target;

  /**
   * Kept only so unbind can detach the listener it installed.
   */
  private View tvHeaderLeftView;

  private View tvCloseView;

  @UiThread
  public InsuranceWebActivity_ViewBinding(final InsuranceWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id. castView then
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'webback'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    tvHeaderLeftView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not step back two
    // pages at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webback();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    // Required and type-checked, so a missing or differently typed web view fails here rather than
    // on the first getSettings call.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_include_web_activity, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'finishActivity'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    tvCloseView = view;
    // Wired even though the activity hides this view, so the handler is ready if the view is shown
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceWebActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception instead of a silent double
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    // Nulling these fields means any activity code that touches a view after unbind gets a
    // NullPointerException.
    target.mWebView = null;
    target.mTvClose = null;
    target.mPbLoading = null;
    target.mLayoutHeader = null;

    // Detaching listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    tvHeaderLeftView.setOnClickListener(null);
    tvHeaderLeftView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
