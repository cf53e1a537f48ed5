/*
 * Wires a fragment to its layout: the constructor looks up each required view in the source view
 * by resource id, stores it in a field of the target, and attaches click listeners that call the
 * target's getMessage, clickCredit and clickOther methods. The three clickable views are also kept
 * in this object so that unbind can detach their listeners later. The constructor is meant to run
 * once, and unbind once after it; a second unbind throws.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnpaidFragment_ViewBinding implements Unbinder {
  private UnpaidFragment target;

  /**
   * Held only so unbind can remove the click listener that calls back into the target.
   */
  private View headerRightView;

  private View tabCreditView;

  private View tabOtherView;

  @UiThread
  public UnpaidFragment_ViewBinding(final UnpaidFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing from the source
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'getMessage'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    headerRightView = view;
    // The debouncing listener ignores repeat clicks that arrive before the pending one is
    // released, so a quick double tap calls getMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMessage();
      }
    });
    // Lookup and cast in one step; a missing view or a view of another type raises an exception
    // naming this field.
    target.mImgRedDot = Utils.findRequiredViewAsType(source, R.id.img_red_dot, "field 'mImgRedDot'", ImageView.class);
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mTvImgCredit = Utils.findRequiredViewAsType(source, R.id.tv_img_credit, "field 'mTvImgCredit'", TextView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'mTvCredit'", TextView.class);
    target.mTvImgOther = Utils.findRequiredViewAsType(source, R.id.tv_img_other, "field 'mTvImgOther'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tab_cerdit, "field 'mLayoutTabCerdit' and method 'clickCredit'");
    target.mLayoutTabCerdit = Utils.castView(view, R.id.layout_tab_cerdit, "field 'mLayoutTabCerdit'", LinearLayout.class);
    tabCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCredit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_other, "field 'mLayoutTabOther' and method 'clickOther'");
    target.mLayoutTabOther = Utils.castView(view, R.id.layout_tab_other, "field 'mLayoutTabOther'", LinearLayout.class);
    tabOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOther();
      }
    });
    target.mRvUnpaid = Utils.findRequiredViewAsType(source, R.id.rv_unpaid, "field 'mRvUnpaid'", RecyclerView.class);
    target.mSwUnpaid = Utils.findRequiredViewAsType(source, R.id.sw_unpaid, "field 'mSwUnpaid'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before anything else so that a second unbind finds null and fails fast.
    UnpaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderRight = null;
    target.mImgRedDot = null;
    target.mTvHeaderCenter = null;
    target.mTvImgCredit = null;
    target.mTvCredit = null;
    target.mTvImgOther = null;
    target.mTvOther = null;
    target.mLayoutTabCerdit = null;
    target.mLayoutTabOther = null;
    target.mRvUnpaid = null;
    target.mSwUnpaid = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the fragment reachable.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    tabCreditView.setOnClickListener(null);
    tabCreditView = null;
    tabOtherView.setOnClickListener(null);
    tabOtherView = null;
  }
}
