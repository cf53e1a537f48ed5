/*
 * Wires an OilActivity to its layout with ButterKnife. The constructor looks up each required view
 * by resource id, stores it in the activity's fields, and attaches debouncing click listeners that
 * forward to the activity's handler methods. The thirteen clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. The constructor runs on the
 * UI thread once the layout exists. unbind reverses it and may be called only once: it nulls every
 * field it set on the activity and every listener. Three distinct views route to the same
 * onViewClicked(View) handler, which receives the clicked view so it can tell them apart.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.MarqueeTextView;

public class OilActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views. It is non-null from construction until unbind, and its
   * nullness is how unbind detects a second call.
   */
  private OilActivity target;

  /**
   * Each view* field holds a clickable view found in the constructor, so that unbind can remove
   * its listener. For layout-only targets such as viewOilManagement this is the only reference,
   * because the activity has no field for them.
   */
  private View viewRechargeRecord;

  private View viewHeaderBack;

  private View viewLoanApplyEnter;

  private View viewLoanApply;

  private View viewOilManagement;

  private View viewOilInvoice;

  private View viewOilApplyNewCard;

  private View viewOilMCoupon;

  private View viewDivideRemains;

  private View viewApplyRecord;

  private View viewPayRecord;

  private View viewSplitRecord;

  private View viewHeaderMenu;

  @UiThread
  public OilActivity_ViewBinding(final OilActivity target, View source) {
    this.target = target;

    // Reused slot: each clickable view is looked up once here, then cast into the activity's field
    // where one exists and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is absent from source or the view has another type. A layout change that drops or retypes
    // any of these ids therefore fails at bind time rather than later as a null field.
    target.mTvMarqueeTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_oil_fragment_marquee_title, "field 'mTvMarqueeTitle'", TextView.class);
    target.mMtvMarquee = Utils.findRequiredViewAsType(source, R.id.id_mtv_oil_fragment_marquee, "field 'mMtvMarquee'", MarqueeTextView.class);
    target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.id_tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
    // Views that are both fields and click targets are found untyped first and then cast. This way
    // the same View instance lands in mTvBtnRechargeRecord and receives the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_fr_oil_total_asste_btn_recharge_record, "field 'mTvBtnRechargeRecord' and method 'clickRechargeRecord'");
    target.mTvBtnRechargeRecord = Utils.castView(view, R.id.id_tv_fr_oil_total_asste_btn_recharge_record, "field 'mTvBtnRechargeRecord'", TextView.class);
    viewRechargeRecord = view;
    // DebouncingOnClickListener ignores clicks on bound views until the main thread has handled
    // its re-enable message after the previous click. A fast double tap therefore opens the
    // recharge record only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRechargeRecord();
      }
    });
    target.mTvSpliteBalance = Utils.findRequiredViewAsType(source, R.id.id_tv_splite_balance, "field 'mTvSpliteBalance'", TextView.class);
    target.mTvCnpcMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_cnpc_money, "field 'mTvCnpcMoney'", TextView.class);
    target.mTvSinMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_sin_money, "field 'mTvSinMoney'", TextView.class);
    target.mTvCnpcCardNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_cnpc_card_number, "field 'mTvCnpcCardNumber'", TextView.class);
    target.mTvSinCardNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_sin_card_number, "field 'mTvSinCardNumber'", TextView.class);
    target.mTvApplyRecordNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_apply_record_number, "field 'mTvApplyRecordNumber'", TextView.class);
    target.mTvApplyArrow = Utils.findRequiredViewAsType(source, R.id.id_tv_apply_record_arrow, "field 'mTvApplyArrow'", TextView.class);
    target.mTvPayArrow = Utils.findRequiredViewAsType(source, R.id.id_tv_pay_record_arrow, "field 'mTvPayArrow'", TextView.class);
    target.mTvSplitArrow = Utils.findRequiredViewAsType(source, R.id.id_tv_split_record_arrow, "field 'mTvSplitArrow'", TextView.class);
    target.mSwOilFragment = Utils.findRequiredViewAsType(source, R.id.id_sw_oil_fragment, "field 'mSwOilFragment'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_oil_fragment_header_back, "field 'mTvHeaderBack' and method 'back'");
    target.mTvHeaderBack = Utils.castView(view, R.id.id_tv_oil_fragment_header_back, "field 'mTvHeaderBack'", TextView.class);
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mLayoutOilLoanApplyAll = Utils.findRequiredViewAsType(source, R.id.id_layout_oil_loan_apply_all, "field 'mLayoutOilLoanApplyAll'", RelativeLayout.class);
    // The loan-entry image, the loan-apply button and the header menu all call onViewClicked(v).
    // The listener passes the clicked view through so the shared handler can tell the three
    // sources apart.
    view = Utils.findRequiredView(source, R.id.id_img_loan_apply_enter, "field 'mImgLoanApplyEnter' and method 'onViewClicked'");
    target.mImgLoanApplyEnter = Utils.castView(view, R.id.id_img_loan_apply_enter, "field 'mImgLoanApplyEnter'", ImageView.class);
    viewLoanApplyEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutOilLoanInfoAll = Utils.findRequiredViewAsType(source, R.id.id_layout_oil_loan_info_all, "field 'mLayoutOilLoanInfoAll'", RelativeLayout.class);
    target.mImgBgOilLoanDetail = Utils.findRequiredViewAsType(source, R.id.id_img_oil_loan_detail_status, "field 'mImgBgOilLoanDetail'", ImageView.class);
    target.mTvOilLoanApplyRefuse = Utils.findRequiredViewAsType(source, R.id.id_tv_loan_apply_refuse_reason, "field 'mTvOilLoanApplyRefuse'", TextView.class);
    target.mTvOilLoanApplying = Utils.findRequiredViewAsType(source, R.id.id_tv_loan_applying, "field 'mTvOilLoanApplying'", TextView.class);
    // mLineOilLoanInfo is bound as a plain View with no type check, so any view class at this id
    // is accepted.
    target.mLineOilLoanInfo = Utils.findRequiredView(source, R.id.id_layout_oli_loan_info_line, "field 'mLineOilLoanInfo'");
    target.mLayoutOilLoanInfo = Utils.findRequiredViewAsType(source, R.id.id_layout_oil_loan_info, "field 'mLayoutOilLoanInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_btn_loan_apply, "field 'mBtnOilLoanApply' and method 'onViewClicked'");
    target.mBtnOilLoanApply = Utils.castView(view, R.id.id_btn_loan_apply, "field 'mBtnOilLoanApply'", TextView.class);
    viewLoanApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUseQuota = Utils.findRequiredViewAsType(source, R.id.tv_use_quota, "field 'tvUseQuota'", TextView.class);
    target.tvTotalQuota = Utils.findRequiredViewAsType(source, R.id.tv_total_quota, "field 'tvTotalQuota'", TextView.class);
    target.tvUsedQuota = Utils.findRequiredViewAsType(source, R.id.tv_used_quota, "field 'tvUsedQuota'", TextView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tvPrePay'", TextView.class);
    // From here on the views are click targets only. Their descriptions name just the method, and
    // the activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.id_layout_oil_management, "method 'clickOilManagement'");
    viewOilManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_oil_invoice, "method 'clickOilInvoice'");
    viewOilInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_oil_apply_new_card, "method 'clickOilApplyNewCard'");
    viewOilApplyNewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilApplyNewCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_oil_m_coupon, "method 'clickOilMCoupon'");
    viewOilMCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOilMCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_oil_divide_remains, "method 'clickDivideRemains'");
    viewDivideRemains = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDivideRemains();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_apply_record, "method 'clickApplyRecord'");
    viewApplyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickApplyRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_pay_record, "method 'clickPayRecord'");
    viewPayRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_split_record, "method 'clickSplitRecord'");
    viewSplitRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSplitRecord();
      }
    });
    // Third source for onViewClicked; the handler receives this header menu view as v.
    view = Utils.findRequiredView(source, R.id.tv_header_menu, "method 'onViewClicked'");
    viewHeaderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields sees null, so view access
    // must stop once unbind has run.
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
    target.mTvHeaderBack = null;
    target.mLayoutOilLoanApplyAll = null;
    target.mImgLoanApplyEnter = null;
    target.mLayoutOilLoanInfoAll = null;
    target.mImgBgOilLoanDetail = null;
    target.mTvOilLoanApplyRefuse = null;
    target.mTvOilLoanApplying = null;
    target.mLineOilLoanInfo = null;
    target.mLayoutOilLoanInfo = null;
    target.mBtnOilLoanApply = null;
    target.tvUseQuota = null;
    target.tvTotalQuota = null;
    target.tvUsedQuota = null;
    target.tvPrePay = null;

    // Removing each listener drops the anonymous classes that capture target, so views that
    // outlive the binding no longer reach the activity. These fields can be dereferenced without
    // checks because the constructor either assigned all thirteen or threw.
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewLoanApplyEnter.setOnClickListener(null);
    viewLoanApplyEnter = null;
    viewLoanApply.setOnClickListener(null);
    viewLoanApply = null;
    viewOilManagement.setOnClickListener(null);
    viewOilManagement = null;
    viewOilInvoice.setOnClickListener(null);
    viewOilInvoice = null;
    viewOilApplyNewCard.setOnClickListener(null);
    viewOilApplyNewCard = null;
    viewOilMCoupon.setOnClickListener(null);
    viewOilMCoupon = null;
    viewDivideRemains.setOnClickListener(null);
    viewDivideRemains = null;
    viewApplyRecord.setOnClickListener(null);
    viewApplyRecord = null;
    viewPayRecord.setOnClickListener(null);
    viewPayRecord = null;
    viewSplitRecord.setOnClickListener(null);
    viewSplitRecord = null;
    viewHeaderMenu.setOnClickListener(null);
    viewHeaderMenu = null;
  }
}
