/*
 * Connects the views of the oil loan application screen to fields of an OilLoanApplyActivity and
 * routes their clicks to the activity's methods. The constructor looks up each view by id in
 * source, stores it on the target, and gives some of them a click listener that calls a method on
 * the target. Every view that gets a listener is also kept in a field here, so that unbind can
 * detach the listener later. The constructor must run before the activity touches any bound field,
 * and unbind may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.ValTextView;

/**
 * Holds the activity being bound for as long as the bindings are live. unbind uses this to clear
 * the activity's view fields and the listeners.
 */
public class OilLoanApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared, and unbind checks it to refuse a second call.
   */
  private OilLoanApplyActivity target;

  /**
   * This field and the seven like it each hold one view that got a click listener. unbind reads
   * them to remove the listeners, so they must stay non-null until then.
   */
  private View view2131297724;

  private View view2131297760;

  private View view2131296748;

  private View view2131296747;

  private View view2131297695;

  private View view2131297639;

  private View view2131296332;

  private View view2131296811;

  @UiThread
  public OilLoanApplyActivity_ViewBinding(final OilLoanApplyActivity target, View source) {
    this.target = target;

    View view;
    // The header's left view is both stored as a field and made clickable, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    view2131297724 = view;
    // A debouncing listener ignores further clicks until its re-enable has been posted back to the
    // main thread. A quick double tap therefore calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mTvImgCheck = Utils.findRequiredViewAsType(source, R.id.tv_img_check, "field 'mTvImgCheck'", TextView.class);
    target.mLayoutAuthenticationInfo = Utils.findRequiredViewAsType(source, R.id.layout_authentication_info, "field 'mLayoutAuthenticationInfo'", LinearLayout.class);
    // This arrow and the district label further down both open the address picker, so either view
    // starts the same dialog.
    view = Utils.findRequiredView(source, R.id.tv_img_arrow_right, "field 'mTvImgArrowRight' and method 'createAddressPickDialog'");
    target.mTvImgArrowRight = Utils.castView(view, R.id.tv_img_arrow_right, "field 'mTvImgArrowRight'", TextView.class);
    view2131297760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAddressPickDialog();
      }
    });
    target.mImgAddressSameTrue = Utils.findRequiredViewAsType(source, R.id.img_address_same_true, "field 'mImgAddressSameTrue'", ImageView.class);
    target.mImgAddressSameFalse = Utils.findRequiredViewAsType(source, R.id.img_address_same_false, "field 'mImgAddressSameFalse'", ImageView.class);
    target.mTvAddressSameFalse = Utils.findRequiredViewAsType(source, R.id.tv_address_same_false, "field 'mTvAddressSameFalse'", TextView.class);
    target.mTvAddressSameTrue = Utils.findRequiredViewAsType(source, R.id.tv_address_same_true, "field 'mTvAddressSameTrue'", TextView.class);
    // The "false" and "true" address layouts share the checkAddressSame handler. The clicked view
    // is passed in, so the handler can tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.layout_address_same_false, "field 'mLayoutAddressSameFalse' and method 'checkAddressSame'");
    target.mLayoutAddressSameFalse = Utils.castView(view, R.id.layout_address_same_false, "field 'mLayoutAddressSameFalse'", LinearLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the LinearLayout parameter that checkAddressSame
        // expects. It fails if the clicked view is not a LinearLayout.
        target.checkAddressSame((LinearLayout) Utils.castParam(p0, "doClick", 0, "checkAddressSame", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_same_true, "field 'mLayoutAddressSameTrue' and method 'checkAddressSame'");
    target.mLayoutAddressSameTrue = Utils.castView(view, R.id.layout_address_same_true, "field 'mLayoutAddressSameTrue'", LinearLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAddressSame((LinearLayout) Utils.castParam(p0, "doClick", 0, "checkAddressSame", 0));
      }
    });
    target.mTvCheckAuthenticationInfo = Utils.findRequiredViewAsType(source, R.id.tv_check_authentication_info, "field 'mTvCheckAuthenticationInfo'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getval, "field 'mTvGetval' and method 'getVal'");
    // This view is cast to the app's ValTextView widget rather than a plain TextView, so the field
    // keeps that type.
    target.mTvGetval = Utils.castView(view, R.id.tv_getval, "field 'mTvGetval'", ValTextView.class);
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVal();
      }
    });
    target.mLayoutOperatingAddress = Utils.findRequiredViewAsType(source, R.id.layout_operating_address, "field 'mLayoutOperatingAddress'", RelativeLayout.class);
    target.mEtSpecificAddress = Utils.findRequiredViewAsType(source, R.id.et_specific_address, "field 'mEtSpecificAddress'", EditText.class);
    target.mEtLanker = Utils.findRequiredViewAsType(source, R.id.et_lanker, "field 'mEtLanker'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_district_info, "field 'mTvDistrictInfo' and method 'createAddressPickDialog'");
    target.mTvDistrictInfo = Utils.castView(view, R.id.tv_district_info, "field 'mTvDistrictInfo'", TextView.class);
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAddressPickDialog();
      }
    });
    target.mTvIconPrompt = Utils.findRequiredViewAsType(source, R.id.tv_icon_prompt, "field 'mTvIconPrompt'", TextView.class);
    target.mTvBusinessLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_business_license_code, "field 'mTvBusinessLicenseCode'", TextView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvICCode = Utils.findRequiredViewAsType(source, R.id.tv_ICCode, "field 'mTvICCode'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mTvBusinessAddress'", TextView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtEmailVal = Utils.findRequiredViewAsType(source, R.id.et_email_val, "field 'mEtEmailVal'", EditText.class);
    target.mLayoutEmailVal = Utils.findRequiredViewAsType(source, R.id.layout_email_val, "field 'mLayoutEmailVal'", RelativeLayout.class);
    target.mEtReferrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'mEtReferrer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'createDialog'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDialog();
      }
    });
    // These three are stored as plain View with no cast, because the fields are declared as View.
    target.mViewOperatingAddress = Utils.findRequiredView(source, R.id.view_operating_address, "field 'mViewOperatingAddress'");
    target.mViewApplicationAddress = Utils.findRequiredView(source, R.id.view_application_address, "field 'mViewApplicationAddress'");
    target.mViewEmailVal = Utils.findRequiredView(source, R.id.view_email_val, "field 'mViewEmailVal'");
    // This layout gets only a click listener and no field, so unbind detaches its listener but has
    // no activity field to clear.
    view = Utils.findRequiredView(source, R.id.layout_credit_info_check, "method 'checkAuthenticationInfo'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAuthenticationInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilLoanApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding the view tree after unbinding.
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvImgCheck = null;
    target.mLayoutAuthenticationInfo = null;
    target.mTvImgArrowRight = null;
    target.mImgAddressSameTrue = null;
    target.mImgAddressSameFalse = null;
    target.mTvAddressSameFalse = null;
    target.mTvAddressSameTrue = null;
    target.mLayoutAddressSameFalse = null;
    target.mLayoutAddressSameTrue = null;
    target.mTvCheckAuthenticationInfo = null;
    target.mTvCompanyName = null;
    target.mTvGetval = null;
    target.mLayoutOperatingAddress = null;
    target.mEtSpecificAddress = null;
    target.mEtLanker = null;
    target.mEtPhone = null;
    target.mTvDistrictInfo = null;
    target.mTvIconPrompt = null;
    target.mTvBusinessLicenseCode = null;
    target.mTvPersonName = null;
    target.mTvICCode = null;
    target.mTvPhone = null;
    target.mTvBusinessAddress = null;
    target.mEtEmail = null;
    target.mEtEmailVal = null;
    target.mLayoutEmailVal = null;
    target.mEtReferrer = null;
    target.mBtnApply = null;
    target.mViewOperatingAddress = null;
    target.mViewApplicationAddress = null;
    target.mViewEmailVal = null;

    // Each stored view has its listener removed and the reference dropped. Without this, the
    // listeners would keep calling into the activity after it is unbound.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131297760.setOnClickListener(null);
    view2131297760 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
