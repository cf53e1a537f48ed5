/*
 * Connects the activity's view fields and click methods to the inflated layout, and later undoes
 * that. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. Six clickable views get debouncing listeners that call back, chooseType,
 * clickRaxRegistration, clickTaxPayerProve, checkDetail and submit. Those six views are kept in
 * fields so unbind can remove their listeners. unbind may run only once: it clears target, nulls
 * every bound field and drops the listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InvoiceInfoModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private InvoiceInfoModifyActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the five View fields
   * below.
   */
  private View headerLeftView;

  private View invoiceTypeView;

  private View taxRegistrationView;

  private View taxpayerProveView;

  private View checkDetailView;

  private View submitView;

  /**
   * findRequiredView throws if an id is absent from source, so a layout missing any of these views
   * fails at bind time, with the description string naming the field or method.
   */
  @UiThread
  public InvoiceInfoModifyActivity_ViewBinding(final InvoiceInfoModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast, stored on the target,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the target
    // method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views used only as fields are found and cast in one call and get no listener.
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'mTvRightArrow'", TextView.class);
    target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'mLayoutTip'", LinearLayout.class);
    target.mTvTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_type_info, "field 'mTvTypeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice_type, "field 'mLayoutInvoiceType' and method 'chooseType'");
    target.mLayoutInvoiceType = Utils.castView(view, R.id.layout_invoice_type, "field 'mLayoutInvoiceType'", RelativeLayout.class);
    invoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tax_registration, "field 'mLayoutTaxRegistration' and method 'clickRaxRegistration'");
    target.mLayoutTaxRegistration = Utils.castView(view, R.id.layout_tax_registration, "field 'mLayoutTaxRegistration'", RelativeLayout.class);
    taxRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRaxRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_taxpayer_prove, "field 'mLayoutTaxpayerProve' and method 'clickTaxPayerProve'");
    target.mLayoutTaxpayerProve = Utils.castView(view, R.id.layout_taxpayer_prove, "field 'mLayoutTaxpayerProve'", RelativeLayout.class);
    taxpayerProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTaxPayerProve();
      }
    });
    target.mTvTaxRegistration = Utils.findRequiredViewAsType(source, R.id.tv_tax_registration, "field 'mTvTaxRegistration'", TextView.class);
    target.mTvStarPhone = Utils.findRequiredViewAsType(source, R.id.tv_star_phone, "field 'mTvStarPhone'", TextView.class);
    target.mTvStarAddress = Utils.findRequiredViewAsType(source, R.id.tv_star_address, "field 'mTvStarAddress'", TextView.class);
    target.mTvStarBankCode = Utils.findRequiredViewAsType(source, R.id.tv_star_bank_code, "field 'mTvStarBankCode'", TextView.class);
    target.mTvStarBankStar = Utils.findRequiredViewAsType(source, R.id.tv_star_bank_start, "field 'mTvStarBankStar'", TextView.class);
    target.mEtInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'mEtInvoiceTitle'", EditText.class);
    target.mEtTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_id, "field 'mEtTaxpayerId'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'mEtBankCode'", EditText.class);
    target.mEtRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'mEtRegisterAddress'", EditText.class);
    target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
    target.mImgTaxRegistration = Utils.findRequiredViewAsType(source, R.id.img_tax_registration, "field 'mImgTaxRegistration'", ImageView.class);
    target.mImgTaxpayerProve = Utils.findRequiredViewAsType(source, R.id.img_taxpayer_prove, "field 'mImgTaxpayerProve'", ImageView.class);
    // btn_see_example and btn_submit have no field in the activity; only their listeners are
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_see_example, "method 'checkDetail'");
    checkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoModifyActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the layout's views.
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mTvRightArrow = null;
    target.mLayoutTip = null;
    target.mTvTypeInfo = null;
    target.mLayoutInvoiceType = null;
    target.mLayoutTaxRegistration = null;
    target.mLayoutTaxpayerProve = null;
    target.mTvTaxRegistration = null;
    target.mTvStarPhone = null;
    target.mTvStarAddress = null;
    target.mTvStarBankCode = null;
    target.mTvStarBankStar = null;
    target.mEtInvoiceTitle = null;
    target.mEtTaxpayerId = null;
    target.mEtBank = null;
    target.mEtBankCode = null;
    target.mEtRegisterAddress = null;
    target.mEtRegisterPhone = null;
    target.mImgTaxRegistration = null;
    target.mImgTaxpayerProve = null;

    // Removing the listeners breaks the views' references back to the target through the anonymous
    // listener classes.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    invoiceTypeView.setOnClickListener(null);
    invoiceTypeView = null;
    taxRegistrationView.setOnClickListener(null);
    taxRegistrationView = null;
    taxpayerProveView.setOnClickListener(null);
    taxpayerProveView = null;
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
