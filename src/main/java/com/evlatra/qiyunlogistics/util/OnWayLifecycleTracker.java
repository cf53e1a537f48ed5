/*
 * Only the resume callback does any work. It takes effect once registered with the Application,
 * and it reads the flag from preferences on every resumed activity.
 */
package com.evlatra.qiyunlogistics.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Notes the return to the app after an on-way share: ShareHelper sets "is_onway_share" when it
 * hands a share to WeChat or QQ; the next screen that resumes records it and clears the flag.
 */
public class OnWayLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PrefsHelper.getBooleanPref(activity, "is_onway_share", false)) {
            // Cleared before recording, so only the first activity resumed after the share logs
            // it; later resumes find false.
            PrefsHelper.putBooleanPref(activity, "is_onway_share", false);
            // The resumed activity's simple class name is recorded as the return point.
            Tracker.putParam("onwayShare", "back", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
