/*
 * Wires IDverifyActivity's views and click handlers. The constructor looks up each required view
 * in source, assigns the activity's fields and attaches debounced listeners that call getId, Back,
 * getAvatar and clickICID. unbind reverses all of this once, clearing the fields and detaching the
 * listeners.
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

public class IDverifyActivity_ViewBinding implements Unbinder {
  private IDverifyActivity target;

  /**
   * These views hold click listeners and are kept so that unbind can detach them.
   */
  private View view2131297738;

  private View view2131297724;

  private View view2131296759;

  private View view2131296375;

  /**
   * Each required lookup throws if the id is missing or has the wrong type, and the exception
   * message names the field or method involved.
   */
  @UiThread
  public IDverifyActivity_ViewBinding(final IDverifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'mTvArrow'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_imgICID, "field 'mTvImgICID' and method 'getId'");
    target.mTvImgICID = Utils.castView(view, R.id.tv_imgICID, "field 'mTvImgICID'", TextView.class);
    view2131297738 = view;
    // The debouncing listener ignores a rapid second click, so a double tap starts the OCR camera
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getId();
      }
    });
    target.mTvICIDEdit = Utils.findRequiredViewAsType(source, R.id.tv_ICID_edit, "field 'mTvICIDEdit'", TextView.class);
    target.mTvNameEdit = Utils.findRequiredViewAsType(source, R.id.tv_name_edit, "field 'mTvNameEdit'", TextView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    // linear_OCR and btn_ICID carry only click methods, with no field assigned.
    view = Utils.findRequiredView(source, R.id.linear_OCR, "method 'getAvatar'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ICID, "method 'clickICID'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickICID();
      }
    });
  }

  /**
   * Clears target on the first call, so a second call throws. Nulling the fields and listeners
   * drops the references that tie the views to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    IDverifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrow = null;
    target.mImgAvatar = null;
    target.mTvImgICID = null;
    target.mTvICIDEdit = null;
    target.mTvNameEdit = null;
    target.mTvImgHint = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;

    view2131297738.setOnClickListener(null);
    view2131297738 = null;
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
