/*
 * Connects DateSelectorActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field, attaches debounced click listeners that call the activity's handlers,
 * and resolves the two colour fields from the layout's context. unbind then clears those fields
 * and detaches every listener the constructor attached. The constructor runs before unbind, and a
 * second unbind throws because the target is already null.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.wheel.CustomWheelDayPicker;
import com.evlatra.qiyunlogistics.widget.wheel.CustomWheelMonthPicker;
import com.evlatra.qiyunlogistics.widget.wheel.CustomWheelYearPicker;

public class DateSelectorActivity_ViewBinding implements Unbinder {
  private DateSelectorActivity target;

  /**
   * Views that got listeners are kept here so unbind can detach them after the activity's fields
   * are cleared.
   */
  private View headerLeftView;

  private View layoutStartView;

  private View layoutEndView;

  private View resetView;

  private View confirmView;

  private View backView;

  @UiThread
  public DateSelectorActivity_ViewBinding(final DateSelectorActivity target, View source) {
    this.target = target;

    View view;
    // The header-left text is both a bound field and a back button. The description string names
    // the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, so a rapid double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mLineStart = Utils.findRequiredView(source, R.id.line_start, "field 'mLineStart'");
    target.mLineEnd = Utils.findRequiredView(source, R.id.line_end, "field 'mLineEnd'");
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.yearPicker, "field 'yearPicker'", CustomWheelYearPicker.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.monthPicker, "field 'monthPicker'", CustomWheelMonthPicker.class);
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.dayPicker, "field 'dayPicker'", CustomWheelDayPicker.class);
    // layout_start and layout_end share changePosition, which reads the clicked view's id to
    // choose the mode.
    view = Utils.findRequiredView(source, R.id.layout_start, "method 'changePosition'");
    layoutStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePosition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end, "method 'changePosition'");
    layoutEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePosition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // iv_back is a second route to back(), next to the header-left text.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

    // The colours are resolved from the source view's context and fill the two fields that carry
    // @BindColor on the activity.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorGrey4 = ContextCompat.getColor(context, R.color.colorGrey4);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectorActivity target = this.target;
    // Reading target into a local and then nulling the field makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mLayoutHeader = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mLineStart = null;
    target.mLineEnd = null;
    target.yearPicker = null;
    target.monthPicker = null;
    target.dayPicker = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    layoutStartView.setOnClickListener(null);
    layoutStartView = null;
    layoutEndView.setOnClickListener(null);
    layoutEndView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
