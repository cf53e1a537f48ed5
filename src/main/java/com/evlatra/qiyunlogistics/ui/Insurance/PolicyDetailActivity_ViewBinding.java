/*
 * Connects a PolicyDetailActivity to its inflated layout. The constructor looks up each required
 * view by ID under source, checks its class and stores it in the activity's field. Only the header
 * back view gets a debounced click listener, which calls the activity's onViewClicked(). unbind()
 * reverses this once, nulling every field and removing that listener.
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

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: it is non-null from the constructor until unbind(), and unbind()
   * throws if it is already null.
   */
  private PolicyDetailActivity target;

  /**
   * The one clickable view is kept separately because unbind() nulls the activity's tvHeaderLeft
   * before it removes the listener.
   */
  private View viewTvHeaderLeft;

  /**
   * Must be built on the main thread. A missing ID or a view of another class throws
   * IllegalStateException whose message names the field, and fields assigned before the failing
   * lookup stay set.
   */
  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, so the same instance fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewTvHeaderLeft = view;
    // Repeat clicks arriving before the main thread has handled the previous one are dropped, so a
    // quick double tap normally calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvPolicyState = Utils.findRequiredViewAsType(source, R.id.tv_policy_state, "field 'tvPolicyState'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tv_policy_holder, "field 'tvPolicyHolder'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'tvInsured'", TextView.class);
    target.layoutGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_goods_list, "field 'layoutGoodsList'", LinearLayout.class);
    target.tvImgStartTime = Utils.findRequiredViewAsType(source, R.id.tv_img_start_time, "field 'tvImgStartTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvImgEndTime = Utils.findRequiredViewAsType(source, R.id.tv_img_end_time, "field 'tvImgEndTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvIconTip = Utils.findRequiredViewAsType(source, R.id.tv_icon_tip, "field 'tvIconTip'", TextView.class);
    // The disclaimer checkbox is bound as an ImageView field only; no click listener is attached
    // to it here.
    target.imgDisclaimerCheckbox = Utils.findRequiredViewAsType(source, R.id.img_disclaimer_checkbox, "field 'imgDisclaimerCheckbox'", ImageView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    target.tvPolicyMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_policy_money_all, "field 'tvPolicyMoneyAll'", TextView.class);
    target.tvTruckCode = Utils.findRequiredViewAsType(source, R.id.tv_truck_code, "field 'tvTruckCode'", TextView.class);
  }

  /**
   * Call once after construction; subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PolicyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled the activity holds no bound views, and reading these fields after
    // unbind() yields null.
    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvPolicyState = null;
    target.tvOrderCode = null;
    target.tvPolicyHolder = null;
    target.tvInsured = null;
    target.layoutGoodsList = null;
    target.tvImgStartTime = null;
    target.tvStartTime = null;
    target.tvImgEndTime = null;
    target.tvEndTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvIconTip = null;
    target.imgDisclaimerCheckbox = null;
    target.tvDisclaimer = null;
    target.tvPolicyMoneyAll = null;
    target.tvTruckCode = null;

    // The listener captures the activity, so removing it drops the view's reference back to the
    // activity.
    viewTvHeaderLeft.setOnClickListener(null);
    viewTvHeaderLeft = null;
  }
}
