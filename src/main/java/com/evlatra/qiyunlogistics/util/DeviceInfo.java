/*
 * Reports the OS version, the brand and model, and the device ANDROID_ID as plain strings.
 */
package com.evlatra.qiyunlogistics.util;

import android.os.Build;
import android.provider.Settings;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

public class DeviceInfo {

    public static String getAndroidOsVersion() {
        // No space is inserted, so release 9 gives "Android9".
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getDeviceBrandModel() {
        return Build.BRAND + "/" + Build.MODEL;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(QiyunApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
