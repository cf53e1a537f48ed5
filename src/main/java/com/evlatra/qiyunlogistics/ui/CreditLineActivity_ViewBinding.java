/*
 * Connects the bound fields of CreditLineActivity to views found under the source view and ties
 * the header's click to Back. Each lookup requires the view to exist and to have the stated type,
 * and the descriptive string names the field in the error when it does not. The click listener is
 * debounced, and unbind clears every field and removes that listener.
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

public class CreditLineActivity_ViewBinding implements Unbinder {
  private CreditLineActivity target;

  private View headerLeftView;

  @UiThread
  public CreditLineActivity_ViewBinding(final CreditLineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvHeaderleft, "field 'mTvHeaderleft' and method 'Back'");
    target.mTvHeaderleft = Utils.castView(view, R.id.mTvHeaderleft, "field 'mTvHeaderleft'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mTvFrozenHint = Utils.findRequiredViewAsType(source, R.id.mTvFrozenHint, "field 'mTvFrozenHint'", TextView.class);
    target.mTvCreditAll = Utils.findRequiredViewAsType(source, R.id.mTvCreditAll, "field 'mTvCreditAll'", TextView.class);
    target.mTvCreditUsed = Utils.findRequiredViewAsType(source, R.id.mTvCreditUsed, "field 'mTvCreditUsed'", TextView.class);
    target.mTvCreditFrozen = Utils.findRequiredViewAsType(source, R.id.mTvCreditFrozen, "field 'mTvCreditFrozen'", TextView.class);
    target.mTabLayoutCredit = Utils.findRequiredViewAsType(source, R.id.mTabLayoutCredit, "field 'mTabLayoutCredit'", TabLayout.class);
    target.mVpCredit = Utils.findRequiredViewAsType(source, R.id.mVpCredit, "field 'mVpCredit'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the null check above and
    // throws.
    this.target = null;

    target.mTvHeaderleft = null;
    target.mTvBalance = null;
    target.mTvFrozenHint = null;
    target.mTvCreditAll = null;
    target.mTvCreditUsed = null;
    target.mTvCreditFrozen = null;
    target.mTabLayoutCredit = null;
    target.mVpCredit = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
