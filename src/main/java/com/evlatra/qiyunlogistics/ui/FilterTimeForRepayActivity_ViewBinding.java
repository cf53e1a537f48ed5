/*
 * Connects the views of a time-filter screen layout to fields of FilterTimeForRepayActivity and
 * routes their taps to its Back, confirm, chooseTime and reset methods. The constructor looks up
 * each view by id inside source, casts it to the field's type and stores it on the activity. Every
 * clickable view is also kept in a private field here so that unbind can detach its listener
 * later. Five time and month TextViews share chooseTime, and two reset TextViews share reset, so
 * those methods must tell the tapped view apart by their argument. The binding is built once after
 * the layout exists and unbound once; a second unbind throws.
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

public class FilterTimeForRepayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private FilterTimeForRepayActivity target;

  /**
   * This and the other private View fields exist only so unbind can remove the click listeners
   * attached in the constructor.
   */
  private View headerLeftView;

  private View headerRightView;

  private View firstStartTimeView;

  private View firstEndTimeView;

  private View secondStartTimeView;

  private View secondEndTimeView;

  private View chooseMonthView;

  private View firstResetView;

  private View secondResetView;

  @UiThread
  public FilterTimeForRepayActivity_ViewBinding(FilterTimeForRepayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and the method bound to this id and appears in the exception
    // message when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    // castView throws if the view found under this id is not a TextView, so the layout and field
    // types must agree.
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops further clicks that arrive while an earlier one is still
    // being debounced, so a double tap cannot call Back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'confirm'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_first_start_time, "field 'mTvFirstStartTime' and method 'chooseTime'");
    target.mTvFirstStartTime = Utils.castView(view, R.id.tv_first_start_time, "field 'mTvFirstStartTime'", TextView.class);
    firstStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to the TextView parameter of chooseTime; the same
        // method gets this view, the first end time, both second times and the month view, and
        // distinguishes them only by this argument.
        target.chooseTime((TextView) Utils.castParam(v, "doClick", 0, "chooseTime", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_end_time, "field 'mTvFirstEndTime' and method 'chooseTime'");
    target.mTvFirstEndTime = Utils.castView(view, R.id.tv_first_end_time, "field 'mTvFirstEndTime'", TextView.class);
    firstEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTime((TextView) Utils.castParam(v, "doClick", 0, "chooseTime", 0));
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mViewFirstStartTime = Utils.findRequiredView(source, R.id.view_first_start_time, "field 'mViewFirstStartTime'");
    target.mViewFirstEndTime = Utils.findRequiredView(source, R.id.view_first_end_time, "field 'mViewFirstEndTime'");
    view = Utils.findRequiredView(source, R.id.tv_second_start_time, "field 'mTvSecondStartTime' and method 'chooseTime'");
    target.mTvSecondStartTime = Utils.castView(view, R.id.tv_second_start_time, "field 'mTvSecondStartTime'", TextView.class);
    secondStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTime((TextView) Utils.castParam(v, "doClick", 0, "chooseTime", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_end_time, "field 'mTvSecondEndTime' and method 'chooseTime'");
    target.mTvSecondEndTime = Utils.castView(view, R.id.tv_second_end_time, "field 'mTvSecondEndTime'", TextView.class);
    secondEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTime((TextView) Utils.castParam(v, "doClick", 0, "chooseTime", 0));
      }
    });
    target.mViewSecondStartTime = Utils.findRequiredView(source, R.id.view_second_start_time, "field 'mViewSecondStartTime'");
    target.mViewSecondEndTime = Utils.findRequiredView(source, R.id.view_second_end_time, "field 'mViewSecondEndTime'");
    // The month view shares chooseTime with the four date views rather than having a handler of
    // its own.
    view = Utils.findRequiredView(source, R.id.tv_choose_month, "field 'mTvChooseMonth' and method 'chooseTime'");
    target.mTvChooseMonth = Utils.castView(view, R.id.tv_choose_month, "field 'mTvChooseMonth'", TextView.class);
    chooseMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTime((TextView) Utils.castParam(v, "doClick", 0, "chooseTime", 0));
      }
    });
    target.mViewChooseMonth = Utils.findRequiredView(source, R.id.view_choose_month, "field 'mViewChooseMonth'");
    target.mLayoutChooseDay = Utils.findRequiredViewAsType(source, R.id.layout_choose_day, "field 'mLayoutChooseDay'", LinearLayout.class);
    target.mLayoutChooseMonth = Utils.findRequiredViewAsType(source, R.id.layout_choose_month, "field 'mLayoutChooseMonth'", LinearLayout.class);
    // The three wheel pickers are only assigned, not given listeners here, so any selection
    // handling must be set up by the activity.
    target.mWpYear = Utils.findRequiredViewAsType(source, R.id.wp_year, "field 'mWpYear'", WheelPicker.class);
    target.mWpMonth = Utils.findRequiredViewAsType(source, R.id.wp_month, "field 'mWpMonth'", WheelPicker.class);
    target.mWpDay = Utils.findRequiredViewAsType(source, R.id.wp_day, "field 'mWpDay'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_first_reset, "field 'mTvFirstReset' and method 'reset'");
    target.mTvFirstReset = Utils.castView(view, R.id.tv_first_reset, "field 'mTvFirstReset'", TextView.class);
    firstResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both reset views call reset with the tapped TextView, so reset must decide from its
        // argument which pair of times to clear.
        target.reset((TextView) Utils.castParam(v, "doClick", 0, "reset", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_reset, "field 'mTvSecondReset' and method 'reset'");
    target.mTvSecondReset = Utils.castView(view, R.id.tv_second_reset, "field 'mTvSecondReset'", TextView.class);
    secondResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset((TextView) Utils.castParam(v, "doClick", 0, "reset", 0));
      }
    });
    target.mTvFirstChooseType = Utils.findRequiredViewAsType(source, R.id.tv_first_choose_type, "field 'mTvFirstChooseType'", TextView.class);
    target.mTvSecondChooseType = Utils.findRequiredViewAsType(source, R.id.tv_second_choose_type, "field 'mTvSecondChooseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTimeForRepayActivity target = this.target;
    // Guards against a second unbind; the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind hits the guard above.
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // stays alive.
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mTvHeaderRight = null;
    target.mLayoutHeader = null;
    target.mTvFirstStartTime = null;
    target.mTvFirstEndTime = null;
    target.mViewFirstStartTime = null;
    target.mViewFirstEndTime = null;
    target.mTvSecondStartTime = null;
    target.mTvSecondEndTime = null;
    target.mViewSecondStartTime = null;
    target.mViewSecondEndTime = null;
    target.mTvChooseMonth = null;
    target.mViewChooseMonth = null;
    target.mLayoutChooseDay = null;
    target.mLayoutChooseMonth = null;
    target.mWpYear = null;
    target.mWpMonth = null;
    target.mWpDay = null;
    target.mTvFirstReset = null;
    target.mTvSecondReset = null;
    target.mTvFirstChooseType = null;
    target.mTvSecondChooseType = null;

    // Each listener refers to the activity through its closure, so removing it breaks the
    // view-to-activity link; setting the field to null then drops this binding's own reference.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    firstStartTimeView.setOnClickListener(null);
    firstStartTimeView = null;
    firstEndTimeView.setOnClickListener(null);
    firstEndTimeView = null;
    secondStartTimeView.setOnClickListener(null);
    secondStartTimeView = null;
    secondEndTimeView.setOnClickListener(null);
    secondEndTimeView = null;
    chooseMonthView.setOnClickListener(null);
    chooseMonthView = null;
    firstResetView.setOnClickListener(null);
    firstResetView = null;
    secondResetView.setOnClickListener(null);
    secondResetView = null;
  }
}
