/*
 * Connects OilCardDetailActivity's view fields and click handlers to its layout, and later
 * disconnects them. The constructor finds each required view by id and casts the ones the activity
 * keeps as fields. It gives seven clickable views a debouncing listener that calls back, recharge,
 * boundDriver, gotoDistribute, gotoShopping or createDialog on the activity. Both btn_confirm and
 * btn_recharge route to recharge, so both buttons share its one-time loan check. Each clickable
 * view is also held here so unbind can remove its listener, and unbind may be called only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private OilCardDetailActivity target;

  /**
   * Kept only so unbind can clear the header-left listener; the six fields below do the same for
   * the other clickable views.
   */
  private View view2131297724;

  private View view2131296364;

  private View view2131297640;

  private View view2131296824;

  private View view2131297029;

  private View view2131296365;

  private View view2131296366;

  @UiThread
  public OilCardDetailActivity_ViewBinding(final OilCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mTvLayoutHeader'", RelativeLayout.class);
    target.mTvRightArrowDistribute = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow_distribute, "field 'mTvRightArrowDistribute'", TextView.class);
    target.mTvRightArrowShopping = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow_shopping, "field 'mTvRightArrowShopping'", TextView.class);
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'recharge'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The driver text also serves as the bind-driver control; boundDriver ignores the click unless
    // the card state is 20.
    view = Utils.findRequiredView(source, R.id.tv_driver, "field 'mTvDriver' and method 'boundDriver'");
    target.mTvDriver = Utils.castView(view, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boundDriver();
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // This row, like the three views bound below it, is wired for clicks only, with no matching
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.layout_distribute, "method 'gotoDistribute'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDistribute();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shopping, "method 'gotoShopping'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'recharge'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'createDialog'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvLayoutHeader = null;
    target.mTvRightArrowDistribute = null;
    target.mTvRightArrowShopping = null;
    target.mLayoutBtn = null;
    target.mBtnConfirm = null;
    target.mTvCardNo = null;
    target.mTvCardType = null;
    target.mTvBalance = null;
    target.mTvDriver = null;
    target.mTvPhone = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
