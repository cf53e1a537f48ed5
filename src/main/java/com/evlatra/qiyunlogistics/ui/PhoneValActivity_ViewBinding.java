/*
 * Connects PhoneValActivity's annotated fields and click methods to the views under a given root.
 * The constructor looks up each view, stores it in the activity's field and attaches click
 * listeners that call sendSms, onClickButton and finishActivity. The three clickable views are
 * kept in fields so that unbind can detach their listeners. unbind clears the activity's view
 * fields and those listeners; a second call throws IllegalStateException because target is already
 * null.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

public class PhoneValActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private PhoneValActivity target;

  private View view2131298149;

  private View view2131296373;

  private View view2131297719;

  @UiThread
  public PhoneValActivity_ViewBinding(final PhoneValActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout or the view has another type, this throws an exception
    // naming the given field, so a layout mismatch shows up at bind time.
    target.mTvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'mTvCurrentPhone'", TextView.class);
    target.mLayoutVerifyCode = Utils.findRequiredViewAsType(source, R.id.layout_verify_code, "field 'mLayoutVerifyCode'", LinearLayout.class);
    // This view is looked up once and then both cast into the field and given the listener,
    // because it serves as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvVerifyButton' and method 'sendSms'");
    target.mTvVerifyButton = Utils.castView(view, R.id.tv_send_sms, "field 'mTvVerifyButton'", TextView.class);
    view2131298149 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap does not run sendSms twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNew'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickButton'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CustomTextView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    // The back button has no field, only a click method, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.ib_top_back, "method 'finishActivity'");
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneValActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    target.mTvCurrentPhone = null;
    target.mLayoutVerifyCode = null;
    target.mTvVerifyButton = null;
    target.mEtVerifyCode = null;
    target.mEtNew = null;
    target.mEtConfirm = null;
    target.mBtnSubmit = null;

    // Detaching each listener drops its reference to the activity.
    view2131298149.setOnClickListener(null);
    view2131298149 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
  }
}
