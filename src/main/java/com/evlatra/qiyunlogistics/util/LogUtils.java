/*
 * Logging helpers that pass through to android.util.Log at error, debug and info level.
 */
package com.evlatra.qiyunlogistics.util;

import android.util.Log;

/**
 * Thin wrappers around android.util.Log.
 */
public class LogUtils {

    public static void error(String tag, String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
