/*
 * Binds the detail screen's views into the activity's fields and makes the header-left view close
 * the screen, and unbind undoes both. The constructor looks up each id in the given root view,
 * casts it to the field's type and assigns it. Call unbind at most once, because a second call
 * throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilRechargeRecordDetailActivity_ViewBinding implements Unbinder {
  private OilRechargeRecordDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the header-left view after the
   * activity's own field has been nulled.
   */
  private View viewHeaderLeft;

  @UiThread
  public OilRechargeRecordDetailActivity_ViewBinding(final OilRechargeRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field and method in that error. The same view serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mImgChargeMethod = Utils.findRequiredViewAsType(source, R.id.act_ord_img_way, "field 'mImgChargeMethod'", ImageView.class);
    target.mTvChargeMethod = Utils.findRequiredViewAsType(source, R.id.tv_charge_methods, "field 'mTvChargeMethod'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvChargeCode = Utils.findRequiredViewAsType(source, R.id.tv_charge_code, "field 'mTvChargeCode'", TextView.class);
    target.mTvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'mTvChargeTime'", TextView.class);
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilRechargeRecordDetailActivity target = this.target;
    // Clearing target first is what guards this method: a second unbind finds null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mImgChargeMethod = null;
    target.mTvChargeMethod = null;
    target.mTvMoney = null;
    target.mTvStatus = null;
    target.mTvChargeCode = null;
    target.mTvChargeTime = null;
    target.mLayoutReason = null;
    target.mTvReason = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
