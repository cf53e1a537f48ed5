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
 * Binds the views of a PolicyCreateActivity layout into its fields and wires its click handlers;
 * unbind() undoes both and may run only once.
 */
public class PolicyCreateActivity_ViewBinding implements Unbinder {
  private PolicyCreateActivity target;

  private View viewTvHeaderLeft;

  private View viewLayoutStartTime;

  private View viewLayoutEndTime;

  private View viewImgDisclaimerCheckbox;

  private View viewTvPolicyCreate;

  private View viewLayoutPolicyHolder;

  private View viewLayoutInsured;

  /**
   * Each findRequiredView call throws if the id is absent from source or the view has the wrong
   * type, so the layout must contain every id below.
   */
  @UiThread
  public PolicyCreateActivity_ViewBinding(PolicyCreateActivity target, View source) {
    this.target = target;

    View view;
    // The header back view is both stored in a field and given a click handler, so it is looked up
    // once and then cast rather than fetched twice.
    view = Utils.findRequiredView(source, 2131297724, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, 2131297724, "field 'tvHeaderLeft'", TextView.class);
    viewTvHeaderLeft = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back view calls the no-argument onViewClicked, while every other click view below
        // calls onViewClicked(v) and relies on the handler telling them apart by view.
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, 2131297721, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, 2131296870, "field 'layoutHeader'", RelativeLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, 2131297930, "field 'tvOrderCode'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, 2131297980, "field 'tvPolicyHolder'", TextView.class);
    target.tvPolicyHolderArrow = Utils.findRequiredViewAsType(source, 2131297981, "field 'tvPolicyHolderArrow'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, 2131297826, "field 'tvInsured'", TextView.class);
    target.tvInsuredArrow = Utils.findRequiredViewAsType(source, 2131297827, "field 'tvInsuredArrow'", TextView.class);
    target.layoutGoodsList = Utils.findRequiredViewAsType(source, 2131296859, "field 'layoutGoodsList'", LinearLayout.class);
    target.tvImgStartTime = Utils.findRequiredViewAsType(source, 2131297805, "field 'tvImgStartTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, 2131298090, "field 'tvStartTime'", TextView.class);
    target.tvStartTimeArrow = Utils.findRequiredViewAsType(source, 2131298091, "field 'tvStartTimeArrow'", TextView.class);
    view = Utils.findRequiredView(source, 2131297036, "field 'layoutStartTime' and method 'onViewClicked'");
    target.layoutStartTime = Utils.castView(view, 2131297036, "field 'layoutStartTime'", RelativeLayout.class);
    // The raw view is kept so unbind() can clear its listener after the target field has been
    // nulled.
    viewLayoutStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvImgEndTime = Utils.findRequiredViewAsType(source, 2131297769, "field 'tvImgEndTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, 2131297652, "field 'tvEndTime'", TextView.class);
    target.tvEndTimeArrow = Utils.findRequiredViewAsType(source, 2131297653, "field 'tvEndTimeArrow'", TextView.class);
    view = Utils.findRequiredView(source, 2131296834, "field 'layoutEndTime' and method 'onViewClicked'");
    target.layoutEndTime = Utils.castView(view, 2131296834, "field 'layoutEndTime'", RelativeLayout.class);
    viewLayoutEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIconTip = Utils.findRequiredViewAsType(source, 2131297747, "field 'tvIconTip'", TextView.class);
    view = Utils.findRequiredView(source, 2131296603, "field 'imgDisclaimerCheckbox' and method 'onViewClicked'");
    target.imgDisclaimerCheckbox = Utils.castView(view, 2131296603, "field 'imgDisclaimerCheckbox'", ImageView.class);
    viewImgDisclaimerCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, 2131297628, "field 'tvDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, 2131297979, "field 'tvPolicyCreate' and method 'onViewClicked'");
    target.tvPolicyCreate = Utils.castView(view, 2131297979, "field 'tvPolicyCreate'", TextView.class);
    viewTvPolicyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPolicyMoneyAll = Utils.findRequiredViewAsType(source, 2131297983, "field 'tvPolicyMoneyAll'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, 2131298082, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, 2131297648, "field 'tvEndAddress'", TextView.class);
    target.tvTruckCode = Utils.findRequiredViewAsType(source, 2131298129, "field 'tvTruckCode'", TextView.class);
    // This view and the one at 2131296894 have no field in the activity; only the local reference
    // kept here lets unbind() detach their listeners.
    view = Utils.findRequiredView(source, 2131296996, "method 'onViewClicked'");
    viewLayoutPolicyHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296894, "method 'onViewClicked'");
    viewLayoutInsured = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if called a second time, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PolicyCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity stops referencing views after it is torn down.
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

    // Listeners are removed because each one captures target and would keep the activity reachable
    // through the view.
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
