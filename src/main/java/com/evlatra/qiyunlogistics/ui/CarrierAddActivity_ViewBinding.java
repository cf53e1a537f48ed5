/*
 * Binds CarrierAddActivity's list and search header fields to their views by ID, and clears them
 * again on unbind.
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

public class CarrierAddActivity_ViewBinding implements Unbinder {
  private CarrierAddActivity target;

  @UiThread
  public CarrierAddActivity_ViewBinding(CarrierAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the view by ID and casts it. The field description is used
    // in the error it throws if the view is missing or of another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", SearchHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierAddActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLayoutHeader = null;
  }
}
