/*
 * Wires the views of a user detail screen into fields of its activity and hooks the header's left
 * text view so that a click calls the activity's Back method. The constructor looks up each view
 * by id inside the given source view. It fails with a message naming the field if a view is absent
 * or has the wrong type. unbind reverses this by nulling those same fields and detaching the click
 * listener. It can succeed only once per binding, because it clears the target before anything
 * else and a second call then throws.
 */
package com.evlatra.qiyunlogistics.ui;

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

import com.evlatra.qiyunlogistics.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view that received it in the
   * constructor.
   */
  private View headerLeftView;

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // This single lookup serves both the field and the click handler, which is why the failure
    // message names the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mHeaderLeft' and method 'Back'");
    target.mHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mHeaderLeft'", TextView.class);
    headerLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // handled, so rapid taps call Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mHeaderCenter'", TextView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mImgSecure = Utils.findRequiredViewAsType(source, R.id.img_secure, "field 'mImgSecure'", ImageView.class);
    target.mLayoutCustomerAction = Utils.findRequiredViewAsType(source, R.id.layout_customer_action, "field 'mLayoutCustomerAction'", RelativeLayout.class);
    target.mLayoutCustomerActionAgree = Utils.findRequiredViewAsType(source, R.id.layout_customer_action_agree, "field 'mLayoutCustomerActionAgree'", LinearLayout.class);
    target.mLayoutCarrierAction = Utils.findRequiredViewAsType(source, R.id.layout_carrier_action, "field 'mLayoutCarrierAction'", RelativeLayout.class);
    target.mLayoutCarrierActionAgree = Utils.findRequiredViewAsType(source, R.id.layout_carrier_action_agree, "field 'mLayoutCarrierActionAgree'", LinearLayout.class);
    target.mTvCustomerActionDeny = Utils.findRequiredViewAsType(source, R.id.tv_customer_action_deny, "field 'mTvCustomerActionDeny'", TextView.class);
    target.mTvCustomerActionAgree = Utils.findRequiredViewAsType(source, R.id.tv_customer_action_agree, "field 'mTvCustomerActionAgree'", TextView.class);
    target.mTvCustomerBottom = Utils.findRequiredViewAsType(source, R.id.tv_customer_bottom, "field 'mTvCustomerBottom'", TextView.class);
    target.mTvCarrierActionDeny = Utils.findRequiredViewAsType(source, R.id.tv_carrier_action_deny, "field 'mTvCarrierActionDeny'", TextView.class);
    target.mTvCarrierActionAgree = Utils.findRequiredViewAsType(source, R.id.tv_carrier_action_agree, "field 'mTvCarrierActionAgree'", TextView.class);
    target.mTvCarrierBottom = Utils.findRequiredViewAsType(source, R.id.tv_carrier_bottom, "field 'mTvCarrierBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method null the field first, so a repeated unbind sees null and
    // throws instead of clearing twice.
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeft = null;
    target.mHeaderCenter = null;
    target.mTvComName = null;
    target.mImgAvatar = null;
    target.mTvDes = null;
    target.mImgSecure = null;
    target.mLayoutCustomerAction = null;
    target.mLayoutCustomerActionAgree = null;
    target.mLayoutCarrierAction = null;
    target.mLayoutCarrierActionAgree = null;
    target.mTvCustomerActionDeny = null;
    target.mTvCustomerActionAgree = null;
    target.mTvCustomerBottom = null;
    target.mTvCarrierActionDeny = null;
    target.mTvCarrierActionAgree = null;
    target.mTvCarrierBottom = null;

    // Removing the listener drops the path from the view back to the activity through the
    // anonymous class, which calls target.Back().
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
