/*
 * Binds RepaymentSearchActivity's views from an inflated layout, wires two click handlers, and
 * undoes both in unbind. The constructor looks up each required view by id and assigns it to the
 * activity's field. For the cancel image and the cancel text it also keeps the view in a field, so
 * that unbind can clear its listener. unbind can run only once: a second call throws because
 * target is already null.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class RepaymentSearchActivity_ViewBinding implements Unbinder {
  private RepaymentSearchActivity target;

  /**
   * Kept only so that unbind can detach the click listener that calls back().
   */
  private View tvCancelView;

  /**
   * Kept only so that unbind can detach the click listener that calls clearEt().
   */
  private View imgCancelView;

  @UiThread
  public RepaymentSearchActivity_ViewBinding(RepaymentSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'mTvImgSearch'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw view is also needed to attach the listener. If the id is missing, the lookup fails with
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'mImgCancel' and method 'clearEt'");
    target.mImgCancel = Utils.castView(view, R.id.img_cancel, "field 'mImgCancel'", ImageView.class);
    imgCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // clearEt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearEt();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'back'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.mRvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRvRepayment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentSearchActivity target = this.target;
    // The first call nulls target, so this check makes a second unbind throw instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImgSearch = null;
    target.mImgCancel = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRvRepayment = null;

    // Listeners are removed so that the views stop referencing this binding and its target.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
