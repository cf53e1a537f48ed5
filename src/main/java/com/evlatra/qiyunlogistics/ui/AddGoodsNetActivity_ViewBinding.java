/*
 * Connects AddGoodsNetActivity's fields to views found under the given source view and routes the
 * Back, category and save clicks to its methods. Required views are looked up by ID and
 * type-checked, and the three clickable views are kept so that unbind can clear their listeners.
 * unbind nulls every field and listener and throws if called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

/**
 * Binds AddGoodsNetActivity's header, goods fields and its Back, category and save clicks.
 */
public class AddGoodsNetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to detect a repeated unbind.
   */
  private AddGoodsNetActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View headerLeftView;

  private View goodsCategoryView;

  private View goodsSaveView;

  @UiThread
  public AddGoodsNetActivity_ViewBinding(final AddGoodsNetActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mEtGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'mEtGoodsName'", EditText.class);
    target.mEtGoodsWeight = Utils.findRequiredViewAsType(source, R.id.et_goods_weight, "field 'mEtGoodsWeight'", EditText.class);
    // The category row is both a field and a click target, so it is found once, cast, and given a
    // debouncing listener that opens the category picker.
    view = Utils.findRequiredView(source, R.id.layout_goods_category, "field 'mLayoutGoodsCategory' and method 'chooseCategory'");
    target.mLayoutGoodsCategory = Utils.castView(view, R.id.layout_goods_category, "field 'mLayoutGoodsCategory'", RelativeLayout.class);
    goodsCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCategory();
      }
    });
    target.mTvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tv_goods_category, "field 'mTvGoodsCategory'", TextView.class);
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
    AddGoodsNetActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mEtGoodsName = null;
    target.mEtGoodsWeight = null;
    target.mLayoutGoodsCategory = null;
    target.mTvGoodsCategory = null;
    target.mBtnGoodsSave = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    goodsCategoryView.setOnClickListener(null);
    goodsCategoryView = null;
    goodsSaveView.setOnClickListener(null);
    goodsSaveView = null;
  }
}
