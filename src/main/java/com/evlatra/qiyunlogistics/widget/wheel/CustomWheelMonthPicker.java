/*
 * Builds a month wheel whose items run from "1月" up to a maximum month, and keeps the wheel's
 * month across rebuilds. The constructor starts on the current year and month. setYear and
 * setLimited rebuild the items through updateMonths, which reads the wheel's month before
 * replacing the list and selects it again afterwards. An item's position is always its month minus
 * one.
 */
package com.evlatra.qiyunlogistics.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month wheel; its items read like "3月". When limited, the current year offers only the months up
 * to the current one, so no later date can be picked.
 */
public class CustomWheelMonthPicker extends WheelPicker {

    private int year;
    private boolean limited;

    public CustomWheelMonthPicker(Context context) {
        this(context, null);
    }

    public CustomWheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        updateMonths();
        setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
    }

    private void updateMonths() {
        // Read before super.setData, because getCurrentMonth looks up the item at the current
        // position in the old list; with no old list yet, month 1 is used.
        int month = getData().isEmpty() ? 1 : getCurrentMonth();
        Calendar calendar = Calendar.getInstance();
        int maxMonth = 12;
        // For example, when limited, in the current year, with a Calendar.MONTH of 4, maxMonth
        // becomes 5 and the items are "1月" to "5月"; any other year gets all twelve.
        if (limited && year == calendar.get(Calendar.YEAR)) {
            maxMonth = calendar.get(Calendar.MONTH) + 1;
        }
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= maxMonth; i++) {
            data.add(i + "月");
        }
        super.setData(data);
        setSelectedMonth(month);
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
        updateMonths();
    }

    /**
     * The year decides how many months a limited wheel offers; the wheel keeps its month, or the
     * last offered one.
     */
    public void setYear(int year) {
        this.year = year;
        updateMonths();
    }

    /**
     * month counts from 1; a month past the offered ones puts the wheel on the last.
     */
    public void setSelectedMonth(int month) {
        setSelectedItemPosition(month - 1);
    }

    public int getCurrentMonth() {
        return parseMonth(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    /**
     * The month of an item text, for example 3 for "3月".
     */
    public int parseMonth(String item) {
        return Integer.parseInt(item.replace("月", "").trim());
    }
}
