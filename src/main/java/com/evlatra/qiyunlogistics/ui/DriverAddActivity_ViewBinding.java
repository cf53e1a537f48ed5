/*
 * Binds the search icon text, the search box and the driver list to DriverAddActivity and wires
 * tv_header_back to onViewClicked. unbind clears those fields and the listener, and a second
 * unbind throws.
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

public class DriverAddActivity_ViewBinding implements Unbinder {
  private DriverAddActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View headerBackView;

  @UiThread
  public DriverAddActivity_ViewBinding(final DriverAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'tvImgSearch'", TextView.class);
    target.etDriverSearch = Utils.findRequiredViewAsType(source, R.id.et_driver_search, "field 'etDriverSearch'", EditText.class);
    target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAddActivity target = this.target;
    // Nulling target after this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImgSearch = null;
    target.etDriverSearch = null;
    target.rvDriver = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
