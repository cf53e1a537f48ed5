/*
 * Binds CreateOrderActivity's tab layout, pager, create button, money labels and toast view from a
 * given root, and makes the create button call createOrder through a debouncing click listener.
 * unbind nulls the same fields and removes the button listener, and a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.TopErrorToastView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * Kept so unbind can remove the click listener from the create button.
   */
  private View createButtonView;

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpDetail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'mVpDetail'", ViewPager.class);
    // The create button is looked up once and used both for the field cast to CustomTextView and
    // for the click listener; a missing id fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'createOrder'");
    target.mBtnCreate = Utils.castView(view, R.id.btn_create, "field 'mBtnCreate'", CustomTextView.class);
    createButtonView = view;
    // Debouncing stops a repeated tap from calling createOrder again while the first click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createOrder();
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvCreditMoney = Utils.findRequiredViewAsType(source, R.id.tv_credit_money, "field 'mTvCreditMoney'", TextView.class);
    target.mViewToast = Utils.findRequiredViewAsType(source, R.id.view_toast, "field 'mViewToast'", TopErrorToastView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // Clearing target on the first call makes any later call fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpDetail = null;
    target.mBtnCreate = null;
    target.mTvTotalMoney = null;
    target.mTvCreditMoney = null;
    target.mViewToast = null;

    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
