/*
 * Binds the pager and page indicator of a ReceiptImageViewActivity by id from the source view,
 * failing if either is missing or has the wrong type. unbind clears both fields and throws if it
 * is called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.PhotoViewPager;

public class ReceiptImageViewActivity_ViewBinding implements Unbinder {
  private ReceiptImageViewActivity target;

  @UiThread
  public ReceiptImageViewActivity_ViewBinding(ReceiptImageViewActivity target, View source) {
    this.target = target;

    target.mVpReceipt = Utils.findRequiredViewAsType(source, R.id.vp_receipt, "field 'mVpReceipt'", PhotoViewPager.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptImageViewActivity target = this.target;
    // Nulling target right after this check makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpReceipt = null;
    target.mTvIndicator = null;
  }
}
