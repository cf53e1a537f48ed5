/*
 * Finds the search icon text, the search field and the list in the source view and assigns them to
 * the activity's fields. It gives the close view a debounced click listener that calls
 * onViewClicked. unbind throws if the bindings are already cleared; otherwise it nulls the three
 * fields, removes the close listener and drops its own reference to that view.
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

public class CustomerAddNewActivity_ViewBinding implements Unbinder {
  private CustomerAddNewActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View closeView;

  @UiThread
  public CustomerAddNewActivity_ViewBinding(final CustomerAddNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_imgSearch, "field 'tvImgSearch'", TextView.class);
    target.etCustomerSearch = Utils.findRequiredViewAsType(source, R.id.et_customer_search, "field 'etCustomerSearch'", EditText.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a quick double tap calls onViewClicked once.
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
    CustomerAddNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImgSearch = null;
    target.etCustomerSearch = null;
    target.rvCustomer = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
