/*
 * Connects CompanyVerifyIDActivity to its layout. The constructor looks up two preview image views
 * and four clickable views in source, assigns the images to the activity's fields and routes each
 * click to the matching activity method. The clicked views are kept so that unbind can detach
 * their listeners and clear the activity's image fields; unbind may run only once.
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

public class CompanyVerifyIDActivity_ViewBinding implements Unbinder {
  private CompanyVerifyIDActivity target;

  private View cancelView;

  private View confirmView;

  private View uploadBackView;

  private View uploadFrontView;

  @UiThread
  public CompanyVerifyIDActivity_ViewBinding(final CompanyVerifyIDActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView lookups fail when the id is missing from source, so every id used here must
    // exist in the activity's layout.
    target.mImgLicenceBack = Utils.findRequiredViewAsType(source, R.id.img_licence_back, "field 'mImgLicenceBack'", ImageView.class);
    target.mImgLicenceFront = Utils.findRequiredViewAsType(source, R.id.img_licence_front, "field 'mImgLicenceFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    cancelView = view;
    // DebouncingOnClickListener makes a quick double tap run the handler once, so one tap cannot
    // finish the screen or open two camera screens.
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
    // ll_upload_back calls clickUploadBack, which starts the front-side capture with code 101.
    // ll_upload_front calls clickUploadFront, which starts the back-side capture with code 100.
    view = Utils.findRequiredView(source, R.id.ll_upload_back, "method 'clickUploadBack'");
    uploadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUploadBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_front, "method 'clickUploadFront'");
    uploadFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUploadFront();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyIDActivity target = this.target;
    // A second unbind throws here instead of reaching the view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLicenceBack = null;
    target.mImgLicenceFront = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    uploadBackView.setOnClickListener(null);
    uploadBackView = null;
    uploadFrontView.setOnClickListener(null);
    uploadFrontView = null;
  }
}
