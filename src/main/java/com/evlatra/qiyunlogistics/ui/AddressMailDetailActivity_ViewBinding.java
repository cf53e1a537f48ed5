/*
 * Wires the address detail screen's views into fields of AddressMailDetailActivity and sends three
 * clicks to its methods. The constructor finds each view in the source hierarchy by id, casts it
 * to the field's type and assigns it. Views that also carry a click handler are kept in the
 * view2131… fields so unbind can later detach their listeners. unbind reverses all of this and may
 * run only once per binding.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.widget.SwitchButton;

public class AddressMailDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AddressMailDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here; the two fields below serve
   * the same purpose.
   */
  private View view2131296825;

  private View view2131296328;

  private View view2131297724;

  @UiThread
  public AddressMailDetailActivity_ViewBinding(final AddressMailDetailActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException, naming the field from its description
    // string, if the id is absent or the view has another type, so the layout must contain every
    // one of these ids.
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mEtLankerInfo = Utils.findRequiredViewAsType(source, R.id.et_lanker_info, "field 'mEtLankerInfo'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_info, "field 'mEtPhone'", EditText.class);
    target.mEtTelInfo = Utils.findRequiredViewAsType(source, R.id.et_tel_info, "field 'mEtTelInfo'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure message points at either use.
    View view = Utils.findRequiredView(source, R.id.layout_district, "field 'mLayoutDistrict' and method 'chooseDistrict'");
    target.mLayoutDistrict = Utils.castView(view, R.id.layout_district, "field 'mLayoutDistrict'", RelativeLayout.class);
    this.view2131296825 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first has finished
    // dispatching, so a quick double tap calls chooseDistrict only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.chooseDistrict();
          }
        });
    target.mTvDistrictInfo = Utils.findRequiredViewAsType(source, R.id.tv_destrict_info, "field 'mTvDistrictInfo'", TextView.class);
    target.mTvImgDistrict = Utils.findRequiredViewAsType(source, R.id.tv_img_icon_district, "field 'mTvImgDistrict'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mSwitchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default_info, "field 'mSwitchDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'upload'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    this.view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.upload();
          }
        });
    target.mTvLanker = Utils.findRequiredViewAsType(source, R.id.tv_lanker, "field 'mTvLanker'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mEtMailCode = Utils.findRequiredViewAsType(source, R.id.et_mail_code, "field 'mEtMailCode'", EditText.class);
    // This header view is bound for its click only; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'finishActivity'");
    this.view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.finishActivity();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target has been set to null.
    AddressMailDetailActivity target = this.target;
    if (target != null) {
      // Nulling target first makes a second unbind fall through to the exception below.
      this.target = null;
      target.mLayoutHeader = null;
      target.mEtLankerInfo = null;
      target.mEtPhone = null;
      target.mEtTelInfo = null;
      target.mLayoutDistrict = null;
      target.mTvDistrictInfo = null;
      target.mTvImgDistrict = null;
      target.mEtAddress = null;
      target.mSwitchDefault = null;
      target.mBtnAction = null;
      target.mTvLanker = null;
      target.mTvTel = null;
      target.mTvPhone = null;
      target.mTvDistrict = null;
      target.mEtMailCode = null;
      // Listeners are removed because each anonymous listener holds a reference to the target
      // activity.
      this.view2131296825.setOnClickListener(null);
      this.view2131296825 = null;
      this.view2131296328.setOnClickListener(null);
      this.view2131296328 = null;
      this.view2131297724.setOnClickListener(null);
      this.view2131297724 = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
