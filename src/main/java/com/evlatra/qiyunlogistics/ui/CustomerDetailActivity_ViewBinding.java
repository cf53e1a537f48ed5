/*
 * Binds CustomerDetailActivity's view fields to views found by id under a source view, and routes
 * taps on seven views to the activity's single onViewClicked handler. The constructor looks up
 * each id and casts the view to the field's declared type. For each clickable view it also keeps
 * the found view so that unbind can later detach its listener. unbind reverses the work: it clears
 * the target, nulls every activity field it set, then removes each listener and drops the kept
 * view. A second unbind call fails, so construction and unbind must each run once, in that order.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it, and unbind clears it and uses null here to
   * detect a repeated call.
   */
  private CustomerDetailActivity target;

  /**
   * These view fields exist only so unbind can detach the click listeners. The tag button has no
   * activity field, so this is the only reference kept to it.
   */
  private View viewTvBtnAction;

  private View viewTvPhone;

  private View viewTvHeaderLeft;

  private View viewTvHeaderAdd;

  private View viewLayoutButton;

  private View viewBtnTag;

  private View viewLayoutAddFriend;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view of the wrong
   * type, raises an error whose message includes the quoted field or method description. The
   * layout must therefore contain all of these ids.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity activity, View source) {
    this.target = activity;

    View view;
    // Clickable views are found untyped and then cast separately, so the same view can be both
    // assigned to the activity field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_action, "field 'tvBtnAction' and method 'onViewClicked'");
    activity.tvBtnAction = Utils.castView(view, R.id.tv_btn_action, "field 'tvBtnAction'", CustomTextView.class);
    this.viewTvBtnAction = view;
    // Every listener passes the tapped view itself, so onViewClicked has to tell the seven sources
    // apart by their id. The debouncing base class filters out repeated taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.layoutCustomerCooperationInfo = Utils.findRequiredViewAsType(source, R.id.layout_customer_cooperation_info, "field 'layoutCustomerCooperationInfo'", LinearLayout.class);
    // layout_add_friend is looked up twice: here as a typed field, and again further down as a
    // click target. That second lookup is why it gets its own kept view.
    activity.layoutAddFriend = Utils.findRequiredViewAsType(source, R.id.layout_add_friend, "field 'layoutAddFriend'", RelativeLayout.class);
    activity.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    activity.imgVerifyAuthState = Utils.findRequiredViewAsType(source, R.id.img_verify_auth_state, "field 'imgVerifyAuthState'", ImageView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    activity.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    this.viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvLinker = Utils.findRequiredViewAsType(source, R.id.tv_linker, "field 'tvLinker'", TextView.class);
    activity.layoutLinker = Utils.findRequiredViewAsType(source, R.id.layout_linker, "field 'layoutLinker'", RelativeLayout.class);
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    activity.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    activity.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    activity.layoutDes = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layoutDes'", LinearLayout.class);
    activity.scDetail = Utils.findRequiredViewAsType(source, R.id.sc_detail, "field 'scDetail'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    activity.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    this.viewTvHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_add, "field 'tvHeaderAdd' and method 'onViewClicked'");
    activity.tvHeaderAdd = Utils.castView(view, R.id.tv_header_add, "field 'tvHeaderAdd'", TextView.class);
    this.viewTvHeaderAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.imgHeaderAvatar = Utils.findRequiredViewAsType(source, R.id.img_header_avatar, "field 'imgHeaderAvatar'", ImageView.class);
    activity.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    activity.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    activity.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    activity.tvRelationStartDate = Utils.findRequiredViewAsType(source, R.id.tv_relation_start_date, "field 'tvRelationStartDate'", TextView.class);
    // layout_button is both a field and a click source, so it uses the find-then-cast path rather
    // than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.layout_button, "field 'layoutButton' and method 'onViewClicked'");
    activity.layoutButton = Utils.castView(view, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    this.viewLayoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvTotalOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_order_money, "field 'tvTotalOrderMoney'", TextView.class);
    // btn_tag only carries a click handler, so the description passed for the error message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_tag, "method 'onViewClicked'");
    this.viewBtnTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_friend, "method 'onViewClicked'");
    this.viewLayoutAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity activity = this.target;
    // Reading and nulling target before any other work makes a second call fail at once, instead
    // of touching fields that are already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity keeps no references to these
    // views. The order differs from binding and does not matter, because each assignment is
    // independent.
    activity.tvBtnAction = null;
    activity.layoutButton = null;
    activity.layoutAddFriend = null;
    activity.imgAvatar = null;
    activity.imgVerifyAuthState = null;
    activity.tvName = null;
    activity.tvPhone = null;
    activity.tvLinker = null;
    activity.layoutLinker = null;
    activity.tvAddress = null;
    activity.layoutAddress = null;
    activity.tvDes = null;
    activity.layoutDes = null;
    activity.scDetail = null;
    activity.tvHeaderLeft = null;
    activity.tvHeaderAdd = null;
    activity.imgHeaderAvatar = null;
    activity.tvHeaderCenter = null;
    activity.layoutHeader = null;
    activity.tvOrderNum = null;
    activity.tvRelationStartDate = null;
    activity.layoutCustomerCooperationInfo = null;
    activity.tvTotalOrderMoney = null;

    // Listeners are removed through the kept views rather than the activity fields. Those fields
    // were just nulled, and btn_tag never had one.
    this.viewTvBtnAction.setOnClickListener(null);
    this.viewTvBtnAction = null;
    this.viewTvPhone.setOnClickListener(null);
    this.viewTvPhone = null;
    this.viewTvHeaderLeft.setOnClickListener(null);
    this.viewTvHeaderLeft = null;
    this.viewTvHeaderAdd.setOnClickListener(null);
    this.viewTvHeaderAdd = null;
    this.viewLayoutButton.setOnClickListener(null);
    this.viewLayoutButton = null;
    this.viewBtnTag.setOnClickListener(null);
    this.viewBtnTag = null;
    this.viewLayoutAddFriend.setOnClickListener(null);
    this.viewLayoutAddFriend = null;
  }
}
