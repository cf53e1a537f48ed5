/*
 * Connects OilCardApplyRecordDetailActivity's annotated fields to views in its layout and sends
 * clicks on the header back view and the bottom button to back() and clickActionButton(). The
 * constructor looks up each required view by id and casts it to the field's type; unbind reverses
 * this by clearing the fields and detaching both click listeners, and a second unbind call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardApplyRecordDetailActivity_ViewBinding implements Unbinder {
  private OilCardApplyRecordDetailActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View headerLeftView;

  private View detailBottomView;

  @UiThread
  public OilCardApplyRecordDetailActivity_ViewBinding(final OilCardApplyRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.mTvHeaderLeft, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.mTvHeaderLeft, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.mTvHeaderCenter, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.mLayoutHeader, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mLayoutOrderAction = Utils.findRequiredViewAsType(source, R.id.mLayoutOrderAction, "field 'mLayoutOrderAction'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mBtnDetailBottom, "field 'mBtnDetailBottom' and method 'clickActionButton'");
    target.mBtnDetailBottom = Utils.castView(view, R.id.mBtnDetailBottom, "field 'mBtnDetailBottom'", Button.class);
    detailBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickActionButton();
      }
    });
    target.mTbCardApplyRecordDetail = Utils.findRequiredViewAsType(source, R.id.mTbCardApplyRecordDetail, "field 'mTbCardApplyRecordDetail'", TabLayout.class);
    target.mVpApplyRecordDetail = Utils.findRequiredViewAsType(source, R.id.mVpApplyRecordDetail, "field 'mVpApplyRecordDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before any field, so a repeated unbind reaches the
    // IllegalStateException instead of clearing twice.
    OilCardApplyRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mLayoutOrderAction = null;
    target.mBtnDetailBottom = null;
    target.mTbCardApplyRecordDetail = null;
    target.mVpApplyRecordDetail = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous listener
    // classes.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    detailBottomView.setOnClickListener(null);
    detailBottomView = null;
  }
}
