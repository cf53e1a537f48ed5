package com.evlatra.qiyunlogistics.widget;

import android.app.Activity;

import com.evlatra.qiyunlogistics.util.StatusBarHelper;

/**
 * Lets a full-screen page draw under a transparent status bar (translucent on API 19 and 20).
 */
public class StatusBarTint {

    private final Activity activity;

    private StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarTint with(Activity activity) {
        return new StatusBarTint(activity);
    }

    public void init() {
        StatusBarHelper.setTranslucentStatusBar(activity);
    }
}
