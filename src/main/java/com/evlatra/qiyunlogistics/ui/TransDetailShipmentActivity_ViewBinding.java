/*
 * Wires the shipment detail screen's views to TransDetailShipmentActivity and routes their taps to
 * its handlers. The constructor looks up each view by id in the given source view, casts it to the
 * field's declared type and stores it on the target. Seven views also get a debouncing click
 * listener and are kept in fields here so unbind can detach them. Three views share callPhone and
 * two share clickView, so those handlers receive the tapped view and must tell the views apart by
 * it. The constructor runs before unbind, and unbind may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.evlatra.qiyunlogistics.widget.CollapsibleTextView;
import com.evlatra.qiyunlogistics.widget.QiyunButton;

public class TransDetailShipmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TransDetailShipmentActivity target;

  /**
   * Kept only so unbind can remove the callPhone listener from the client view. The other six View
   * fields below play the same role for their own handlers.
   */
  private View clientView;

  private View accountPromptView;

  private View driverView;

  private View truckCodeView;

  private View insureView;

  private View checkInsureView;

  private View createQrView;

  @UiThread
  public TransDetailShipmentActivity_ViewBinding(final TransDetailShipmentActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which fails with an IllegalStateException naming
    // the quoted field if the id is missing from the layout or holds a view of another type.
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    // Views that also carry a click handler are looked up once with findRequiredView and then cast
    // separately, so the same View object serves as both the field and the click source. The
    // quoted text names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'mTvClient' and method 'callPhone'");
    target.mTvClient = Utils.castView(view, R.id.tv_client, "field 'mTvClient'", TextView.class);
    clientView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap's handling has been
    // released on the main thread, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // callPhone gets the tapped view because the account-prompt and driver views share it.
        target.callPhone(clickedView);
      }
    });
    target.mTvCarrier = Utils.findRequiredViewAsType(source, R.id.tv_carrier, "field 'mTvCarrier'", TextView.class);
    target.mLayoutStartAddress = Utils.findRequiredViewAsType(source, R.id.layout_start_address, "field 'mLayoutStartAddress'", LinearLayout.class);
    target.mLayoutEndAddress = Utils.findRequiredViewAsType(source, R.id.layout_end_address, "field 'mLayoutEndAddress'", LinearLayout.class);
    target.mLayoutGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_goods_list, "field 'mLayoutGoodsList'", LinearLayout.class);
    // Field and id differ here: mTvLayoutExtra holds the LinearLayout with id layout_extra, not a
    // TextView.
    target.mTvLayoutExtra = Utils.findRequiredViewAsType(source, R.id.layout_extra, "field 'mTvLayoutExtra'", LinearLayout.class);
    target.mLayoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'mLayoutRemark'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLayoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'mLayoutStartTime'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'mLayoutEndTime'", LinearLayout.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLayoutAccountPrompt = Utils.findRequiredViewAsType(source, R.id.layout_account_prompt, "field 'mLayoutAccountPrompt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account_prompt, "field 'mTvAccountPrompt' and method 'callPhone'");
    target.mTvAccountPrompt = Utils.castView(view, R.id.tv_account_prompt, "field 'mTvAccountPrompt'", TextView.class);
    accountPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callPhone(clickedView);
      }
    });
    target.mTvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tv_receipt_code, "field 'mTvReceiptCode'", TextView.class);
    target.mTvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'mTvReceiptType'", TextView.class);
    target.mLayoutReceiptCode = Utils.findRequiredViewAsType(source, R.id.layout_receipt_code, "field 'mLayoutReceiptCode'", LinearLayout.class);
    target.mLayoutReceiptType = Utils.findRequiredViewAsType(source, R.id.layout_receipt_type, "field 'mLayoutReceiptType'", LinearLayout.class);
    target.mRvReceipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt_img, "field 'mRvReceipt'", RecyclerView.class);
    target.mLayoutReceiptImg = Utils.findRequiredViewAsType(source, R.id.layout_receipt_img, "field 'mLayoutReceiptImg'", LinearLayout.class);
    // The cast target is the app's CollapsibleTextView, so the layout must place that class or a
    // subclass at tv_order_info_more.
    target.mTvOrderInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_order_info_more, "field 'mTvOrderInfoMore'", CollapsibleTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_driver, "field 'mTvDriver' and method 'callPhone'");
    target.mTvDriver = Utils.castView(view, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    driverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callPhone(clickedView);
      }
    });
    // The truck code view is routed to clickTopRight, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.tv_truck_code, "field 'mTvTruckCode' and method 'clickTopRight'");
    target.mTvTruckCode = Utils.castView(view, R.id.tv_truck_code, "field 'mTvTruckCode'", TextView.class);
    truckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTopRight();
      }
    });
    // The field name and the id differ: nestedScrollView is bound from id scrollView.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mLayoutBeforeInsure = Utils.findRequiredViewAsType(source, R.id.layout_before_insure, "field 'mLayoutBeforeInsure'", RelativeLayout.class);
    target.mLayoutAfterInsure = Utils.findRequiredViewAsType(source, R.id.layout_after_insure, "field 'mLayoutAfterInsure'", RelativeLayout.class);
    // Both insure buttons are QiyunButton and share clickView, which receives the tapped view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_insure, "field 'mTvInsure' and method 'clickView'");
    target.mTvInsure = Utils.castView(view, R.id.tv_insure, "field 'mTvInsure'", QiyunButton.class);
    insureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_insure, "field 'mTvCheckInsure' and method 'clickView'");
    target.mTvCheckInsure = Utils.castView(view, R.id.tv_check_insure, "field 'mTvCheckInsure'", QiyunButton.class);
    checkInsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    target.tvInsureBalance = Utils.findRequiredViewAsType(source, R.id.tv_insure_balance, "field 'tvInsureBalance'", TextView.class);
    target.mTvTransAction = Utils.findRequiredViewAsType(source, R.id.tv_trans_action, "field 'mTvTransAction'", TextView.class);
    target.mTvOrderNetTag = Utils.findRequiredViewAsType(source, R.id.tv_order_net_tag, "field 'mTvOrderNetTag'", TextView.class);
    // The two oil-toll fields come from ids layout_oil_fee_money and tv_oil_fee_money, so
    // searching the layout by field name will not find them.
    target.mLayoutOilTollFeeMoney = Utils.findRequiredViewAsType(source, R.id.layout_oil_fee_money, "field 'mLayoutOilTollFeeMoney'", LinearLayout.class);
    target.mTvOilTollFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_oil_fee_money, "field 'mTvOilTollFeeMoney'", TextView.class);
    target.mLayoutInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.layout_insurance_company, "field 'mLayoutInsuranceCompany'", LinearLayout.class);
    target.mTvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'mTvInsuranceCompany'", TextView.class);
    target.mLayoutInsuranceOrderNumber = Utils.findRequiredViewAsType(source, R.id.layout_insurance_order_number, "field 'mLayoutInsuranceOrderNumber'", LinearLayout.class);
    target.mTvInsuranceOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_insurance_order_number, "field 'mTvInsuranceOrderNumber'", TextView.class);
    target.mLayoutRiskMsg = Utils.findRequiredViewAsType(source, R.id.layout_risk_msg, "field 'mLayoutRiskMsg'", LinearLayout.class);
    target.mTvRiskMsg = Utils.findRequiredViewAsType(source, R.id.tv_risk_msg, "field 'mTvRiskMsg'", TextView.class);
    // The image with id img_cancel becomes mImgRiskMsgClear. This class sets no listener on it.
    target.mImgRiskMsgClear = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'mImgRiskMsgClear'", ImageView.class);
    // layout_qrcode is bound only for its createQr handler and has no field on the activity, so
    // createQrView is the only reference to it held here.
    view = Utils.findRequiredView(source, R.id.layout_qrcode, "method 'createQr'");
    createQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createQr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it first makes a second call throw IllegalStateException
    // instead of clearing fields twice.
    TransDetailShipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, in the same order, so the activity stops holding
    // views after unbind.
    target.mTvOrderCode = null;
    target.mTvClient = null;
    target.mTvCarrier = null;
    target.mLayoutStartAddress = null;
    target.mLayoutEndAddress = null;
    target.mLayoutGoodsList = null;
    target.mTvLayoutExtra = null;
    target.mLayoutRemark = null;
    target.mTvRemark = null;
    target.mLayoutStartTime = null;
    target.mTvStartTime = null;
    target.mLayoutEndTime = null;
    target.mTvEndTime = null;
    target.mLayoutAccountPrompt = null;
    target.mTvAccountPrompt = null;
    target.mTvReceiptCode = null;
    target.mTvReceiptType = null;
    target.mLayoutReceiptCode = null;
    target.mLayoutReceiptType = null;
    target.mRvReceipt = null;
    target.mLayoutReceiptImg = null;
    target.mTvOrderInfoMore = null;
    target.mTvDriver = null;
    target.mTvTruckCode = null;
    target.nestedScrollView = null;
    target.mLayoutBeforeInsure = null;
    target.mLayoutAfterInsure = null;
    target.mTvInsure = null;
    target.mTvCheckInsure = null;
    target.tvInsureBalance = null;
    target.mTvTransAction = null;
    target.mTvOrderNetTag = null;
    target.mLayoutOilTollFeeMoney = null;
    target.mTvOilTollFeeMoney = null;
    target.mLayoutInsuranceCompany = null;
    target.mTvInsuranceCompany = null;
    target.mLayoutInsuranceOrderNumber = null;
    target.mTvInsuranceOrderNumber = null;
    target.mLayoutRiskMsg = null;
    target.mTvRiskMsg = null;
    target.mImgRiskMsgClear = null;

    // Each listener closure captures target, so the listener is removed before its View reference
    // is dropped. Otherwise the activity would stay reachable through the view tree.
    clientView.setOnClickListener(null);
    clientView = null;
    accountPromptView.setOnClickListener(null);
    accountPromptView = null;
    driverView.setOnClickListener(null);
    driverView = null;
    truckCodeView.setOnClickListener(null);
    truckCodeView = null;
    insureView.setOnClickListener(null);
    insureView = null;
    checkInsureView.setOnClickListener(null);
    checkInsureView = null;
    createQrView.setOnClickListener(null);
    createQrView = null;
  }
}
