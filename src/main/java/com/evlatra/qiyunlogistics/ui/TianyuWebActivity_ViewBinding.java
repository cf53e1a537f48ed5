/*
 * Binds TianyuWebActivity's header, close and web views by id, and routes taps on the left arrow
 * to webback and on the close view to finishActivity. The constructor fills the target's fields
 * and keeps the two clickable views here. unbind nulls those fields, detaches both listeners, and
 * throws IllegalStateException if called a second time.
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

public class TianyuWebActivity_ViewBinding implements Unbinder {
  private TianyuWebActivity target;

  private View webbackView;

  private View finishView;

  @UiThread
  public TianyuWebActivity_ViewBinding(final TianyuWebActivity target, View source) {
    this.target = target;

    View view;
    // The left arrow is looked up once and used both as the mTvHeaderLeft field and as the source
    // for webback clicks. The quoted text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'webback'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    webbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.webback();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'finishActivity'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TianyuWebActivity target = this.target;
    // Nulling target right after this check is what makes a repeated unbind fail here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mWebView = null;
    target.mTvClose = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    webbackView.setOnClickListener(null);
    webbackView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
