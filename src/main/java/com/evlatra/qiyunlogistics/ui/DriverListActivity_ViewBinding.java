/*
 * Connects DriverListActivity's annotated view fields and its onViewClicked method to the views of
 * the inflated layout, and undoes this in unbind. The constructor looks up each id and assigns the
 * typed view to the activity. A missing id fails with the given description. The back and add
 * views also get click listeners that call onViewClicked. Their references are kept here so unbind
 * can later remove those listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class DriverListActivity_ViewBinding implements Unbinder {
  private DriverListActivity target;

  private View headerBackView;

  private View imgAddView;

  @UiThread
  public DriverListActivity_ViewBinding(final DriverListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_back, "field 'tvHeaderBack' and method 'onViewClicked'");
    target.tvHeaderBack = Utils.castView(view, R.id.tv_header_back, "field 'tvHeaderBack'", TextView.class);
    headerBackView = view;
    // A debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'tvImgSearch'", TextView.class);
    target.etDriverSearch = Utils.findRequiredViewAsType(source, R.id.et_driver_search, "field 'etDriverSearch'", EditText.class);
    target.rvDriverList = Utils.findRequiredViewAsType(source, R.id.rv_driver_list, "field 'rvDriverList'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    // The add button has no field in the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_img_add, "method 'onViewClicked'");
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListActivity target = this.target;
    // Unbinding works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderBack = null;
    target.tvImgSearch = null;
    target.etDriverSearch = null;
    target.rvDriverList = null;
    target.layoutSearch = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
