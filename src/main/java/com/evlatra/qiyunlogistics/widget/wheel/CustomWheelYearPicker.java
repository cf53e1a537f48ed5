/*
 * Builds a year wheel with one "年" item per year from yearStart to yearEnd inclusive, where an
 * item's position is its year minus yearStart. setYearRange rebuilds the list and selects again
 * the year the wheel stood on. getCurrentYear reads the year back from the selected item's text.
 */
package com.evlatra.qiyunlogistics.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year wheel; its items read like "2017年". Until setYearRange is called it offers 1000 to 3000
 * and stands on the current year.
 */
public class CustomWheelYearPicker extends WheelPicker {

    private int yearStart = 1000;
    private int yearEnd = 3000;

    public CustomWheelYearPicker(Context context) {
        this(context, null);
    }

    public CustomWheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void updateYears() {
        List<String> data = new ArrayList<>();
        // The default range holds 2001 items; a start above the end leaves the list empty.
        for (int i = yearStart; i <= yearEnd; i++) {
            data.add(i + "年");
        }
        super.setData(data);
    }

    /**
     * Offers the years start to end; the wheel stays on its year when that year is in the range.
     */
    public void setYearRange(int start, int end) {
        // Taken before the fields change, since it reads from the old list and its old start.
        int year = getCurrentYear();
        yearStart = start;
        yearEnd = end;
        updateYears();
        setSelectedYear(year);
    }

    /**
     * A year outside the range puts the wheel on the nearest end.
     */
    public void setSelectedYear(int year) {
        // For example, with the default start of 1000, the year 2017 is position 1017.
        setSelectedItemPosition(year - yearStart);
    }

    public int getCurrentYear() {
        return parseYear(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    /**
     * The year of an item text, for example 2017 for "2017年".
     */
    public int parseYear(String item) {
        return Integer.parseInt(item.replace("年", "").trim());
    }
}
