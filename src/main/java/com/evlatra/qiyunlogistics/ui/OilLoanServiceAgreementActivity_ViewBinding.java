/*
 * Connects an OilLoanServiceAgreementActivity to its layout. The constructor finds the header
 * views, the scroll-tracking WebView and the agree button, and assigns them to the activity. It
 * routes header-left clicks to webback and agree-button clicks to agree. unbind clears those
 * fields, detaches both listeners and can run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.QiyunButton;
import com.evlatra.qiyunlogistics.widget.ScrollWebView;

public class OilLoanServiceAgreementActivity_ViewBinding implements Unbinder {
  private OilLoanServiceAgreementActivity target;

  private View headerLeftView;

  private View agreeView;

  @UiThread
  public OilLoanServiceAgreementActivity_ViewBinding(final OilLoanServiceAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if tvHeaderLeft is
    // missing from the layout.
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ScrollWebView.class);
    // The button is cast to QiyunButton, so the layout's btnAgree must be that type or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'mBtnAgree' and method 'agree'");
    target.mBtnAgree = Utils.castView(view, R.id.btnAgree, "field 'mBtnAgree'", QiyunButton.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilLoanServiceAgreementActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mWebView = null;
    target.mBtnAgree = null;

    // Both anonymous listeners capture the activity, and detaching them drops those references.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
