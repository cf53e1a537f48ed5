/*
 * Reads the running app's versionName through the application instance, so it can be called
 * without an activity.
 */
package com.evlatra.qiyunlogistics.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

/**
 * The installed app's own version.
 */
public class AppInfo {

    /**
     * versionName from the manifest, e.g. "2.11.5"; null when the package cannot be found.
     */
    public static String getVersion() {
        Context context = QiyunApplication.getInstance();
        try {
            // Flags 0 requests only the basic package info, which includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
