/*
 * Connects the views of the credit information screen to the fields and click handlers of a
 * CreditInfomationActivity. The constructor looks up each view by id in the source view and stores
 * it on the activity, or on this binder for views that only take clicks. It then attaches click
 * listeners that forward to the activity's clickToApply, clickApplyIntro, clickApplyMartial and
 * clickBack methods. unbind reverses this and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CreditInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that it
   * already ran.
   */
  private CreditInfomationActivity target;

  /**
   * Views that carry only click handlers are kept here so unbind can detach their listeners
   * afterwards.
   */
  private View clickToApplyView;
  private View clickApplyIntroView;
  private View clickApplyMartialView;
  private View clickBackView;

  @UiThread
  public CreditInfomationActivity_ViewBinding(CreditInfomationActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the layout lacks
    // the id, so a layout without one of these views fails right at bind time.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'mViewStatusBar'");
    target.mImgBlueBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBlueBack'", ImageView.class);
    target.mLayoutBlackBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'mLayoutBlackBack'", RelativeLayout.class);
    target.mLayoutWait = Utils.findRequiredViewAsType(source, R.id.layoutWait, "field 'mLayoutWait'", LinearLayout.class);
    target.mLayoutApply = Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'mLayoutApply'", RelativeLayout.class);
    clickToApplyView = Utils.findRequiredView(source, R.id.btnApply, "method 'clickToApply'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not start the apply flow twice.
    clickToApplyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToApply();
      }
    });
    clickApplyIntroView = Utils.findRequiredView(source, R.id.layoutApplyIntro, "method 'clickApplyIntro'");
    clickApplyIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplyIntro();
      }
    });
    clickApplyMartialView = Utils.findRequiredView(source, R.id.layoutApplyMartial, "method 'clickApplyMartial'");
    clickApplyMartialView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplyMartial();
      }
    });
    // The toolbar's left action view serves as the back control and forwards to clickBack.
    clickBackView = Utils.findRequiredView(source, R.id.txtToolbarActionLeft, "method 'clickBack'");
    clickBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditInfomationActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that may already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mImgBlueBack = null;
    target.mLayoutBlackBack = null;
    target.mLayoutWait = null;
    target.mLayoutApply = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners,
    // which capture the activity, no longer tie it to views that outlive it.
    clickToApplyView.setOnClickListener(null);
    clickToApplyView = null;
    clickApplyIntroView.setOnClickListener(null);
    clickApplyIntroView = null;
    clickApplyMartialView.setOnClickListener(null);
    clickApplyMartialView = null;
    clickBackView.setOnClickListener(null);
    clickBackView = null;
  }
}
