/*
 * Picks Meizu's dark or light status bar icons from the requested colour's brightness and returns
 * what StatusBarHelper reports.
 */
package com.evlatra.qiyunlogistics.util;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar icon colour on Meizu: a dark requested colour turns on Meizu's dark-icon flag, a light
 * one turns it off.
 */
public class StatusBarColorUtils {

    public static boolean setStatusBarIconColor(Activity activity, int color) {
        return StatusBarHelper.setMeizuDarkIcon(activity.getWindow(), isDark(color));
    }

    private static boolean isDark(int color) {
        // Perceived brightness (ITU-R BT.601 weights); below half counts as dark.
        double brightness = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
        // For example, pure red gives 255 x 0.299 = 76.2, which counts as dark, while mid grey
        // 128,128,128 gives 128, which does not.
        return brightness < 128;
    }
}
