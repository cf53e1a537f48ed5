/*
 * Binds InvoiceApplyActivity's eleven view fields from a root view and hooks three click targets:
 * the header left text to headerLeft, the invoice button to confirm and the address row to
 * chooseAddress. Each clickable view is kept in its own field so unbind can remove its listener
 * after the activity's fields are nulled. unbind may run once; a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  private InvoiceApplyActivity target;

  private View headerLeftView;

  private View invoiceButtonView;

  private View addressLayoutView;

  @UiThread
  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, checked as a TextView for the field, and the same untyped view
    // then receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'headerLeft'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // Clicks pass through ButterKnife's debouncing listener before headerLeft runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerLeft();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mLayoutInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.layout_invoice_amount, "field 'mLayoutInvoiceAmount'", LinearLayout.class);
    target.mLayoutInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.layout_invoice_info, "field 'mLayoutInvoiceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'mBtnInvoice' and method 'confirm'");
    target.mBtnInvoice = Utils.castView(view, R.id.btn_invoice, "field 'mBtnInvoice'", Button.class);
    invoiceButtonView = view;
    // The button's click drives the step change through confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.mTvImgName = Utils.findRequiredViewAsType(source, R.id.tv_img_name, "field 'mTvImgName'", TextView.class);
    target.mTvImgTel = Utils.findRequiredViewAsType(source, R.id.tv_img_tel, "field 'mTvImgTel'", TextView.class);
    target.mTvImgAddress = Utils.findRequiredViewAsType(source, R.id.tv_img_address, "field 'mTvImgAddress'", TextView.class);
    target.mTvIconEdit = Utils.findRequiredViewAsType(source, R.id.tv_icon_edit, "field 'mTvIconEdit'", TextView.class);
    // The address row follows the same pattern; its click opens the address list through
    // chooseAddress.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'chooseAddress'");
    target.mLayoutAddress = Utils.castView(view, R.id.layout_address, "field 'mLayoutAddress'", LinearLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceApplyActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mLayoutInvoiceAmount = null;
    target.mLayoutInvoiceInfo = null;
    target.mBtnInvoice = null;
    target.mTvImgName = null;
    target.mTvImgTel = null;
    target.mTvImgAddress = null;
    target.mTvIconEdit = null;
    target.mLayoutAddress = null;

    // Listeners are removed from the kept views so they no longer call back into the released
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    invoiceButtonView.setOnClickListener(null);
    invoiceButtonView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
