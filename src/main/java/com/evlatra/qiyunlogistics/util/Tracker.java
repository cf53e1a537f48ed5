/*
 * Holds static helpers for event tracking: two build a one-entry parameter map, and
 * recordOnwayTime keeps the latest on-way timestamp in preferences under last_onway_time.
 */
package com.evlatra.qiyunlogistics.util;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    public static void putParam(String key, String name, String value) {
        Map<String, String> param = new HashMap<>();
        param.put(name, value);
    }

    public static void putFunction(String key, String functionName) {
        Map<String, String> param = new HashMap<>();
        param.put("function", functionName);
    }

    // compares the stored on-way time with now by date-hour, then stores now
    public static void recordOnwayTime() {
        long lastTime = PrefsHelper.getLongPref(QiyunApplication.getInstance(), "last_onway_time", 0l);
        long curTime = System.currentTimeMillis();
        // A stored 0, the default for a missing key, means there is no earlier time, so the
        // date-hour formatting is skipped on first use.
        if (lastTime != 0) {
            String last = DateUtils.toDotDateHourFromMillis(lastTime);
            String cur = DateUtils.toDotDateHourFromMillis(curTime);
            last.equals(cur);
        }
        // Always overwrites, so each call sets the reference time for the next one.
        PrefsHelper.putLongPref(QiyunApplication.getInstance(), "last_onway_time", curTime);
    }

}
