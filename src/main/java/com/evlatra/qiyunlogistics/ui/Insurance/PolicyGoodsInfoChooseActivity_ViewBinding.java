/*
 * Connects a PolicyGoodsInfoChooseActivity to its inflated layout. It stores the header views and
 * the RecyclerView in the activity's fields and gives the header back view a debounced listener
 * that calls onViewClicked(). unbind() later nulls those fields and removes that listener, and it
 * may run only once.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PolicyGoodsInfoChooseActivity_ViewBinding implements Unbinder {
  private PolicyGoodsInfoChooseActivity target;

  /**
   * Kept so unbind() can still remove the listener after nulling the activity's tvHeaderLeft.
   */
  private View viewTvHeaderLeft;

  @UiThread
  public PolicyGoodsInfoChooseActivity_ViewBinding(PolicyGoodsInfoChooseActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    viewTvHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'rvGoodsInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyGoodsInfoChooseActivity target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.rvGoodsInfo = null;

    viewTvHeaderLeft.setOnClickListener(null);
    viewTvHeaderLeft = null;
  }
}
