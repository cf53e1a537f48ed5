/*
 * Binds the QR-code screen's views into fields of a QrMyActivity and sends taps on the left header
 * view to its Back method. The constructor looks up each view by id in the given source view. It
 * fails with the quoted field description if a view is missing or has the wrong type. It also
 * keeps the header view so that its listener can be removed later. unbind clears every bound field
 * and that listener, and a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

public class QrMyActivity_ViewBinding implements Unbinder {
  private QrMyActivity target;

  /**
   * Held only so that unbind can detach the click listener set in the constructor.
   */
  private View headerLeftView;

  @UiThread
  public QrMyActivity_ViewBinding(final QrMyActivity target, View source) {
    this.target = target;

    View view;
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", CustomTextView.class);
    target.mImgSecure = Utils.findRequiredViewAsType(source, R.id.img_secure, "field 'mImgSecure'", ImageView.class);
    target.mImgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'mImgQr'", ImageView.class);
    target.mImgAvatarQr = Utils.findRequiredViewAsType(source, R.id.img_avatar_qr, "field 'mImgAvatarQr'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the failure description
    // names both of them.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mHeaderLeft' and method 'Back'");
    target.mHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener filters out repeated taps in quick succession, so a fast double
    // tap does not reach Back twice through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mHeaderCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrMyActivity target = this.target;
    // Because target is nulled right after this check, any repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTvUsername = null;
    target.mImgSecure = null;
    target.mImgQr = null;
    target.mImgAvatarQr = null;
    target.mHeaderLeft = null;
    target.mHeaderCenter = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
