/*
 * Gives a MeFragment its views and click handling, taken from a source layout. The constructor
 * stores the target, writes the looked-up views into the fragment's fields, and attaches a click
 * listener to eighteen views. Each listener passes the tapped view to target.clickView, and each
 * of those views is kept in a field of this class. unbind reverses this: it clears the fragment's
 * view fields, detaches every listener and drops every stored view. The expected order is one
 * constructor call, then one unbind, because a second unbind throws.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

/**
 * The target reference and the eighteen stored views are the only state, and unbind needs all of
 * it to tear the binding down.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the binding as already
   * spent.
   */
  private MeFragment target;

  /**
   * This and the View fields after it each hold one view that got a click listener, so unbind can
   * detach it later; nothing else in this class reads them.
   */
  private View view2131296645;

  private View view2131296646;

  private View view2131296675;

  private View view2131296678;

  private View view2131296809;

  private View view2131296827;

  private View view2131296859;

  private View view2131296885;

  private View view2131296895;

  private View view2131296916;

  private View view2131296917;

  private View view2131296918;

  private View view2131296919;

  private View view2131296920;

  private View view2131296921;

  private View view2131296922;

  private View view2131296923;

  private View view2131296937;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One scratch variable, reused for every lookup that also needs a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when source has no view with this id or
    // the view has the wrong type; the quoted description is only used in that error message.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvComName'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mImgVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_verify_state, "field 'mImgVerifyState'", ImageView.class);
    // The notification icon is both a field and a click source, so it is found once as a plain
    // View, cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'mImgMessage' and method 'clickView'");
    target.mImgMessage = Utils.castView(view, R.id.iv_notification, "field 'mImgMessage'", ImageView.class);
    view2131296645 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled. The anonymous class captures the final target parameter, so the view keeps the
    // fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mImgVipState = Utils.findRequiredViewAsType(source, R.id.iv_vip_state, "field 'mImgVipState'", ImageView.class);
    // Kept as a plain View because no subtype is needed for it.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    // From here on, the views are bound only for the click method. The fragment gets no field for
    // them, only a listener, and this class keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_order_payment, "method 'clickView'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bills, "method 'clickView'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_line, "method 'clickView'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_list, "method 'clickView'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'clickView'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freq_driver, "method 'clickView'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freq_customer, "method 'clickView'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address, "method 'clickView'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_address, "method 'clickView'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "method 'clickView'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil, "method 'clickView'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insurance, "method 'clickView'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freq_goods, "method 'clickView'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'clickView'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'clickView'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'clickView'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The avatar was already bound as mImgAvatar. Looking up the same id on the same source
    // returns that same view, so the displayed avatar is also clickable.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'clickView'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be cleared at once, before the rest of the
    // teardown.
    MeFragment target = this.target;
    // A second call fails fast, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that is going away.
    target.mTvUsername = null;
    target.mTvUserPhone = null;
    target.mTvComName = null;
    target.mImgAvatar = null;
    target.mImgVerifyState = null;
    target.mImgMessage = null;
    target.mImgVipState = null;
    target.mViewStatusBar = null;

    // Removing each listener breaks the link from the view to the fragment held by the anonymous
    // listener. Each field is then nulled so this object holds no view either.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
