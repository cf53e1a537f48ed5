/*
 * Hands out resources from the application singleton, so the values follow the app's configuration
 * rather than any one screen's.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.res.Resources;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

/**
 * The application's resources for adapters that have no context at hand.
 */
public class AppContextHolder {

    public static Resources getResources() {
        return QiyunApplication.getInstance().getResources();
    }
}
