/*
 * Connects AddGoodsActivity's fields to views found under the given source view and routes three
 * clicks to its methods. The constructor looks up each view by ID, failing if a required view is
 * missing or has the wrong type, and keeps the three clickable views so that unbind can remove
 * their listeners. unbind clears every field and listener and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

/**
 * Binds AddGoodsActivity's header, goods fields and its Back, address and save clicks.
 */
public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private AddGoodsActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners; the other views need
   * no such reference.
   */
  private View headerLeftView;

  private View goodsAddressView;

  private View goodsSaveView;

  @UiThread
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mEtGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'mEtGoodsName'", EditText.class);
    target.mEtGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.et_goods_specification, "field 'mEtGoodsSpecification'", EditText.class);
    target.mEtGoodsUnit = Utils.findRequiredViewAsType(source, R.id.et_goods_unit, "field 'mEtGoodsUnit'", EditText.class);
    target.mLayoutGoodsOrder = Utils.findRequiredViewAsType(source, R.id.layout_goods_order, "field 'mLayoutGoodsOrder'", LinearLayout.class);
    target.mEtGoodsWeight = Utils.findRequiredViewAsType(source, R.id.et_goods_weight, "field 'mEtGoodsWeight'", EditText.class);
    target.mEtGoodsQuantity = Utils.findRequiredViewAsType(source, R.id.et_goods_quantity, "field 'mEtGoodsQuantity'", EditText.class);
    target.mEtGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goods_remark, "field 'mEtGoodsRemark'", EditText.class);
    // Same pattern for the address row, whose click opens the address picker.
    view = Utils.findRequiredView(source, R.id.layout_goods_address, "field 'mLayoutGoodsAddress' and method 'chooseAddress'");
    target.mLayoutGoodsAddress = Utils.castView(view, R.id.layout_goods_address, "field 'mLayoutGoodsAddress'", RelativeLayout.class);
    goodsAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAddress();
      }
    });
    target.mTvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'mTvGoodsAddress'", TextView.class);
    // The save button is typed as a TextView, and its click runs saveGoods.
    view = Utils.findRequiredView(source, R.id.btn_goods_save, "field 'mBtnGoodsSave' and method 'saveGoods'");
    target.mBtnGoodsSave = Utils.castView(view, R.id.btn_goods_save, "field 'mBtnGoodsSave'", TextView.class);
    goodsSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mEtGoodsName = null;
    target.mEtGoodsSpecification = null;
    target.mEtGoodsUnit = null;
    target.mLayoutGoodsOrder = null;
    target.mEtGoodsWeight = null;
    target.mEtGoodsQuantity = null;
    target.mEtGoodsRemark = null;
    target.mLayoutGoodsAddress = null;
    target.mTvGoodsAddress = null;
    target.mBtnGoodsSave = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    goodsAddressView.setOnClickListener(null);
    goodsAddressView = null;
    goodsSaveView.setOnClickListener(null);
    goodsSaveView = null;
  }
}
