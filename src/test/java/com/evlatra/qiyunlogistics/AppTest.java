/*
 * Shared base for Robolectric tests that drive the app's screens against a local API server
 * started fresh for each test. The server's base URL is published through the system property
 * qiyun.api.base, and preferences are set so start-up skips the privacy and intro steps. Server
 * replies arrive on other threads, so the static helpers poll while running the main looper;
 * waitUntil underlies row, dialogWith, selectMode and follow. Screens never switch on their own:
 * follow launches the screen another one asked for, and deliverResult hands a finished screen's
 * result back to its caller. login chains these helpers to reach the main screen with the seeded
 * account.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OilCardManageActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Predicate;

import apiserver.ApiServer;

/** Runs the app in Robolectric against the server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Credentials of the seeded account that login() types in; the server must accept this pair
     * for any test built on login() to get past the log-in screen.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * Created in startServer and stopped in stopServer, so each test talks to its own server.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps its roots per authority in a static cache; each test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection must open it first; get(null) reads it as a
        // static field, and clearing it drops roots left from an earlier test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The server runs before the property is set, because its base URL is only known once it
        // has started.
        server = ApiServer.start();
        System.setProperty("qiyun.api.base", server.baseUrl());
        // the privacy terms were accepted on an earlier start, and the intro pages were seen
        PrefsHelper.putIntPref(QiyunApplication.getInstance(), "version_code", 144);
        PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "first_run_key", false);
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so nothing that runs later can read an address that no
        // longer answers.
        System.clearProperty("qiyun.api.base");
        server.stop();
    }

    /** Runs the main looper until the condition holds (responses arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline is 15 s of wall-clock time; with a 20 ms pause between tries, the condition
        // gets roughly 750 chances before the test fails.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs the main-thread tasks queued so far, such as handlers for server replies,
                // before each check, so the condition sees their effects.
                shadowOf(Looper.getMainLooper()).idle();
                // A null answer counts as false here instead of failing on unboxing.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupt during the sleep, becomes an
            // assertion failure, so the test fails instead of carrying on.
            throw new AssertionError(e);
        }
        // Reached only when the deadline passed without the condition ever holding.
        fail("condition not met in time");
    }

    /** The row view at the position, once the list (laid out 1080 x 4000) shows it. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> {
            // Measured and laid out again on every try, so rows for items the adapter received
            // since the last try get view holders; 4000 px of height leaves room for many rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again after the wait; the last try has shown that it is there.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest dialog on screen in which the finder finds a view, once one is shown. */
    public static Dialog dialogWith(Function<Dialog, View> finder) {
        // A one-element array, so the lambda can keep its match between tries.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Later dialogs in the shown list overwrite earlier matches, so the newest
                // matching dialog wins; a hidden or non-matching dialog keeps the match found
                // before it.
                found[0] = d.isShowing() && finder.apply(d) != null ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The newest dialog on screen that holds a view with the id (progress dialogs come and go meanwhile). */
    public static Dialog dialogWith(int id) {
        return dialogWith(d -> d.findViewById(id));
    }

    /** The view that the finder finds in the newest dialog on screen that has one. */
    public static View inDialog(Function<Dialog, View> finder) {
        // The finder runs twice: once to choose the dialog, then again to return its view from
        // that dialog.
        return finder.apply(dialogWith(finder));
    }

    /** Enters the card screen's select mode, which waits for both card lists. */
    public static void selectMode(OilCardManageActivity manage) {
        // Select mode shows as the left header text turning into the cancel label.
        String cancel = manage.getString(R.string.button_cancel);
        waitUntil(() -> {
            // The right header is clicked only while select mode is still off, so a repeated try
            // does not switch it back off.
            if (!cancel.equals(text(manage, R.id.tv_header_left))) {
                click(manage, R.id.tv_header_right);
            }
            return cancel.equals(text(manage, R.id.tv_header_left));
        });
    }

    /** Clicks the view with the id in the newest dialog on screen that holds one. */
    public static void clickInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        // Idles so the work that the click posted has run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(QiyunApplication.getInstance(), cls));
    }

    /** Starts the screen that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(final Activity from, Class<T> expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only peeks, so the intent stays queued for getNextStartedActivity below.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        // Takes the intent off the queue, so a later follow or peek sees the next request instead.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // Compares class names, so the wrong screen fails with both names in the message.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // Launched with the very intent that was asked for, so its extras reach the new screen.
        return launch(expected, next);
    }

    /** Hands the result that a finished screen set back to the screen that started it for a result, as the system would. */
    public static void deliverResult(Activity caller, Activity finished) {
        // Only a finished screen's result code and data are final.
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " has not finished");
        }
        // The finished screen's own intent stands as the request intent; its result code and data
        // come from its shadow.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view or one of the views inside it passes the test. */
    public static boolean anyIn(View v, Predicate<View> test) {
        // Depth-first with the view itself first; the walk stops at the first view that passes.
        if (test.test(v)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (anyIn(((ViewGroup) v).getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Names the id's resource entry when the view is missing, instead of failing later on a
        // null view.
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in with the seeded account through the log-in screen; returns the main screen. */
    public MainActivity login() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.image_cert_check);
        click(login, R.id.tv_btn_login);
        MainActivity main = follow(login, MainActivity.class);
        // the Me tab has shown the account that the server sent, as a user sees it before tapping on
        waitUntil(() -> !PrefsHelper.getStringPref(QiyunApplication.getInstance(), "loginname_key", "").isEmpty());
        return main;
    }
}
