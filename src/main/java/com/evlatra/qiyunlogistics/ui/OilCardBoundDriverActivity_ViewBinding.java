/*
 * Wires OilCardBoundDriverActivity's view fields and click handlers to a view tree that is already
 * laid out, and later undoes that wiring. The constructor looks up each required view by id in
 * source and casts it into the matching activity field. For four clickable views it installs a
 * debouncing listener that calls back, confirm, chooseDriver or chooseCar on the target, and keeps
 * each of those views in a private field. unbind may run only once, after construction; it clears
 * the activity's fields and removes those listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardBoundDriverActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private OilCardBoundDriverActivity target;

  /**
   * The header-left view, kept only so unbind can remove its listener; the three fields below do
   * the same for the confirm button, the driver row and the truck-code row.
   */
  private View view2131297724;

  private View view2131296343;

  private View view2131296794;

  private View view2131297051;

  @UiThread
  public OilCardBoundDriverActivity_ViewBinding(final OilCardBoundDriverActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming this description, if the layout has no view with this id, so a missing view
    // shows up at bind time and not later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    view2131297724 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mTvArrowRight = Utils.findRequiredViewAsType(source, R.id.tv_arrow_right, "field 'mTvArrowRight'", TextView.class);
    target.mTvArrowRightTruck = Utils.findRequiredViewAsType(source, R.id.tv_arrow_right_truck, "field 'mTvArrowRightTruck'", TextView.class);
    target.mTvTruckCode = Utils.findRequiredViewAsType(source, R.id.tv_truck_code, "field 'mTvTruckCode'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bound_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_bound_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // This row is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.layout_driver, "method 'chooseDriver'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_truck_code, "method 'chooseCar'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardBoundDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above rejects any later call.
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mTvArrowRight = null;
    target.mTvArrowRightTruck = null;
    target.mTvTruckCode = null;
    target.mTvPhone = null;
    target.mTvDriver = null;
    target.mBtnConfirm = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
