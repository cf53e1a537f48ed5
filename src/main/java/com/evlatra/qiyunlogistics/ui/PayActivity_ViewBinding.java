/*
 * Binds PayActivity's four annotated views and routes debounced clicks on the pay button and back
 * arrow to clickPayButton and finishActivity. The clickable views are kept so unbind can remove
 * their listeners. unbind nulls the activity's view fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewPay;

  private View viewBack;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mImgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'mImgCheck'", ImageView.class);
    target.mTvBalanceText = Utils.findRequiredViewAsType(source, R.id.tvBalanceText, "field 'mTvBalanceText'", TextView.class);
    target.mTvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tvBalanceInfo, "field 'mTvBalanceInfo'", TextView.class);
    // The pay button is both a bound field and a click target, so one lookup supplies the field
    // after castView and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'clickPayButton'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    // Debouncing drops rapid repeat taps; showPayDialog also returns early while its dialog is
    // showing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'finishActivity'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The target is nulled right after this check, so calling unbind a second time fails here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCheck = null;
    target.mTvBalanceText = null;
    target.mTvBalanceInfo = null;
    target.mBtnPay = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
