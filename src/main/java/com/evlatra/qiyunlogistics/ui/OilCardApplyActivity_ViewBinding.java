/*
 * Binds OilCardApplyActivity's nine annotated fields to views in its layout with ButterKnife. It
 * routes five clickable views to back, gotoApplyRecord, apply, chooseType and chooseAddress
 * through debouncing listeners. The constructor runs on the UI thread once the layout is set, and
 * unbind reverses it exactly once, nulling the activity's fields and the listeners.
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

public class OilCardApplyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private OilCardApplyActivity target;

  /**
   * The five view fields exist so unbind can detach listeners. The apply, type and address targets
   * have no matching activity field.
   */
  private View viewHeaderLeft;

  private View viewHeaderRight;

  private View viewApply;

  private View viewChooseType;

  private View viewChooseAddress;

  @UiThread
  public OilCardApplyActivity_ViewBinding(final OilCardApplyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes findRequiredViewAsType throw
    // IllegalStateException at bind time, naming the field.
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layou_header, "field 'mLayoutHeader'", RelativeLayout.class);
    // The left and right header views are both fields and click targets. Each is looked up once
    // and cast, and the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.id_tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.id_tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.id_tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_header_right, "field 'mTvHeaderRight' and method 'gotoApplyRecord'");
    target.mTvHeaderRight = Utils.castView(view, R.id.id_tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoApplyRecord();
      }
    });
    target.mTvArrowAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_arrow_address, "field 'mTvArrowAddress'", TextView.class);
    target.mTvArrowType = Utils.findRequiredViewAsType(source, R.id.id_tv_arrow_type, "field 'mTvArrowType'", TextView.class);
    target.mTvTypeInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_type_info, "field 'mTvTypeInfo'", TextView.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.id_et_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    // The apply, type and address rows are bound by method only, matching @OnClick handlers that
    // take no View argument.
    view = Utils.findRequiredView(source, R.id.id_tv_apply, "method 'apply'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_type_choose, "method 'chooseType'");
    viewChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_address_choose, "method 'chooseAddress'");
    viewChooseAddress = view;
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
    OilCardApplyActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mTvArrowAddress = null;
    target.mTvArrowType = null;
    target.mTvTypeInfo = null;
    target.mEtCardNumber = null;
    target.mTvAddress = null;

    // Listeners are cleared because the anonymous classes capture target. Without this, the views
    // would keep the activity reachable.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
    viewChooseAddress.setOnClickListener(null);
    viewChooseAddress = null;
  }
}
