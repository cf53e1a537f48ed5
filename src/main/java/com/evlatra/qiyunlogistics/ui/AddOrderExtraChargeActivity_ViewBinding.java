/*
 * Connects AddOrderExtraChargeActivity's annotated fields to the views with matching ids inside
 * the source view. It also sets click listeners that call clickChargeType, clickChargePom,
 * clickPayMethod, addCharge and finishActivity. References to the five clickable views are kept in
 * private fields so that unbind can remove their listeners. unbind sets all target fields to null
 * and may be called only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

/**
 * The constructor does all the binding; unbind reverses it.
 */
public class AddOrderExtraChargeActivity_ViewBinding implements Unbinder {
  private AddOrderExtraChargeActivity target;

  /**
   * Runs on the UI thread. Each required lookup fails when a view with that id is missing, and the
   * description string names the field or method in the error.
   */
  @UiThread
  public AddOrderExtraChargeActivity_ViewBinding(AddOrderExtraChargeActivity target, View source) {
    this.target = target;

    View view;
    // A view used by both a field and a click handler is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_charge_type, "field 'mLayoutChargeType' and method 'clickChargeType'");
    target.mLayoutChargeType = Utils.castView(view, R.id.layout_charge_type, "field 'mLayoutChargeType'", RelativeLayout.class);
    chargeTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap opens a menu or sends a request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChargeType();
      }
    });
    target.mTvChargeTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_info, "field 'mTvChargeTypeInfo'", TextView.class);
    target.mTvImgChargeType = Utils.findRequiredViewAsType(source, R.id.tv_img_charge_type, "field 'mTvImgChargeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_charge_pom, "field 'mLayoutChargePom' and method 'clickChargePom'");
    target.mLayoutChargePom = Utils.castView(view, R.id.layout_charge_pom, "field 'mLayoutChargePom'", RelativeLayout.class);
    chargePomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChargePom();
      }
    });
    target.mTvChargePomInfo = Utils.findRequiredViewAsType(source, R.id.tv_charge_pom_info, "field 'mTvChargePomInfo'", TextView.class);
    target.mTvImgChargePom = Utils.findRequiredViewAsType(source, R.id.tv_img_charge_pom, "field 'mTvImgChargePom'", TextView.class);
    // The pay-point views are bound even though the activity only hides their row.
    target.mLayoutPayPoint = Utils.findRequiredViewAsType(source, R.id.layout_pay_point, "field 'mLayoutPayPoint'", RelativeLayout.class);
    target.mTvPayPointInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_point_info, "field 'mTvPayPointInfo'", TextView.class);
    target.mTvImgPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_img_pay_point, "field 'mTvImgPayPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_type, "field 'mLayoutPayType' and method 'clickPayMethod'");
    target.mLayoutPayType = Utils.castView(view, R.id.layout_pay_type, "field 'mLayoutPayType'", RelativeLayout.class);
    payMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayMethod();
      }
    });
    target.mTvChargePayType = Utils.findRequiredViewAsType(source, R.id.tv_charge_pay_type, "field 'mTvChargePayType'", TextView.class);
    target.mTvImgPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_img_pay_method, "field 'mTvImgPayMethod'", TextView.class);
    target.mEtPayAmount = Utils.findRequiredViewAsType(source, R.id.et_pay_amount, "field 'mEtPayAmount'", EditText.class);
    target.mEtFeeReason = Utils.findRequiredViewAsType(source, R.id.et_fee_reason, "field 'mEtFeeReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_charge_add, "field 'mBtnChargeAdd' and method 'addCharge'");
    target.mBtnChargeAdd = Utils.castView(view, R.id.btn_charge_add, "field 'mBtnChargeAdd'", CustomTextView.class);
    addChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCharge();
      }
    });
    target.mTvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'mTvChargeType'", TextView.class);
    target.mTvChargePom = Utils.findRequiredViewAsType(source, R.id.tv_charge_pom, "field 'mTvChargePom'", TextView.class);
    target.mTvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'mTvPayPoint'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    // The back icon is bound only for its click handler; the activity sets its icon text itself in
    // initTitleViews.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'finishActivity'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target was set to null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddOrderExtraChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields so that a repeated call is caught by the check
    // above.
    this.target = null;

    target.mLayoutChargeType = null;
    target.mTvChargeTypeInfo = null;
    target.mTvImgChargeType = null;
    target.mLayoutChargePom = null;
    target.mTvChargePomInfo = null;
    target.mTvImgChargePom = null;
    target.mLayoutPayPoint = null;
    target.mTvPayPointInfo = null;
    target.mTvImgPayPoint = null;
    target.mLayoutPayType = null;
    target.mTvChargePayType = null;
    target.mTvImgPayMethod = null;
    target.mEtPayAmount = null;
    target.mEtFeeReason = null;
    target.mBtnChargeAdd = null;
    target.mTvChargeType = null;
    target.mTvChargePom = null;
    target.mTvPayPoint = null;
    target.mTvPayType = null;
    target.mTvPayAmount = null;

    // Removing the listeners drops their references to target, and setting the saved views to null
    // releases the views.
    chargeTypeView.setOnClickListener(null);
    chargeTypeView = null;
    chargePomView.setOnClickListener(null);
    chargePomView = null;
    payMethodView.setOnClickListener(null);
    payMethodView = null;
    addChargeView.setOnClickListener(null);
    addChargeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }

  /**
   * Saved by the constructor only so that unbind can reach them.
   */
  private View chargeTypeView;
  private View chargePomView;
  private View payMethodView;
  private View addChargeView;
  private View finishView;
}
