/*
 * Connects CompanyVerifyLicenceActivity to its layout. The constructor assigns the background and
 * preview image views and sends clicks on the cancel, confirm and upload views to clickCancel,
 * clickConfirm and clickUploadLicence. The clicked views are kept so unbind can remove their
 * listeners; unbind also clears the activity's image fields and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CompanyVerifyLicenceActivity_ViewBinding implements Unbinder {
  private CompanyVerifyLicenceActivity target;

  private View cancelView;

  private View confirmView;

  private View uploadLicenceView;

  @UiThread
  public CompanyVerifyLicenceActivity_ViewBinding(final CompanyVerifyLicenceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is absent from source, so the layout must contain all five ids.
    target.mImgLicenceBg = Utils.findRequiredViewAsType(source, R.id.img_licence_bg, "field 'mImgLicenceBg'", ImageView.class);
    target.mImgShowLicence = Utils.findRequiredViewAsType(source, R.id.img_show_licence, "field 'mImgShowLicence'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    cancelView = view;
    // Debounced, so a rapid repeat tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_licence, "method 'clickUploadLicence'");
    uploadLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUploadLicence();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyLicenceActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the layout's image views.
    target.mImgLicenceBg = null;
    target.mImgShowLicence = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    uploadLicenceView.setOnClickListener(null);
    uploadLicenceView = null;
  }
}
