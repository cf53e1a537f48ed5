/*
 * Connects the credit application introduction activity to its layout. The constructor looks up
 * the action button, the header image and four step images and assigns them to the activity's
 * fields. It also sends clicks on the button to clickApply and clicks on the toolbar's left action
 * to clickBack. unbind clears those fields, detaches both listeners and throws if called twice.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CreditInfomationApplicationIntroActivity_ViewBinding implements Unbinder {
  private CreditInfomationApplicationIntroActivity target;

  private View applyActionView;
  private View backView;

  @UiThread
  public CreditInfomationApplicationIntroActivity_ViewBinding(CreditInfomationApplicationIntroActivity target, View source) {
    this.target = target;

    // The action button is looked up once and then used both as a field and as a click source; the
    // description names both uses, so a missing id reports each of them.
    applyActionView = Utils.findRequiredView(source, R.id.btnAction, "field 'mBtnAction' and method 'clickApply'");
    // castView checks that the found view is a Button and throws with the field name if it is not.
    target.mBtnAction = Utils.castView(applyActionView, R.id.btnAction, "field 'mBtnAction'", Button.class);
    applyActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApply();
      }
    });
    target.mImgIntroHeader = Utils.findRequiredViewAsType(source, R.id.imgIntroHeader, "field 'mImgIntroHeader'", ImageView.class);
    target.mImgStep1 = Utils.findRequiredViewAsType(source, R.id.imgStep1, "field 'mImgStep1'", ImageView.class);
    target.mImgStep2 = Utils.findRequiredViewAsType(source, R.id.imgStep2, "field 'mImgStep2'", ImageView.class);
    target.mImgStep3 = Utils.findRequiredViewAsType(source, R.id.imgStep3, "field 'mImgStep3'", ImageView.class);
    target.mImgStep4 = Utils.findRequiredViewAsType(source, R.id.imgStep4, "field 'mImgStep4'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.txtToolbarActionLeft, "method 'clickBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditInfomationApplicationIntroActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAction = null;
    target.mImgIntroHeader = null;
    target.mImgStep1 = null;
    target.mImgStep2 = null;
    target.mImgStep3 = null;
    target.mImgStep4 = null;

    // Both listeners are cleared before the references are dropped, so they no longer point the
    // views back at the released activity.
    applyActionView.setOnClickListener(null);
    applyActionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
