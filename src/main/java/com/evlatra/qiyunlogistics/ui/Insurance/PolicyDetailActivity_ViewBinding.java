package com.evlatra.qiyunlogistics.ui.Insurance;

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

/**
 * Binds the PolicyDetailActivity views into its fields; only the header back view gets a click
 * handler here.
 */
public class PolicyDetailActivity_ViewBinding implements Unbinder {
  private PolicyDetailActivity target;

  private View viewTvHeaderLeft;

  /**
   * Every id below is required; a missing view or a wrong type throws while binding.
   */
  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and cast, since the same view also takes the click handler.
    view = Utils.findRequiredView(source, 2131297724, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, 2131297724, "field 'tvHeaderLeft'", TextView.class);
    viewTvHeaderLeft = view;
    // Debounced so that a quick double tap on back reaches onViewClicked only once per dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, 2131297721, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, 2131296870, "field 'layoutHeader'", RelativeLayout.class);
    target.tvPolicyState = Utils.findRequiredViewAsType(source, 2131297984, "field 'tvPolicyState'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, 2131297930, "field 'tvOrderCode'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, 2131297980, "field 'tvPolicyHolder'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, 2131297826, "field 'tvInsured'", TextView.class);
    target.layoutGoodsList = Utils.findRequiredViewAsType(source, 2131296859, "field 'layoutGoodsList'", LinearLayout.class);
    target.tvImgStartTime = Utils.findRequiredViewAsType(source, 2131297805, "field 'tvImgStartTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, 2131298090, "field 'tvStartTime'", TextView.class);
    target.tvImgEndTime = Utils.findRequiredViewAsType(source, 2131297769, "field 'tvImgEndTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, 2131297652, "field 'tvEndTime'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, 2131298082, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, 2131297648, "field 'tvEndAddress'", TextView.class);
    target.tvIconTip = Utils.findRequiredViewAsType(source, 2131297747, "field 'tvIconTip'", TextView.class);
    // The checkbox and disclaimer are bound only as fields; this screen wires no click on the
    // checkbox.
    target.imgDisclaimerCheckbox = Utils.findRequiredViewAsType(source, 2131296603, "field 'imgDisclaimerCheckbox'", ImageView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, 2131297628, "field 'tvDisclaimer'", TextView.class);
    target.tvPolicyMoneyAll = Utils.findRequiredViewAsType(source, 2131297983, "field 'tvPolicyMoneyAll'", TextView.class);
    target.tvTruckCode = Utils.findRequiredViewAsType(source, 2131298129, "field 'tvTruckCode'", TextView.class);
  }

  /**
   * A second call throws, because target is nulled on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    PolicyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener drops the reference it holds to the activity.
    viewTvHeaderLeft.setOnClickListener(null);
    viewTvHeaderLeft = null;
  }
}
