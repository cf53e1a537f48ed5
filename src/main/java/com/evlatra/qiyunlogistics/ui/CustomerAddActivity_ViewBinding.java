/*
 * Finds the RecyclerView and the SearchHeader in the source view and assigns them to the
 * activity's fields. The lookup fails if either id is missing or has the wrong type. unbind clears
 * both fields and the stored target; a second call throws because the target is already null.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.SearchHeader;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  private CustomerAddActivity target;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", SearchHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind is caught here
    // instead of touching the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLayoutHeader = null;
  }
}
