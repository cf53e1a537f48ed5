/*
 * ButterKnife binding for PhoneModifyActivity. The constructor finds the phone, code and password
 * fields and the code button by id and stores them in the activity. It wires the code button, the
 * left header view and the finish button to the one onViewClicked method, which tells them apart
 * by id. unbind clears the fields and removes all three listeners. target becomes null on the
 * first call, so a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PhoneModifyActivity_ViewBinding implements Unbinder {
  private PhoneModifyActivity target;

  /**
   * Each of these three views is kept only so unbind can detach the listener set on it.
   */
  private View viewGetval;

  private View viewHeaderLeft;

  private View viewFinish;

  @UiThread
  public PhoneModifyActivity_ViewBinding(final PhoneModifyActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The code button is both a field and a click target, so one lookup feeds both the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_getval, "field 'tvGetval' and method 'onViewClicked'");
    target.tvGetval = Utils.castView(view, R.id.tv_getval, "field 'tvGetval'", TextView.class);
    viewGetval = view;
    // The debouncing listener handles a fast double tap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVal = Utils.findRequiredViewAsType(source, R.id.et_val, "field 'etVal'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The header view has no field, so it is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'onViewClicked'");
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewFinish = view;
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
    PhoneModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetval = null;
    target.etVal = null;
    target.etPassword = null;

    // Listeners are removed through the kept views because the activity's fields have already been
    // nulled above.
    viewGetval.setOnClickListener(null);
    viewGetval = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
