/*
 * First step of the plan-date picker opened from CreateOrderActivity: once a date is chosen, it
 * opens a 24-hour time picker seeded with the hour and minute of its calendar and hands itself and
 * the date to TimePickedListener.
 */
package com.evlatra.qiyunlogistics.ui;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Tells TimePickedListener whether to write the start or the end plan date.
     */
    final boolean isStartDate;
    final Calendar calendar;
    final CreateOrderActivity activity;
    
    DatePickedListener(CreateOrderActivity activity, boolean isStartDate, Calendar calendar) {
        this.activity = activity;
        this.isStartDate = isStartDate;
        this.calendar = calendar;
    }
    
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        TimePickerDialog tp = TimePickerDialog.newInstance(new TimePickedListener(this, year, monthOfYear, dayOfMonth),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        tp.show(activity.getFragmentManager(), "TimePickerDialog");
    }
}
