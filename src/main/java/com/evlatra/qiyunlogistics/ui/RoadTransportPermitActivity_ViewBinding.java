/*
 * Binds RoadTransportPermitActivity's header, photo areas, labels, text fields and submit button
 * from the inflated layout. It routes six clickable views to the activity's single onViewClicked
 * handler. Each clickable view is looked up, cast into the activity's field, kept in a local field
 * and given a debounced listener; the other views are only assigned. unbind nulls every field it
 * set and detaches the six listeners, and it can run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

public class RoadTransportPermitActivity_ViewBinding implements Unbinder {
  private RoadTransportPermitActivity target;

  /**
   * One field per clickable view, held only so that unbind can remove that view's listener.
   */
  private View tvHeaderLeftView;

  private View btnSubmitView;

  private View imgRoadPermitFrontView;

  private View tvLicenseFontBottomView;

  private View imgRoadPermitBackView;

  private View tvLicenseBackBottomView;

  @UiThread
  public RoadTransportPermitActivity_ViewBinding(RoadTransportPermitActivity target, View source) {
    this.target = target;

    View view;
    // The header-left id is bound to a TextView field, so castView fails unless the layout's view
    // with that id is a TextView.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'tvHeaderLeft'", TextView.class);
    tvHeaderLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked switch on its id; all six listeners call
        // this same method.
        target.onViewClicked(clicked);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_common_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // The field type is CustomTextView, so the layout must use that widget for btn_submit or the
    // cast fails.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", CustomTextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_road_permit_front, "field 'imgRoadPermitFront' and method 'onViewClicked'");
    target.imgRoadPermitFront = Utils.castView(view, R.id.img_road_permit_front, "field 'imgRoadPermitFront'", ImageView.class);
    imgRoadPermitFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license_font_bottom, "field 'tvLicenseFontBottom' and method 'onViewClicked'");
    target.tvLicenseFontBottom = Utils.castView(view, R.id.tv_license_font_bottom, "field 'tvLicenseFontBottom'", TextView.class);
    tvLicenseFontBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_road_permit_back, "field 'imgRoadPermitBack' and method 'onViewClicked'");
    target.imgRoadPermitBack = Utils.castView(view, R.id.img_road_permit_back, "field 'imgRoadPermitBack'", ImageView.class);
    imgRoadPermitBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license_back_bottom, "field 'tvLicenseBackBottom' and method 'onViewClicked'");
    target.tvLicenseBackBottom = Utils.castView(view, R.id.tv_license_back_bottom, "field 'tvLicenseBackBottom'", TextView.class);
    tvLicenseBackBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which looks up and casts in one step; a
    // missing id throws with the quoted field name.
    target.etRoadTransportPermitNumber = Utils.findRequiredViewAsType(source, R.id.et_road_transport_permit_number, "field 'etRoadTransportPermitNumber'", EditText.class);
    target.etRoadTransportBusinessScope = Utils.findRequiredViewAsType(source, R.id.et_road_transport_business_scope, "field 'etRoadTransportBusinessScope'", EditText.class);
    target.layoutRoadPermitFront = Utils.findRequiredViewAsType(source, R.id.layout_road_permit_front, "field 'layoutRoadPermitFront'", RelativeLayout.class);
    target.layoutRoadPermitBack = Utils.findRequiredViewAsType(source, R.id.layout_road_permit_back, "field 'layoutRoadPermitBack'", RelativeLayout.class);
    target.tvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'tvImgHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadTransportPermitActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.btnSubmit = null;
    target.imgRoadPermitFront = null;
    target.tvLicenseFontBottom = null;
    target.imgRoadPermitBack = null;
    target.tvLicenseBackBottom = null;
    target.etRoadTransportPermitNumber = null;
    target.etRoadTransportBusinessScope = null;
    target.layoutRoadPermitFront = null;
    target.layoutRoadPermitBack = null;
    target.tvImgHint = null;

    // The local view references let the listeners be detached even though the activity's fields
    // were nulled above.
    tvHeaderLeftView.setOnClickListener(null);
    tvHeaderLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imgRoadPermitFrontView.setOnClickListener(null);
    imgRoadPermitFrontView = null;
    tvLicenseFontBottomView.setOnClickListener(null);
    tvLicenseFontBottomView = null;
    imgRoadPermitBackView.setOnClickListener(null);
    imgRoadPermitBackView = null;
    tvLicenseBackBottomView.setOnClickListener(null);
    tvLicenseBackBottomView = null;
  }
}
