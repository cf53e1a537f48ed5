/*
 * ButterKnife binding that looks up the activity's header and list views by id, stores them in its
 * fields, and routes clicks on the back header to back() through a debouncing listener. unbind
 * undoes this once, nulling the fields and removing the listener.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class ChooseCarrierActivity_ViewBinding implements Unbinder {
  private ChooseCarrierActivity target;

  private View backView;

  @UiThread
  public ChooseCarrierActivity_ViewBinding(final ChooseCarrierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.mEtHeaderCenter = Utils.findRequiredViewAsType(source, R.id.et_header_center, "field 'mEtHeaderCenter'", EditText.class);
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right_text, "field 'mTvHeaderRight'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'back'");
    // Kept so that unbind can remove the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarrierActivity target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtHeaderCenter = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mRvList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
