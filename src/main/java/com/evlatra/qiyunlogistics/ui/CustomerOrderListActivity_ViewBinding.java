/*
 * Butter Knife binding for CustomerOrderListActivity. It copies each required view from the layout
 * into the activity's fields and wires the back label, the time filter layout and the other-filter
 * layout to the activity's onViewClicked. unbind nulls the activity fields, then detaches the
 * click listeners through the references kept here. A missing id makes findRequiredView throw, so
 * the layout must define every id listed.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CustomerOrderListActivity_ViewBinding implements Unbinder {
  private CustomerOrderListActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View headerLeftView;

  private View timeFilterView;

  private View filterOtherView;

  @UiThread
  public CustomerOrderListActivity_ViewBinding(CustomerOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click listeners call the same onViewClicked, which switches on the view id to
        // pick the action.
        target.onViewClicked(v);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rvCustomerOrder = Utils.findRequiredViewAsType(source, R.id.rv_customer_order, "field 'rvCustomerOrder'", RecyclerView.class);
    target.swCustomerOrder = Utils.findRequiredViewAsType(source, R.id.sw_customer_order, "field 'swCustomerOrder'", SwipeRefreshLayout.class);
    target.tvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'tvFilterText'", TextView.class);
    target.tvImgFilter = Utils.findRequiredViewAsType(source, R.id.tv_img_filter, "field 'tvImgFilter'", TextView.class);
    target.tvTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_time_filter, "field 'tvTimeFilter'", TextView.class);
    // Found as a plain View first so the same reference can serve both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_time_filter, "field 'layoutTimeFilter' and method 'onViewClicked'");
    target.layoutTimeFilter = Utils.castView(view, R.id.layout_time_filter, "field 'layoutTimeFilter'", RelativeLayout.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_filter_other, "field 'layoutFilterOther' and method 'onViewClicked'");
    target.layoutFilterOther = Utils.castView(view, R.id.layout_filter_other, "field 'layoutFilterOther'", LinearLayout.class);
    filterOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time filter icon is bound last; order does not matter here because each lookup is
    // independent.
    target.mImgTimeFilter = Utils.findRequiredViewAsType(source, R.id.img_time_filter, "field 'mImgTimeFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderListActivity target = this.target;
    // Clearing target on the first call makes any repeat unbind throw instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.rvCustomerOrder = null;
    target.swCustomerOrder = null;
    target.tvFilterText = null;
    target.tvImgFilter = null;
    target.tvTimeFilter = null;
    target.layoutTimeFilter = null;
    target.layoutFilterOther = null;
    target.mImgTimeFilter = null;

    // Listeners are removed through the saved views, since the activity fields were just nulled;
    // this drops the listeners' references to the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
    filterOtherView.setOnClickListener(null);
    filterOtherView = null;
  }
}
