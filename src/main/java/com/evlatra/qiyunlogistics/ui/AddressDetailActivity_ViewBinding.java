/*
 * Connects an AddressDetailActivity to its layout. The constructor finds each required view under
 * source by id, casts it, and stores it in the activity's fields. It also attaches debounced click
 * listeners to three views; these forward to chooseDistrict, uploadAddress and finishActivity.
 * Those three views are kept in fields so that unbind can detach their listeners. unbind nulls
 * every field it set, and a second call throws IllegalStateException.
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
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.SwitchButton;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it was
   * already called.
   */
  private AddressDetailActivity target;

  /**
   * Holds the district row so unbind can remove the listener that calls chooseDistrict;
   * view2131296328 and view2131297724 do the same for the action button and the back view.
   */
  private View view2131296825;

  private View view2131296328;

  private View view2131297724;

  @UiThread
  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws if no view with this id exists under source or if it is not an EditText; the
    // quoted text names the field in that error.
    target.mEtLankerInfo = Utils.findRequiredViewAsType(source, R.id.escrow_et_contact, "field 'mEtLankerInfo'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.escrow_phone_et, "field 'mEtPhone'", EditText.class);
    target.mEtComInfo = Utils.findRequiredViewAsType(source, R.id.escrow_et_company, "field 'mEtComInfo'", EditText.class);
    // The district row is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.escrow_item_district, "field 'mLayoutDistrict' and method 'chooseDistrict'");
    target.mLayoutDistrict = Utils.castView(view, R.id.escrow_item_district, "field 'mLayoutDistrict'", RelativeLayout.class);
    view2131296825 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open the
    // district chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDistrict();
      }
    });
    target.mTvDistrictInfo = Utils.findRequiredViewAsType(source, R.id.escrow_tv_city, "field 'mTvDistrictInfo'", TextView.class);
    target.mTvImgDistrict = Utils.findRequiredViewAsType(source, R.id.escrow_tv_img_district, "field 'mTvImgDistrict'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.escrow_et_address, "field 'mEtAddress'", EditText.class);
    target.mSwitchDefault = Utils.findRequiredViewAsType(source, R.id.escrow_sb_default, "field 'mSwitchDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.escrow_button, "field 'mBtnAction' and method 'uploadAddress'");
    target.mBtnAction = Utils.castView(view, R.id.escrow_button, "field 'mBtnAction'", CustomTextView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadAddress();
      }
    });
    target.mTvLanker = Utils.findRequiredViewAsType(source, R.id.escrow_tv_contact, "field 'mTvLanker'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.escrow_tv_phone, "field 'mTvTel'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.escrow_tv_phone2, "field 'mTvPhone'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.escrow_tv_district, "field 'mTvDistrict'", TextView.class);
    // The back view is bound only to finishActivity and gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.start_header_tv_back, "method 'finishActivity'");
    view2131297724 = view;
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
    AddressDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views, so any later unbind call fails at the guard above.
    this.target = null;

    target.mEtLankerInfo = null;
    target.mEtPhone = null;
    target.mEtComInfo = null;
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

    // Removing the listeners stops the views from keeping the anonymous listeners alive after
    // unbind, and with them the activity they capture.
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
  }
}
