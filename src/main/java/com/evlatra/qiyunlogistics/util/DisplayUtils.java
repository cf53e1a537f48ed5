/*
 * Converts between dp, sp and pixels and reads the screen width from display metrics.
 * adjustDensityForWidth rescales an Activity's metrics for a while so the screen measures widthDp
 * wide, runs a callback under that scale, then copies the application's values back.
 */
package com.evlatra.qiyunlogistics.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

public class DisplayUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px / getDensity(context);
    }

    public static int dpToPx(Context context, float dp) {
        // The applyDimension result is truncated: 50dp at density 2.625 gives 131.25, returned as
        // 131.
        return (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        // Adding 0.5 before the cast rounds: 13sp at scaled density 2.75 gives 35.75, then 36.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getTwentyPercentWidth(Context context) {
        // Takes 20% of the default display width, truncated: 1080px gives 216.
        return (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.2f);
    }

    public static void adjustDensityForWidth(Activity activity, float widthDp, ScaleCallback callback) {
        final DisplayMetrics newMetrics = QiyunApplication.getInstance().getResources().getDisplayMetrics();
        int widthPixels = newMetrics.widthPixels;
        // For 1080px and widthDp 360, scale is 3 and targetDensity is 480, the dpi that matches
        // density 3.
        float scale = widthPixels/ widthDp;
        float targetDensity = scale * 160;
        // Screens already wider than widthDp in dp, e.g. 1080px at density 2.5 giving 432dp, run
        // the callback unscaled.
        if(widthPixels / newMetrics.density > widthDp) {
            if(callback != null) {
                callback.run();
            }
            return;
        }

        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = scale;
        metrics.scaledDensity = scale;
        metrics.densityDpi = (int) targetDensity;
        if(callback != null) {
            callback.run();
        }
        // Restoring after the callback means only work done inside it sees the scaled values.
        metrics.density = newMetrics.density;
        metrics.scaledDensity = newMetrics.scaledDensity;
        metrics.densityDpi = newMetrics.densityDpi;
    }

    public interface ScaleCallback {
        void run();
    }
}
