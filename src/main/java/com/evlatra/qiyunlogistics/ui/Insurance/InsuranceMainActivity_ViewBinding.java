/*
 * Connects InsuranceMainActivity's layout to its annotated fields and click handlers. The
 * constructor looks up each view in the source view, casts it into the activity's field, and
 * attaches debouncing click listeners. The header arrow calls the no-argument onViewClicked; every
 * other clickable calls the overload that takes the view. unbind() reverses this by nulling the
 * activity's fields and detaching each listener. The five private view fields are read only in
 * unbind, and three of them hold rows that have no activity field.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InsuranceMainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already released.
   */
  private InsuranceMainActivity target;

  private View viewHeaderLeft;

  private View viewInsure;

  private View viewPingan;

  private View viewPolicyList;

  private View viewOrderChoose;

  @UiThread
  public InsuranceMainActivity_ViewBinding(final InsuranceMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType combines the lookup with a checked cast, failing with a descriptive
    // exception on a missing view or a wrong type.
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'layoutHeader'", RelativeLayout.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.c_top, "field 'mViewTop'");
    target.mTvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'mTvImgSearch'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPinganArrow = Utils.findRequiredViewAsType(source, R.id.tv_pingan_arrow, "field 'tvPinganArrow'", TextView.class);
    target.tvInsuranceArrow = Utils.findRequiredViewAsType(source, R.id.tv_insurance_arrow, "field 'tvInsuranceArrow'", TextView.class);
    target.tvIconTip = Utils.findRequiredViewAsType(source, R.id.tv_icon_tip, "field 'tvIconTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_insure, "field 'btnInsure' and method 'onViewClicked'");
    target.btnInsure = Utils.castView(view, R.id.btn_insure, "field 'btnInsure'", Button.class);
    viewInsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so that the activity's onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // This row and the two after it are bound for clicks only. The activity has no field for them,
    // so each view is kept here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.ll_pingan_insurance, "method 'onViewClicked'");
    viewPingan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_policy_list, "method 'onViewClicked'");
    viewPolicyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_choose, "method 'onViewClicked'");
    viewOrderChoose = view;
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
    InsuranceMainActivity target = this.target;
    // A second call throws instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means the binding no longer holds the activity, even if a later
    // step throws.
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.mViewTop = null;
    target.mTvImgSearch = null;
    target.tvOrderId = null;
    target.tvPinganArrow = null;
    target.tvInsuranceArrow = null;
    target.tvIconTip = null;
    target.btnInsure = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity from the
    // views.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewInsure.setOnClickListener(null);
    viewInsure = null;
    viewPingan.setOnClickListener(null);
    viewPingan = null;
    viewPolicyList.setOnClickListener(null);
    viewPolicyList = null;
    viewOrderChoose.setOnClickListener(null);
    viewOrderChoose = null;
  }
}
