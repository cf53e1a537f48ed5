/*
 * Every method ends in getColor(Resources, int), which asks ResourcesCompat for the colour with no
 * theme. The int-only forms use the application instance's resources, so they work without an
 * activity.
 */
package com.evlatra.qiyunlogistics.util;

import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

/**
 * Resolves a colour resource id to a colour value, with the given resources or the application's.
 */
public class ColorUtils {

    public static int getColor(Resources resources, int colorResId) {
        return ResourcesCompat.getColor(resources, colorResId, null);
    }

    public static int getColor(int colorResId) {
        return getColor(QiyunApplication.getInstance().getResources(), colorResId);
    }

    /**
     * Gives the same result as getColor; this name and the next two are interchangeable.
     */
    public static int getResourceColor(Resources resources, int colorResId) {
        return getColor(resources, colorResId);
    }

    public static int getResColor(Resources resources, int colorResId) {
        return getColor(resources, colorResId);
    }

    public static int getColorFromResources(Resources resources, int colorResId) {
        return getColor(resources, colorResId);
    }

    /**
     * Same result as getColor(int), using the application's resources.
     */
    public static int getAppColor(int colorResId) {
        return getColor(colorResId);
    }
}
