/*
 * Wires the views of a CreditApplicationActivity layout into its fields and sends their clicks to
 * its methods, in the form ButterKnife uses. The constructor looks up every required view under
 * source and assigns it to the activity. For eight views it also attaches a debounced click
 * listener that calls back into the activity, and keeps each of those views in a field here.
 * unbind must run once, after construction: it nulls the activity's view fields, then detaches and
 * drops the eight listeners.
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

public class CreditApplicationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind call throws instead of
   * clearing fields twice.
   */
  private CreditApplicationActivity target;

  /**
   * Each of these eight view fields exists only so unbind can remove the click listener set on
   * that view. Views bound without a click handler are not kept here.
   */
  private View headerLeftView;

  private View arrowRightView;

  private View addressSameFalseLayout;

  private View addressSameTrueLayout;

  private View getValView;

  private View districtInfoView;

  private View applyButtonView;

  private View checkAuthInfoView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing from source, and the
   * quoted description names the field or method in the message. A layout lacking any of these ids
   * therefore fails here, not later with a null field.
   */
  @UiThread
  public CreditApplicationActivity_ViewBinding(CreditApplicationActivity target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and handles clicks is looked up once with findRequiredView,
    // then cast to the field type with castView. That way the same View object gets both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // The anonymous listener captures target, which keeps the activity reachable from this view
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mTvImgCheck = Utils.findRequiredViewAsType(source, R.id.tv_img_check, "field 'mTvImgCheck'", TextView.class);
    target.mLayoutAuthenticationInfo = Utils.findRequiredViewAsType(source, R.id.layout_authentication_info, "field 'mLayoutAuthenticationInfo'", LinearLayout.class);
    // Both tv_img_arrow_right and tv_district_info (bound further down) call
    // createAddressPickDialog, so either one opens the same address picker.
    view = Utils.findRequiredView(source, R.id.tv_img_arrow_right, "field 'mTvImgArrowRight' and method 'createAddressPickDialog'");
    target.mTvImgArrowRight = Utils.castView(view, R.id.tv_img_arrow_right, "field 'mTvImgArrowRight'", TextView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.createAddressPickDialog();
      }
    });
    target.mImgAddressSameTrue = Utils.findRequiredViewAsType(source, R.id.img_address_same_true, "field 'mImgAddressSameTrue'", ImageView.class);
    target.mImgAddressSameFalse = Utils.findRequiredViewAsType(source, R.id.img_address_same_false, "field 'mImgAddressSameFalse'", ImageView.class);
    target.mTvAddressSameFalse = Utils.findRequiredViewAsType(source, R.id.tv_address_same_false, "field 'mTvAddressSameFalse'", TextView.class);
    target.mTvAddressSameTrue = Utils.findRequiredViewAsType(source, R.id.tv_address_same_true, "field 'mTvAddressSameTrue'", TextView.class);
    // Both address-same layouts call checkAddressSame, passing the clicked view cast to
    // LinearLayout. The activity tells the two options apart by which layout it receives; for
    // example, a tap on layout_address_same_true passes that layout.
    view = Utils.findRequiredView(source, R.id.layout_address_same_false, "field 'mLayoutAddressSameFalse' and method 'checkAddressSame'");
    target.mLayoutAddressSameFalse = Utils.castView(view, R.id.layout_address_same_false, "field 'mLayoutAddressSameFalse'", LinearLayout.class);
    addressSameFalseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.checkAddressSame((LinearLayout) Utils.castParam(p0, "doClick", 0, "checkAddressSame", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_same_true, "field 'mLayoutAddressSameTrue' and method 'checkAddressSame'");
    target.mLayoutAddressSameTrue = Utils.castView(view, R.id.layout_address_same_true, "field 'mLayoutAddressSameTrue'", LinearLayout.class);
    addressSameTrueLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.checkAddressSame((LinearLayout) Utils.castParam(p0, "doClick", 0, "checkAddressSame", 0));
      }
    });
    target.mTvCheckAuthenticationInfo = Utils.findRequiredViewAsType(source, R.id.tv_check_authentication_info, "field 'mTvCheckAuthenticationInfo'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getval, "field 'mTvGetval' and method 'getVal'");
    // castView checks that this view is a ValTextView rather than a plain TextView, and fails at
    // bind time if the layout uses another type.
    target.mTvGetval = Utils.castView(view, R.id.tv_getval, "field 'mTvGetval'", ValTextView.class);
    getValView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getVal();
      }
    });
    target.mLayoutOperatingAddress = Utils.findRequiredViewAsType(source, R.id.layout_operating_address, "field 'mLayoutOperatingAddress'", RelativeLayout.class);
    target.mEtSpecificAddress = Utils.findRequiredViewAsType(source, R.id.et_specific_address, "field 'mEtSpecificAddress'", EditText.class);
    target.mEtLanker = Utils.findRequiredViewAsType(source, R.id.et_lanker, "field 'mEtLanker'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_district_info, "field 'mTvDistrictInfo' and method 'createAddressPickDialog'");
    target.mTvDistrictInfo = Utils.castView(view, R.id.tv_district_info, "field 'mTvDistrictInfo'", TextView.class);
    districtInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.createAddressPickDialog();
      }
    });
    target.mTvIconPrompt = Utils.findRequiredViewAsType(source, R.id.tv_icon_prompt, "field 'mTvIconPrompt'", TextView.class);
    target.mTvBusinessLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_business_license_code, "field 'mTvBusinessLicenseCode'", TextView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvICCode = Utils.findRequiredViewAsType(source, R.id.tv_ic_code, "field 'mTvICCode'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mTvBusinessAddress'", TextView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtEmailVal = Utils.findRequiredViewAsType(source, R.id.et_email_val, "field 'mEtEmailVal'", EditText.class);
    target.mLayoutEmailVal = Utils.findRequiredViewAsType(source, R.id.layout_email_val, "field 'mLayoutEmailVal'", RelativeLayout.class);
    target.mEtReferrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'mEtReferrer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'createDialog'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.createDialog();
      }
    });
    // These three are bound as plain View with no cast, so any view type in the layout fits.
    target.mViewOperatingAddress = Utils.findRequiredView(source, R.id.view_operating_address, "field 'mViewOperatingAddress'");
    target.mViewApplicationAddress = Utils.findRequiredView(source, R.id.view_application_address, "field 'mViewApplicationAddress'");
    target.mViewEmailVal = Utils.findRequiredView(source, R.id.view_email_val, "field 'mViewEmailVal'");
    // layout_icon_prompt has a click handler but no activity field, so this binding holds it only
    // in checkAuthInfoView, for unbind.
    view = Utils.findRequiredView(source, R.id.layout_icon_prompt, "method 'checkAuthenticationInfo'");
    checkAuthInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.checkAuthenticationInfo();
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before doing anything else, so any later call
   * hits the IllegalStateException. It then clears every activity field the constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing each listener releases the anonymous class that holds target, and nulling the field
    // drops this binding's own reference to the view. These calls rely on the constructor having
    // finished, since it sets all eight fields.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    addressSameFalseLayout.setOnClickListener(null);
    addressSameFalseLayout = null;
    addressSameTrueLayout.setOnClickListener(null);
    addressSameTrueLayout = null;
    getValView.setOnClickListener(null);
    getValView = null;
    districtInfoView.setOnClickListener(null);
    districtInfoView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    checkAuthInfoView.setOnClickListener(null);
    checkAuthInfoView = null;
  }
}
