/*
 * Connects FeedbackActivity's fields and click handlers to views found under the given source
 * view, and undoes this in unbind. The constructor fills the edit text, recycler and submit button
 * fields, then sets debounced click listeners on the submit button and the header back view that
 * call submitFeedback and finishActivity. Both clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View headerLeftView;

  private View submitButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    // The submit button serves as both a field and a click target, so one lookup is cast for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submitFeedback'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvPhoto = null;
    target.mBtnSubmit = null;

    // Removing the listeners means the views no longer hold references to the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
