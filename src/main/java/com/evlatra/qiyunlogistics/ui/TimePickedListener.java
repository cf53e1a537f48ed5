/*
 * Final step of the plan-date picker: it combines the date from DatePickedListener with the chosen
 * time into a local string of the pattern yyyy-MM-dd, a T, then HH:mm:ss. It stores that string as
 * the start or end plan date of the activity's orderSummary and redraws the shipping page.
 */
package com.evlatra.qiyunlogistics.ui;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择回调, 把选中的日期时间写回运单计划时间
 */
class TimePickedListener
    implements TimePickerDialog.OnTimeSetListener {
    final int year;
    final int month;
    final int day;
    final DatePickedListener datePicked;
    
    TimePickedListener(
        DatePickedListener datePicked, int year, int month, int day) {
        this.datePicked = datePicked;
        this.year = year;
        this.month = month;
        this.day = day;
    }
    
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // The month from the date picker is zero-based, as Calendar.set expects. validateOrder
        // later replaces the T separator with a space.
        c.set(year, month, day, hourOfDay, minute, second);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
        String selectedDate = formatter1.format(c.getTime()) + "T" + formatter2.format(c.getTime());
        if (datePicked.isStartDate)
            datePicked.activity.orderSummary.StartPlanDate = selectedDate;
        else
            datePicked.activity.orderSummary.EndPlanDate = selectedDate;
        datePicked.activity.refreshAddressList();
    }
}
