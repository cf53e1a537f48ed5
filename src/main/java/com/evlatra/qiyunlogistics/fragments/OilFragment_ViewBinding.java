/*
 * Connects an OilFragment to the views of its inflated layout and routes taps on several rows and
 * buttons to the fragment's click methods. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's fields, then attaches debouncing listeners that forward
 * to the fragment. The clickable views are also kept here so that unbind can detach their
 * listeners after clearing the fragment's fields. Binding happens once in the constructor and
 * unbind may run only once after it.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.MarqueeTextView;

/**
 * One instance serves one fragment and one view tree; reusing it after unbind is not supported,
 * because the second unbind throws.
 */
public class OilFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private OilFragment target;

  /**
   * Each of these view fields holds a view that has a click listener, so unbind can remove the
   * listener without searching the tree again.
   */
  private View viewRechargeRecord;

  private View viewOilManagement;

  private View viewOilInvoice;

  private View viewOilApplyNewCard;

  private View viewOilCoupon;

  private View viewDivideRemains;

  private View viewApplyRecord;

  private View viewPayRecord;

  private View viewSplitRecord;

  /**
   * Must be called on the UI thread with the root of the fragment's layout as source. Any missing
   * id or wrong view type makes the Butter Knife lookup throw, and the quoted description appears
   * in that error.
   */
  @UiThread
  public OilFragment_ViewBinding(final OilFragment target, View source) {
    this.target = target;

    // This local is reused for every view that receives a listener, since each one is stored
    // before the next lookup replaces it.
    View view;
    target.mTvMarqueeTitle = Utils.findRequiredViewAsType(source, R.id.tv_marquee_title, "field 'mTvMarqueeTitle'", TextView.class);
    target.mMtvMarquee = Utils.findRequiredViewAsType(source, R.id.mtv_marquee, "field 'mMtvMarquee'", MarqueeTextView.class);
    target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
    // The lookup and the cast are split because this view serves both as a field and as a click
    // target; the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_btn_recharge_record, "field 'mTvBtnRechargeRecord' and method 'clickRechargeRecord'");
    target.mTvBtnRechargeRecord = Utils.castView(view, R.id.tv_btn_recharge_record, "field 'mTvBtnRechargeRecord'", TextView.class);
    viewRechargeRecord = view;
    // Butter Knife's debouncing listener drops a second click that arrives before clicks are
    // re-enabled on the next main-thread pass. This prevents a double tap from calling the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRechargeRecord();
      }
    });
    target.mTvSpliteBalance = Utils.findRequiredViewAsType(source, R.id.tv_splite_balance, "field 'mTvSpliteBalance'", TextView.class);
    target.mTvCnpcMoney = Utils.findRequiredViewAsType(source, R.id.tv_cnpc_money, "field 'mTvCnpcMoney'", TextView.class);
    target.mTvSinMoney = Utils.findRequiredViewAsType(source, R.id.tv_sin_money, "field 'mTvSinMoney'", TextView.class);
    target.mTvCnpcCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cnpc_card_number, "field 'mTvCnpcCardNumber'", TextView.class);
    target.mTvSinCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_sin_card_number, "field 'mTvSinCardNumber'", TextView.class);
    target.mTvApplyRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_record_number, "field 'mTvApplyRecordNumber'", TextView.class);
    target.mTvApplyArrow = Utils.findRequiredViewAsType(source, R.id.tv_apply_arrow, "field 'mTvApplyArrow'", TextView.class);
    target.mTvPayArrow = Utils.findRequiredViewAsType(source, R.id.tv_pay_arrow, "field 'mTvPayArrow'", TextView.class);
    target.mTvSplitArrow = Utils.findRequiredViewAsType(source, R.id.tv_split_arrow, "field 'mTvSplitArrow'", TextView.class);
    target.mSwOilFragment = Utils.findRequiredViewAsType(source, R.id.sw_oil_fragment, "field 'mSwOilFragment'", SwipeRefreshLayout.class);
    // From here on, views are bound only for their click methods, so no fragment field is
    // assigned. Only the private field keeps a reference to each one.
    view = Utils.findRequiredView(source, R.id.ll_rl_oil_management, "method 'clickOilManagement'");
    viewOilManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oil_invoice, "method 'clickOilInvoice'");
    viewOilInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rl_oil_apply_new_card, "method 'clickOilApplyNewCard'");
    viewOilApplyNewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilApplyNewCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oil_coupon, "method 'clickOilMCoupon'");
    viewOilCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilMCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_income_divideRemains, "method 'clickDivideRemains'");
    viewDivideRemains = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDivideRemains();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rl_oil_apply_record, "method 'clickApplyRecord'");
    viewApplyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickApplyRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rl_pay_record, "method 'clickPayRecord'");
    viewPayRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rl_split_record, "method 'clickSplitRecord'");
    viewSplitRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSplitRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilFragment target = this.target;
    // A second call finds target already null and fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // lives on, for example after its view is destroyed.
    target.mTvMarqueeTitle = null;
    target.mMtvMarquee = null;
    target.mTvTotalAssets = null;
    target.mTvBtnRechargeRecord = null;
    target.mTvSpliteBalance = null;
    target.mTvCnpcMoney = null;
    target.mTvSinMoney = null;
    target.mTvCnpcCardNumber = null;
    target.mTvSinCardNumber = null;
    target.mTvApplyRecordNumber = null;
    target.mTvApplyArrow = null;
    target.mTvPayArrow = null;
    target.mTvSplitArrow = null;
    target.mSwOilFragment = null;

    // The listeners hold the fragment through their closures, so they are removed before the
    // stored views are dropped.
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
    viewOilManagement.setOnClickListener(null);
    viewOilManagement = null;
    viewOilInvoice.setOnClickListener(null);
    viewOilInvoice = null;
    viewOilApplyNewCard.setOnClickListener(null);
    viewOilApplyNewCard = null;
    viewOilCoupon.setOnClickListener(null);
    viewOilCoupon = null;
    viewDivideRemains.setOnClickListener(null);
    viewDivideRemains = null;
    viewApplyRecord.setOnClickListener(null);
    viewApplyRecord = null;
    viewPayRecord.setOnClickListener(null);
    viewPayRecord = null;
    viewSplitRecord.setOnClickListener(null);
    viewSplitRecord = null;
  }
}
