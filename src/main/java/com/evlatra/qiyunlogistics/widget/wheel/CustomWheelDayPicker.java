package com.evlatra.qiyunlogistics.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day wheel; its items read like "5日" and run to the last day of the set year and month. When
 * limited, the current month offers only the days up to today.
 */
public class CustomWheelDayPicker extends WheelPicker {

    private int year;
    private int month;
    private boolean limited;

    public CustomWheelDayPicker(Context context) {
        this(context, null);
    }

    public CustomWheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        updateDays();
        setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void updateDays() {
        int day = getData().isEmpty() ? 1 : getCurrentDay();
        Calendar calendar = Calendar.getInstance();
        int maxDay;
        if (limited && year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1) {
            maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar monthStart = Calendar.getInstance();
            monthStart.clear();
            monthStart.set(year, month - 1, 1);
            maxDay = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            data.add(i + "日");
        }
        super.setData(data);
        setSelectedDay(day);
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
        updateDays();
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    /**
     * month counts from 1; the wheel keeps its day, or the last day of the new month.
     */
    public void setMonth(int month) {
        this.month = month;
        updateDays();
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1);
    }

    public int getCurrentDay() {
        return Integer.parseInt(String.valueOf(getData().get(getCurrentItemPosition())).replace("日", "").trim());
    }
}
