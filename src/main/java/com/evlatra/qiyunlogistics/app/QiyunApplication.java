/*
 * Process-wide entry point. On creation it installs a crash handler for uncaught exceptions and
 * publishes itself through a static field so other classes can reach an application Context. It
 * then starts an asynchronous OCR access-token request, runs settings setup, and registers an
 * activity lifecycle tracker. The overridden memory, configuration and termination callbacks only
 * delegate to the superclass.
 */
package com.evlatra.qiyunlogistics.app;

import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.OnWayLifecycleTracker;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.widget.CrashHandler;
import com.evlatra.qiyunlogistics.widget.StatusBarHelper;

public class QiyunApplication extends MultiDexApplication {
    public final String tag = "QiyunApplication";

    /**
     * Returns null until onCreate has run. NetworkChecker's no-argument constructor,
     * RetrofitClient and TokenAuthenticator all read it, so they must not run earlier.
     */
    public static QiyunApplication getInstance() {
        return instance;
    }

    public static QiyunApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();

        // Installed first, so exceptions thrown by the rest of onCreate on this thread already
        // reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        instance = this;
        initOcr();
        initSettings();
        LogUtils.error("lyt1","onCreate: QiyunApplication");
        this.registerActivityLifecycleCallbacks(new OnWayLifecycleTracker());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private void initOcr(){
        // The token request completes asynchronously, so onCreate does not wait for it. Success
        // only logs and failure only prints the stack trace, so startup continues either way.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                LogUtils.error("lyt1", "onResult: init baidu orc success");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    private void initSettings() {
        boolean isFirstRun = PrefsHelper.getBooleanPref(this, "first_run_key", true);
        StatusBarHelper.init();
    }
}
