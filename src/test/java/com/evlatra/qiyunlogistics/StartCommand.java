/*
 * Runs the launcher screen on a first run and on a later run, then logs in, printing to standard
 * output the visible texts of each screen reached. print lets 1.5 seconds pass before walking the
 * window's view tree, so that text from loads the screen began has time to show.
 */
package com.evlatra.qiyunlogistics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceLoadingActivity;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.SplashActivity;
import com.evlatra.qiyunlogistics.ui.WelcomeActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import org.junit.Test;

/**
 * The start command (README): runs the launcher activity against the server replacement and prints
 * what the first screens show. Run with `mvn -B test -Dtest=StartCommand`.
 */
public class StartCommand extends AppTest {
    @Test
    public void run() {
        // With the first-run flag set the launcher goes to the intro pages; with it cleared, to
        // the launch screen, whose protocol link leads to log-in.
        PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "first_run_key", true);
        WelcomeActivity first = launch(WelcomeActivity.class);
        print(follow(first, SplashActivity.class));

        PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "first_run_key", false);
        WelcomeActivity again = launch(WelcomeActivity.class);
        InsuranceLoadingActivity loading = follow(again, InsuranceLoadingActivity.class);
        print(loading);
        click(loading, R.id.tv_protocol);
        print(follow(loading, LoginActivity.class));

        final MainActivity main = login();
        // The main screen is printed only once it has added a fragment.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        print(main);
    }

    private static void print(Activity activity) {
        waitUntilIdle();
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + sb);
    }

    private static void waitUntilIdle() {
        // Waits a fixed 1.5 seconds of wall time, polling through waitUntil, rather than for any
        // event.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden or gone views are skipped with their whole subtree; non-empty texts are joined
        // with " | " in depth-first order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
