/*
 * Wires a PolicyCreateActivity to the views of a layout it has already inflated. The constructor
 * finds each required view by ID under source, casts it and stores it in the matching activity
 * field. It gives seven views debounced click listeners that forward to the activity: the header
 * back view calls the no-argument onViewClicked, and the other six call onViewClicked(View) with
 * the view that was tapped. The binding keeps the activity and the clickable views so that one
 * later call to unbind() can null the activity's fields and remove every listener.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PolicyCreateActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() sets it to null first and throws if it is already null, so
   * a second unbind() fails instead of running again.
   */
  private PolicyCreateActivity target;

  /**
   * Clickable views are also held here because unbind() nulls the activity's fields before it
   * removes listeners, and it must still reach each view at that point.
   */
  private View viewTvHeaderLeft;

  private View viewLayoutStartTime;

  private View viewLayoutEndTime;

  private View viewImgDisclaimerCheckbox;

  private View viewTvPolicyCreate;

  private View viewLayoutPolicyHolder;

  private View viewLayoutInsured;

  /**
   * Must run on the main thread. Lookups run top to bottom; if an ID is missing under source or
   * the view has another class, IllegalStateException is thrown with the field or method named in
   * the description string, so a layout change fails at bind time and the fields assigned before
   * it stay set.
   */
  @UiThread
  public PolicyCreateActivity_ViewBinding(PolicyCreateActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance backs the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewTvHeaderLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap normally reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back view uses the no-argument overload, so that handler never receives the view.
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tv_policy_holder, "field 'tvPolicyHolder'", TextView.class);
    target.tvPolicyHolderArrow = Utils.findRequiredViewAsType(source, R.id.tv_policy_holder_arrow, "field 'tvPolicyHolderArrow'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'tvInsured'", TextView.class);
    target.tvInsuredArrow = Utils.findRequiredViewAsType(source, R.id.tv_insured_arrow, "field 'tvInsuredArrow'", TextView.class);
    target.layoutGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_goods_list, "field 'layoutGoodsList'", LinearLayout.class);
    target.tvImgStartTime = Utils.findRequiredViewAsType(source, R.id.tv_img_start_time, "field 'tvImgStartTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartTimeArrow = Utils.findRequiredViewAsType(source, R.id.tv_start_time_arrow, "field 'tvStartTimeArrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onViewClicked'");
    target.layoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'layoutStartTime'", RelativeLayout.class);
    viewLayoutStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view, here layoutStartTime, is passed on, so the one-argument handler shared
        // by six views must tell its callers apart from that argument.
        target.onViewClicked(v);
      }
    });
    target.tvImgEndTime = Utils.findRequiredViewAsType(source, R.id.tv_img_end_time, "field 'tvImgEndTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndTimeArrow = Utils.findRequiredViewAsType(source, R.id.tv_end_time_arrow, "field 'tvEndTimeArrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onViewClicked'");
    target.layoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'layoutEndTime'", RelativeLayout.class);
    viewLayoutEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIconTip = Utils.findRequiredViewAsType(source, R.id.tv_icon_tip, "field 'tvIconTip'", TextView.class);
    // The checkbox is an ImageView, not a TextView; castView checks that class and throws if the
    // layout declares something else.
    view = Utils.findRequiredView(source, R.id.img_disclaimer_checkbox, "field 'imgDisclaimerCheckbox' and method 'onViewClicked'");
    target.imgDisclaimerCheckbox = Utils.castView(view, R.id.img_disclaimer_checkbox, "field 'imgDisclaimerCheckbox'", ImageView.class);
    viewImgDisclaimerCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_policy_create, "field 'tvPolicyCreate' and method 'onViewClicked'");
    target.tvPolicyCreate = Utils.castView(view, R.id.tv_policy_create, "field 'tvPolicyCreate'", TextView.class);
    viewTvPolicyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPolicyMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_policy_money_all, "field 'tvPolicyMoneyAll'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvTruckCode = Utils.findRequiredViewAsType(source, R.id.tv_truck_code, "field 'tvTruckCode'", TextView.class);
    // This view and layout_insured have no field in the activity; only the local reference
    // kept here lets unbind() detach their listeners.
    view = Utils.findRequiredView(source, R.id.layout_policy_holder, "method 'onViewClicked'");
    viewLayoutPolicyHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_insured, "method 'onViewClicked'");
    viewLayoutInsured = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call once, after the constructor has completed; subclasses that override it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PolicyCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no bound view, so code that reads these fields
    // after unbind() gets null.
    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvOrderCode = null;
    target.tvPolicyHolder = null;
    target.tvPolicyHolderArrow = null;
    target.tvInsured = null;
    target.tvInsuredArrow = null;
    target.layoutGoodsList = null;
    target.tvImgStartTime = null;
    target.tvStartTime = null;
    target.tvStartTimeArrow = null;
    target.layoutStartTime = null;
    target.tvImgEndTime = null;
    target.tvEndTime = null;
    target.tvEndTimeArrow = null;
    target.layoutEndTime = null;
    target.tvIconTip = null;
    target.imgDisclaimerCheckbox = null;
    target.tvDisclaimer = null;
    target.tvPolicyCreate = null;
    target.tvPolicyMoneyAll = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvTruckCode = null;

    // The anonymous listeners capture the activity, so removing them cuts the path from each view
    // back to it before the binding drops its own references.
    viewTvHeaderLeft.setOnClickListener(null);
    viewTvHeaderLeft = null;
    viewLayoutStartTime.setOnClickListener(null);
    viewLayoutStartTime = null;
    viewLayoutEndTime.setOnClickListener(null);
    viewLayoutEndTime = null;
    viewImgDisclaimerCheckbox.setOnClickListener(null);
    viewImgDisclaimerCheckbox = null;
    viewTvPolicyCreate.setOnClickListener(null);
    viewTvPolicyCreate = null;
    viewLayoutPolicyHolder.setOnClickListener(null);
    viewLayoutPolicyHolder = null;
    viewLayoutInsured.setOnClickListener(null);
    viewLayoutInsured = null;
  }
}
