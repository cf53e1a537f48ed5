/*
 * Binds CompanyVerifyActivity's annotated fields and click handlers to views in a given root. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. For clickable views it keeps the View in a private field and attaches a
 * DebouncingOnClickListener that forwards to the activity method. unbind reverses all of this: it
 * clears the target, nulls every bound field and detaches the listeners. unbind may be called only
 * once, because a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CompanyVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that the bindings are already cleared.
   */
  private CompanyVerifyActivity target;

  /**
   * These view references are kept only so unbind can detach listeners from the same views. The
   * skip and signup-confirm views have no activity field, so these are their only references.
   */
  private View viewBusinessLicence;

  private View viewIdLicence;

  private View viewConfirmMain;

  private View viewValidDate;

  private View viewSkip;

  private View viewConfirmSignup;

  /**
   * Each lookup passes a description naming the field and method, which ButterKnife uses in its
   * error message when a required view is missing or has the wrong type.
   */
  @UiThread
  public CompanyVerifyActivity_ViewBinding(final CompanyVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtComName = Utils.findRequiredViewAsType(source, R.id.etComName, "field 'mEtComName'", EditText.class);
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgBusinessLicence, "field 'mImgBusinessLicence' and method 'verifyBusinessLicence'");
    target.mImgBusinessLicence = Utils.castView(view, R.id.imgBusinessLicence, "field 'mImgBusinessLicence'", ImageView.class);
    viewBusinessLicence = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the licence
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyBusinessLicence();
      }
    });
    target.mEtLicence = Utils.findRequiredViewAsType(source, R.id.etLicence, "field 'mEtLicence'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtLegal = Utils.findRequiredViewAsType(source, R.id.etLegal, "field 'mEtLegal'", EditText.class);
    target.mEtLegalId = Utils.findRequiredViewAsType(source, R.id.etLegalId, "field 'mEtLegalId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgIdLicence, "field 'mImgIdLicence' and method 'verifyIDLicence'");
    target.mImgIdLicence = Utils.castView(view, R.id.imgIdLicence, "field 'mImgIdLicence'", ImageView.class);
    viewIdLicence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyIDLicence();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmMain, "field 'mBtnConfirmMain' and method 'clickConfirmMain'");
    target.mBtnConfirmMain = Utils.castView(view, R.id.btnConfirmMain, "field 'mBtnConfirmMain'", TextView.class);
    viewConfirmMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirmMain();
      }
    });
    target.mLayoutFromSignup = Utils.findRequiredViewAsType(source, R.id.layoutFromSignup, "field 'mLayoutFromSignup'", LinearLayout.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tvComName, "field 'mTvComName'", TextView.class);
    target.mTvLicence = Utils.findRequiredViewAsType(source, R.id.tvLicense, "field 'mTvLicence'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvLegal = Utils.findRequiredViewAsType(source, R.id.tvLegal, "field 'mTvLegal'", TextView.class);
    target.mTvLegalId = Utils.findRequiredViewAsType(source, R.id.tvLegalId, "field 'mTvLegalId'", TextView.class);
    target.mTvLegalIdValidDate = Utils.findRequiredViewAsType(source, R.id.tvIdLicenceValidDate, "field 'mTvLegalIdValidDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_img_id_licence_valid_date, "field 'mTvImgIdLicenceValidDate' and method 'chooseValidDate'");
    target.mTvImgIdLicenceValidDate = Utils.castView(view, R.id.tv_img_id_licence_valid_date, "field 'mTvImgIdLicenceValidDate'", TextView.class);
    viewValidDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseValidDate();
      }
    });
    target.mTvLegalIdValidDateInfo = Utils.findRequiredViewAsType(source, R.id.tvLegalIdValidDate, "field 'mTvLegalIdValidDateInfo'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    // tvSkip and btnConfirmSignup are bound only for clicks, because the activity declares no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'clickSkip'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmSignup, "method 'clickConfirmSignup'");
    viewConfirmSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirmSignup();
      }
    });
  }

  /**
   * The target is read into a local and the field nulled before anything else, so a repeated call
   * sees null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComName = null;
    target.mImgBusinessLicence = null;
    target.mEtLicence = null;
    target.mEtAddress = null;
    target.mEtLegal = null;
    target.mEtLegalId = null;
    target.mImgIdLicence = null;
    target.mBtnConfirmMain = null;
    target.mLayoutFromSignup = null;
    target.mTvComName = null;
    target.mTvLicence = null;
    target.mTvAddress = null;
    target.mTvLegal = null;
    target.mTvLegalId = null;
    target.mTvLegalIdValidDate = null;
    target.mTvImgIdLicenceValidDate = null;
    target.mTvLegalIdValidDateInfo = null;
    target.mTvPhone = null;
    target.mEtPhone = null;

    // The anonymous listeners capture the activity, so removing them lets the views stop holding a
    // reference to it after unbinding.
    viewBusinessLicence.setOnClickListener(null);
    viewBusinessLicence = null;
    viewIdLicence.setOnClickListener(null);
    viewIdLicence = null;
    viewConfirmMain.setOnClickListener(null);
    viewConfirmMain = null;
    viewValidDate.setOnClickListener(null);
    viewValidDate = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewConfirmSignup.setOnClickListener(null);
    viewConfirmSignup = null;
  }
}
