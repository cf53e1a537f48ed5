/*
 * Looks up the activity's views by id, assigns them to its fields, and sets debounced click
 * listeners on four views, each forwarding to onViewClicked, which branches on the view id. unbind
 * undoes this and may run only once.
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

public class CustomerListNewActivity_ViewBinding implements Unbinder {
  private CustomerListNewActivity target;

  private View headerBackView;

  private View titleNormalView;

  private View titleSelfView;

  private View headerAddView;

  /**
   * Each lookup fails if the id is missing or the view has the wrong type, and the string names
   * the field in that error. Clickable views are also kept in their own fields so unbind can
   * detach their listeners after the target's fields are nulled.
   */
  @UiThread
  public CustomerListNewActivity_ViewBinding(final CustomerListNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_back, "field 'tvHeaderBack' and method 'onViewClicked'");
    target.tvHeaderBack = Utils.castView(view, R.id.tv_header_back, "field 'tvHeaderBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_title_normal, "field 'tvCustomerTitleNormal' and method 'onViewClicked'");
    target.tvCustomerTitleNormal = Utils.castView(view, R.id.tv_customer_title_normal, "field 'tvCustomerTitleNormal'", TextView.class);
    titleNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_title_self, "field 'tvCustomerTitleSelf' and method 'onViewClicked'");
    target.tvCustomerTitleSelf = Utils.castView(view, R.id.tv_customer_title_self, "field 'tvCustomerTitleSelf'", TextView.class);
    titleSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'tvImgSearch'", TextView.class);
    target.etCustomerSearch = Utils.findRequiredViewAsType(source, R.id.et_customer_search, "field 'etCustomerSearch'", EditText.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
    target.rvCustomerSelf = Utils.findRequiredViewAsType(source, R.id.rv_customer_self, "field 'rvCustomerSelf'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_add, "field 'tvHeaderAdd' and method 'onViewClicked'");
    target.tvHeaderAdd = Utils.castView(view, R.id.tv_header_add, "field 'tvHeaderAdd'", TextView.class);
    headerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
  }

  /**
   * Clearing this.target first makes a second call throw instead of clearing twice. Removing the
   * listeners drops the anonymous classes that still reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderBack = null;
    target.tvCustomerTitleNormal = null;
    target.tvCustomerTitleSelf = null;
    target.tvImgSearch = null;
    target.etCustomerSearch = null;
    target.rvCustomer = null;
    target.rvCustomerSelf = null;
    target.tvHeaderAdd = null;
    target.layoutSearch = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    titleNormalView.setOnClickListener(null);
    titleNormalView = null;
    titleSelfView.setOnClickListener(null);
    titleSelfView = null;
    headerAddView.setOnClickListener(null);
    headerAddView = null;
  }
}
