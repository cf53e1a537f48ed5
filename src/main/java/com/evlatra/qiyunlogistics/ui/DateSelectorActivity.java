/*
 * Lets the user pick a start date and an end date on linked year, month and day wheels, and
 * returns them to the caller as three-int arrays of year, month and day. onCreate reads the
 * isLimited flag and both arrays from the launching intent, sets up the wheels, and then
 * restoreSelection moves the wheels and labels to the stored dates. Each wheel change goes through
 * onItemSelected into updateSelectedDate, which writes the wheel values into the array the current
 * mode points at. changePosition switches that mode, clickReset empties both arrays, and confirm
 * checks the order and sets the result. The static formatDateRange turns such a pair into three
 * strings.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.wheel.CustomWheelDayPicker;
import com.evlatra.qiyunlogistics.widget.wheel.CustomWheelMonthPicker;
import com.evlatra.qiyunlogistics.widget.wheel.CustomWheelYearPicker;

import java.util.Calendar;

public class DateSelectorActivity extends RxBaseActivity implements WheelPicker.OnItemSelectedListener {
    @BindColor(R.color.colorPrimary)int colorPrimary;
    @BindColor(R.color.colorGrey4)int colorGrey4;
    @BindView(R.id.yearPicker)CustomWheelYearPicker yearPicker;
    @BindView(R.id.monthPicker)CustomWheelMonthPicker monthPicker;
    @BindView(R.id.dayPicker)CustomWheelDayPicker dayPicker;
    @BindView(R.id.tv_header_left)TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_start)TextView mTvStart;
    @BindView(R.id.tv_end)TextView mTvEnd;
    @BindView(R.id.line_start) View mLineStart;
    @BindView(R.id.line_end)View mLineEnd;

    private Unbinder unbinder;

    /**
     * Each array holds year, month (1 to 12) and day. A year of 0 marks the date as unset, and
     * formatDate, restoreSelection, changePosition and confirm all test for it. onCreate replaces
     * both arrays with the caller's arrays.
     */
    private int[] startTime = new int[3];
    private int[] endTime = new int[3];
    private static int MODE_START = 0;
    private static int MODE_END = 1;
    /**
     * Chooses which array wheel changes are written into. It starts on the start date.
     */
    private int mode = MODE_START;
    /**
     * When true, years run from 2016 to the current year and the month and day wheels are told to
     * limit themselves. It is also true by default when the caller sends no flag.
     */
    private boolean isLimited;
    /**
     * Today's date, filled in by setupPickers. The month is 1-based.
     */
    private int currentYear,currentMonth,currentDay;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datelselector);
        unbinder = ButterKnife.bind(this);

        isLimited = getIntent().getBooleanExtra("isLimited",true);
        startTime = getIntent().getIntArrayExtra("startTime");
        endTime = getIntent().getIntArrayExtra("endTime");
        setupPickers();
        restoreSelection();
    }

    /**
     * Reads the three wheels, copies their values into the array for the current mode and updates
     * that field's label. arraycopy writes into the existing array object, so the target field
     * must hold at least three ints.
     */
    private void updateSelectedDate() {
        int[] tmp = {yearPicker.getCurrentYear(),monthPicker.getCurrentMonth(),dayPicker.getCurrentDay()};
        if(mode == MODE_START){
            mTvStart.setText(formatDate(tmp));
            System.arraycopy(tmp,0,startTime,0,3);
        }else if(mode == MODE_END){
            mTvEnd.setText(formatDate(tmp));
            System.arraycopy(tmp,0,endTime,0,3);
        }
    }

    private String formatDate(int[] date){
        // An unset date gives an empty label. Otherwise month and day are padded to two digits,
        // e.g. {2017,3,5} gives 2017/03/05.
        if(date[0] == 0) return "";
        else return date[0] + "/" + (date[1] < 10 ? "0" + date[1] : date[1] ) + "/" + (date[2] < 10 ? "0" + date[2] : date[2]);
    }

    private static String formatDateSimple(int[] date){
        // Uses the same empty rule, but with no padding and with dashes, e.g. {2017,3,5} gives
        // 2017-3-5.
        if(date[0] == 0) return "";
        else return date[0] + "-" + (date[1]) + "-" + (date[2]);
    }

    /**
     * Returns {start, end, display} strings for a date pair. A null or short array gives three
     * empty strings.
     */
    public static String[] formatDateRange(int[] startTime,int[] endTime){
        if(startTime == null || startTime.length < 3 || endTime == null || endTime.length < 3){
            return new String[]{"","",""};
        }
        String[] result = new String[3];//startTime,endTime,displayTime
        // The same-day branch covers both a real one-day pick and both dates being unset. The
        // unset case shows the all-times text, with empty start and end strings.
        boolean isSameDay = startTime[0] == endTime[0] && startTime[1] == endTime[1] && startTime[2] == endTime[2];
        boolean startTimeEmpty = startTime[0] == 0;
        boolean endTimeEmpty = endTime[0] == 0;
        if(isSameDay){
            if(!startTimeEmpty){
                result[0] = formatDateSimple(startTime);
                result[1] = formatDateSimple(endTime);
                result[2] = formatDateSimple(startTime);
            }else{
                result[0] = "";
                result[1] = "";
                result[2] = QiyunApplication.getInstance().getResources().getString(R.string.all_times);
            }
        }else{
            // If only one date is set, the display shows just that date and the unset side stays
            // an empty string. With both set, e.g. {2017,3,5} and {2017,3,9}, it reads 2017-3-5 至
            // 2017-3-9.
            result[0] = formatDateSimple(startTime);
            result[1] = formatDateSimple(endTime);
            if(startTimeEmpty){
                result[2] = formatDateSimple(endTime);
            }else if(endTimeEmpty){
                result[2] = formatDateSimple(startTime);
            }else{
                result[2] = formatDateSimple(startTime) + " 至 " + formatDateSimple(endTime);
            }
        }
        return result;
    }

    private void setupPickers() {
        StatusBarHelper.setStatusBarColor2(this, R.color.red_1,true);
        mTvHeaderLeft.setText(R.string.back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white_primary));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white_primary));
        mTvHeaderCenter.setText(R.string.please_select_time);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.red_1));
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the wheels' 1 to 12 months.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Without a limit, the year wheel keeps the range it starts with.
        if(isLimited)yearPicker.setYearRange(2016,currentYear);//年份
        monthPicker.setLimited(isLimited);
        dayPicker.setLimited(isLimited);

        yearPicker.setSelectedItemTextColor(Color.BLACK);
        monthPicker.setSelectedItemTextColor(Color.BLACK);
        dayPicker.setSelectedItemTextColor(Color.BLACK);

        // All three wheels share this activity as their listener, and onItemSelected tells them
        // apart by reference.
        yearPicker.setOnItemSelectedListener(this);
        monthPicker.setOnItemSelectedListener(this);
        dayPicker.setOnItemSelectedListener(this);
    }

    /**
     * The start field is highlighted on entry, and there are four cases. If both dates are unset,
     * today becomes the start. If only the end is set, it moves to the start and the end is
     * cleared. If only the start is set, it is shown. If both are set, both are shown, unless they
     * format to the same day, in which case the end is cleared so a single date remains.
     */
    private void restoreSelection(){
        mTvStart.setTextColor(colorPrimary);
        mLineStart.setBackgroundColor(colorPrimary);
        if(startTime[0] == 0 && endTime[0] == 0){
            startTime = new int[]{currentYear,currentMonth,currentDay};
            setPickerValues(startTime[0],startTime[1],startTime[2]);
            mTvStart.setText(formatDate(startTime));
        }else if(startTime[0] == 0){
            System.arraycopy(endTime,0,startTime,0,endTime.length);
            setPickerValues(startTime[0],startTime[1],startTime[2]);
            mTvStart.setText(formatDate(startTime));
            endTime = new int[3];
        }else if(endTime[0] == 0){
            setPickerValues(startTime[0],startTime[1],startTime[2]);
            mTvStart.setText(formatDate(startTime));
        }else{
            setPickerValues(startTime[0],startTime[1],startTime[2]);
            mTvStart.setText(formatDate(startTime));
            if(!formatDate(startTime).equals(formatDate(endTime)))mTvEnd.setText(formatDate(endTime));
            else endTime = new int[3];
        }
    }

    private void resetPickersToToday() {
        setPickerValues(currentYear, currentMonth, currentDay);
    }

    /**
     * The year is set first. The month wheel then gets the year, and the day wheel gets the year
     * and month, before each one selects its own value.
     */
    private void setPickerValues(int year, int month, int day) {
        yearPicker.setSelectedYear(year);
        monthPicker.setYear(year);
        monthPicker.setSelectedMonth(month);
        dayPicker.setYear(year);
        dayPicker.setMonth(month);
        dayPicker.setSelectedDay(day);
    }

    @OnClick void back(){
        finish();
    }

    /**
     * Switches the target field, moves the wheels to its stored date (or to today if it is unset),
     * recolours both labels and underlines, then calls updateSelectedDate. As a result, opening an
     * unset end field stores today's date in it at once. A click from any other view leaves the
     * mode unchanged.
     */
    @OnClick void changePosition(View v){
        switch (v.getId()) {
            case R.id.layout_start: mode = MODE_START;break;
            case R.id.layout_end: mode = MODE_END;break;
        }
        int[] tmp = mode == MODE_START ? startTime : endTime;
        if(tmp[0] == 0){
            resetPickersToToday();
        }else{
            setPickerValues(tmp[0],tmp[1],tmp[2]);
        }
        mTvStart.setTextColor(mode == MODE_START ? colorPrimary : colorGrey4);
        mLineStart.setBackgroundColor(mode == MODE_START ? colorPrimary : colorGrey4);
        mTvEnd.setTextColor(mode == MODE_END ? colorPrimary : colorGrey4);
        mLineEnd.setBackgroundColor(mode == MODE_END ? colorPrimary : colorGrey4);
        updateSelectedDate();
    }

    /**
     * Empties both dates and greys both fields. The wheels show today, but nothing is stored until
     * a wheel moves or a field is tapped.
     */
    @OnClick void clickReset(){
        mode = MODE_START;
        resetPickersToToday();
        startTime = new int[3];
        endTime = new int[3];
        mTvStart.setTextColor(colorGrey4);
        mLineStart.setBackgroundColor(colorGrey4);
        mTvEnd.setTextColor(colorGrey4);
        mLineEnd.setBackgroundColor(colorGrey4);
        mTvStart.setText(R.string.time_start);
        mTvEnd.setText(R.string.time_stop);
    }

    @OnClick void confirm(){
        boolean startTimeEmpty = startTime[0] == 0;
        boolean endTimeEmpty = endTime[0] == 0;
        // 检查选择的时间是否逻辑正确,startTime<endTime
        if(!startTimeEmpty && !endTimeEmpty) {
            // Packs each date into one comparable number, e.g. 2017/3/5 becomes 20170305. A start
            // on or after the end is rejected with a toast, and the screen stays open.
            int startValue = startTime[0] * 10000 + startTime[1] * 100 + startTime[2];
            int endValue = endTime[0] * 10000 + endTime[1] * 100 + endTime[2];
            if (startValue >= endValue) {
                Toast.makeText(QiyunApplication.getInstance(), R.string.time_logic_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent();
        //处理有且只有一个时间选择器
        if(startTimeEmpty && !endTimeEmpty ){
            intent.putExtra("startTime",endTime);
            intent.putExtra("endTime",endTime);
        }else if(!startTimeEmpty && endTimeEmpty){
            intent.putExtra("startTime",startTime);
            intent.putExtra("endTime",startTime);
        }else{
            intent.putExtra("startTime",startTime);
            intent.putExtra("endTime",endTime);
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override public void onItemSelected(WheelPicker picker, Object data, int position) {
        // A new year is passed to the month and day wheels, and a new month to the day wheel,
        // before the shown values are copied into the current date.
        if(picker == yearPicker) {
            monthPicker.setYear(yearPicker.parseYear(String.valueOf(data)));
            dayPicker.setYear(yearPicker.parseYear(String.valueOf(data)));
        }else if(picker == monthPicker){
            dayPicker.setMonth(monthPicker.parseMonth(String.valueOf(data)));
        }
        updateSelectedDate();
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // The check and reset let this path call unbind at most once.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
