/*
 * Binds HomeFragment's banner and password ViewStub fields to views in the source layout, and
 * routes clicks on six required views to the fragment's clickTitle, checkMore and jumpToActivity
 * methods. The constructor looks up each view, wires a DebouncingOnClickListener and keeps a
 * reference so unbind can later detach that listener. The fragment's methods receive clicks only
 * between construction and unbind.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.youth.banner.Banner;

/**
 * Holds the bound fragment and each clickable view, so that unbind can reach the same instances
 * the constructor wired.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View inRegistrationView;

  private View shipmentOnwayView;

  private View shipmentFinishedView;

  private View checkMoreInRegisterView;

  private View checkMoreTransportView;

  private View addressBookView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description string is only used in the error raised when the required view is
    // missing from the layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewStubPswd = Utils.findRequiredViewAsType(source, R.id.view_stub_password, "field 'viewStubPswd'", ViewStub.class);
    // The three shipment-status rows share clickTitle, which receives the clicked view and can
    // tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_inregistration, "method 'clickTitle'");
    inRegistrationView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls clickTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shipment_onway, "method 'clickTitle'");
    shipmentOnwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shipment_finished, "method 'clickTitle'");
    shipmentFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_more_inregister, "method 'checkMore'");
    checkMoreInRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // checkMore takes a TextView, so the clicked view is cast before the call, and the cast
        // fails if the layout id is not a TextView.
        target.checkMore(Utils.<TextView>castParam(v, "doClick", 0, "checkMore", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_more_transport, "method 'checkMore'");
    checkMoreTransportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkMore(Utils.<TextView>castParam(v, "doClick", 0, "checkMore", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_address_book, "method 'jumpToActivity'");
    addressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.viewStubPswd = null;

    // Each listener is removed before the view reference is dropped, so a late click cannot reach
    // the unbound fragment.
    inRegistrationView.setOnClickListener(null);
    inRegistrationView = null;
    shipmentOnwayView.setOnClickListener(null);
    shipmentOnwayView = null;
    shipmentFinishedView.setOnClickListener(null);
    shipmentFinishedView = null;
    checkMoreInRegisterView.setOnClickListener(null);
    checkMoreInRegisterView = null;
    checkMoreTransportView.setOnClickListener(null);
    checkMoreTransportView = null;
    addressBookView.setOnClickListener(null);
    addressBookView = null;
  }
}
