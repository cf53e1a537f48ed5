/*
 * Binds the activity's list and search header fields to views found by id in the source view, and
 * clears them again on unbind.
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

public class CarSourceAddActivity_ViewBinding implements Unbinder {
  private CarSourceAddActivity target;

  @UiThread
  public CarSourceAddActivity_ViewBinding(CarSourceAddActivity target, View source) {
    this.target = target;

    // Each view is required with the given type, and the quoted field name identifies it in the
    // failure message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", SearchHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSourceAddActivity target = this.target;
    // A second unbind throws. Clearing target first leaves the binding with no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLayoutHeader = null;
  }
}
