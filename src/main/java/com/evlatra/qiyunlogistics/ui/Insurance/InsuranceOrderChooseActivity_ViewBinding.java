/*
 * Binds the order-choosing screen's views to the activity's fields. These are the header cancel
 * text, search field, search icon text, clear image and order list, all found under a root view.
 * Both the cancel text and the clear image route their clicks to the activity's onViewClicked. The
 * constructor must run on the UI thread after the layout is inflated. unbind reverses the work
 * exactly once, clearing the fields and listeners and dropping the activity reference.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InsuranceOrderChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the bindings as already cleared.
   */
  private InsuranceOrderChooseActivity target;

  /**
   * Kept only so unbind can remove the click listener later; the typed reference lives in the
   * activity's own field.
   */
  private View tvHeaderCancelView;

  private View imgClearView;

  @UiThread
  public InsuranceOrderChooseActivity_ViewBinding(final InsuranceOrderChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing from the layout, so
    // a renamed or deleted view fails at bind time instead of as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_header_cancel, "field 'tvHeaderCancel' and method 'onViewClicked'");
    target.tvHeaderCancel = Utils.castView(view, R.id.tv_header_cancel, "field 'tvHeaderCancel'", TextView.class);
    tvHeaderCancelView = view;
    // The debouncing listener suppresses rapid repeated clicks. It passes the clicked view along,
    // so one activity method serves both the cancel and clear views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the view is absent or is not an EditText; the type check replaces an unchecked
    // cast at the point of use.
    target.etSearchInsurance = Utils.findRequiredViewAsType(source, R.id.et_search_insurance, "field 'etSearchInsurance'", EditText.class);
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'tvImgSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvInsuranceOrder = Utils.findRequiredViewAsType(source, R.id.rv_insurance_order, "field 'rvInsuranceOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceOrderChooseActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw rather than work on
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderCancel = null;
    target.etSearchInsurance = null;
    target.tvImgSearch = null;
    target.imgClear = null;
    target.rvInsuranceOrder = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so the
    // views no longer keep it reachable after unbind.
    tvHeaderCancelView.setOnClickListener(null);
    tvHeaderCancelView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
