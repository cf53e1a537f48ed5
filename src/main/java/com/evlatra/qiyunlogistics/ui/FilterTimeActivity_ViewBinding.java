/*
 * Wires FilterTimeActivity's view fields and click handlers to the views of the inflated layout
 * when the activity calls ButterKnife.bind, and undoes that wiring in unbind. The constructor
 * looks up each view by id and casts it to its field type. For each clickable view it installs a
 * debouncing listener that calls the matching activity method. The six clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears every bound field on the
 * activity and can run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evlatra.qiyunlogistics.R;

public class FilterTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private FilterTimeActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View headerLeftView;

  private View headerRightView;

  private View startTimeView;

  private View endTimeView;

  private View chooseMonthView;

  private View resetView;

  @UiThread
  public FilterTimeActivity_ViewBinding(final FilterTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view shows up at bind time instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back
    // does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'confirm'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'chooseTime'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the TextView that chooseTime takes, and chooseTime
        // then tells the start, end and month fields apart by their id.
        target.chooseTime(Utils.castParam(p0, "doClick", 0, "chooseTime", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'chooseTime'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime(Utils.castParam(p0, "doClick", 0, "chooseTime", 0));
      }
    });
    // Underline views, containers and wheels are bound without listeners.
    target.mViewStartTime = Utils.findRequiredView(source, R.id.view_start_time, "field 'mViewStartTime'");
    target.mViewEndTime = Utils.findRequiredView(source, R.id.view_end_time, "field 'mViewEndTime'");
    view = Utils.findRequiredView(source, R.id.tv_choose_month, "field 'mTvChooseMonth' and method 'chooseTime'");
    target.mTvChooseMonth = Utils.castView(view, R.id.tv_choose_month, "field 'mTvChooseMonth'", TextView.class);
    chooseMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime(Utils.castParam(p0, "doClick", 0, "chooseTime", 0));
      }
    });
    target.mViewChooseMonth = Utils.findRequiredView(source, R.id.view_choose_month, "field 'mViewChooseMonth'");
    target.mTvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'mTvChooseType'", TextView.class);
    target.mLayoutChooseDay = Utils.findRequiredViewAsType(source, R.id.layout_choose_day, "field 'mLayoutChooseDay'", LinearLayout.class);
    target.mLayoutChooseMonth = Utils.findRequiredViewAsType(source, R.id.layout_choose_month, "field 'mLayoutChooseMonth'", LinearLayout.class);
    target.mWpYear = Utils.findRequiredViewAsType(source, R.id.wp_year, "field 'mWpYear'", WheelPicker.class);
    target.mWpMonth = Utils.findRequiredViewAsType(source, R.id.wp_month, "field 'mWpMonth'", WheelPicker.class);
    target.mWpDay = Utils.findRequiredViewAsType(source, R.id.wp_day, "field 'mWpDay'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'reset'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTimeActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mLayoutHeader = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mViewStartTime = null;
    target.mViewEndTime = null;
    target.mTvChooseMonth = null;
    target.mViewChooseMonth = null;
    target.mTvChooseType = null;
    target.mLayoutChooseDay = null;
    target.mLayoutChooseMonth = null;
    target.mWpYear = null;
    target.mWpMonth = null;
    target.mWpDay = null;
    target.mTvReset = null;

    // The listeners are removed so that the views no longer hold handlers that reference the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    chooseMonthView.setOnClickListener(null);
    chooseMonthView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
