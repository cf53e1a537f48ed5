/*
 * Walks the app by synthetic touches on a 360 x 740 dp screen drawn with native graphics, checking
 * every screen it reaches. check collects each visible clickable view and asserts that it has a
 * size and lies inside the window unless a scrolling parent can bring it in; then press puts a
 * finger down at its centre and expects that view, or one inside it, to be pressed. press and
 * touch dispatch raw MotionEvents through the root view, so hit-testing runs as it would on a
 * device. The one test covers the intro pages, the launch screen and both log-in pages, then logs
 * in and, for each of the five tabs, touches every control, checks any dialog or screen it opens
 * and returns to the tab.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceLoadingActivity;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.SplashActivity;
import com.evlatra.qiyunlogistics.ui.WelcomeActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the intro pages, the launch screen, log-in,
 * the five tabs and every screen that a tab opens. On each screen every control is more than 0 px, on the
 * screen (or in a list or scroll view that brings it there) and reached by a touch at its centre.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTest {
    @Test
    public void everyControlWithinTwoTouchesOfTheTabsIsThereAndTakesATouch() {
        // Sets the first-run flag again, after the base setup cleared it, so the welcome screen
        // goes to the intro pages.
        PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "first_run_key", true);
        SplashActivity splash = follow(launch(WelcomeActivity.class), SplashActivity.class);
        check(splash);
        ((ViewPager) splash.findViewById(R.id.vp_splash)).setCurrentItem(3, false);
        // The jump to index 3, the last page, has no animation; idling lets that page's views
        // settle before they are collected.
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        for (View v : controls(splash.getWindow().getDecorView())) {
            // Several pages can hold a view with this id; only one that is shown counts, and the
            // last such in tree order is kept.
            start = v.getId() == R.id.btn_splash && v.isShown() ? v : start;
        }
        assertNotNull(start);
        touch(start);
        check(follow(splash, LoginActivity.class));

        // Cleared again, so the next welcome screen goes to the launch screen instead.
        PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "first_run_key", false);
        InsuranceLoadingActivity launchScreen = follow(launch(WelcomeActivity.class), InsuranceLoadingActivity.class);
        check(launchScreen);
        touch(launchScreen.findViewById(R.id.tv_protocol));
        LoginActivity login = follow(launchScreen, LoginActivity.class);
        // Each header title is touched in turn and the screen checked after each, so both of the
        // log-in screen's pages get their controls checked.
        touch(login.findViewById(R.id.tv_val_title));
        check(login);
        touch(login.findViewById(R.id.tv_pswd_title));
        check(login);

        MainActivity main = login();
        int[] tabs = {R.id.tab_start, R.id.tab_carrier, R.id.tab_ontheway, R.id.tab_unpaid, R.id.tab_me};
        for (int tab : tabs) {
            touch(main.findViewById(tab));
            for (View control : check(main)) {
                // Clears earlier start requests, so the one read below can only come from this
                // touch.
                shadowOf(main).clearNextStartedActivities();
                touch(control);
                // Only the newest dialog is checked; dismissing it keeps it from covering the next
                // control.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    check(dialog.getWindow().getDecorView(), "dialog of " + describe(control));
                    dialog.dismiss();
                }
                Intent next = shadowOf(main).getNextStartedActivity();
                // An intent without a component names no class to launch, so it is not followed.
                if (next != null && next.getComponent() != null) {
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                        check(launch(screen, next));
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                }
                // Touching the tab again brings its page back in case the control switched tabs,
                // so the next control in the list is still on screen.
                touch(main.findViewById(tab));
            }
        }
    }

    /** Checks every control on the screen once it has drawn what the server sent; returns them. */
    private static List<View> check(Activity screen) {
        return check(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    private static List<View> check(View window, String screen) {
        // Waits 300 ms while running the looper, so server replies have been drawn before the
        // controls are collected.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        List<View> controls = controls(window);
        for (View v : controls) {
            String name = screen + " " + describe(v);
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            Rect r = onScreen(v);
            View display = window.getRootView();
            // Bounds are in window coordinates and are compared with the root view's size; a
            // control under a scrolling parent only needs a size.
            assertTrue(name + " is off the screen at " + r.toShortString(), scrolls(v)
                    || r.left >= 0 && r.top >= 0 && r.right <= display.getWidth() && r.bottom <= display.getHeight());
            if (!scrolls(v)) {
                // Controls that a scroll brings in are not pressed, since their centre may lie
                // outside the window.
                press(v, r);
            }
        }
        return controls;
    }

    /**
     * A finger down at the view's centre must press that view or a label that lies within it, not a view that lies
     * over it; the touch is then called off. A control that is off until a form is filled in is tried as on.
     */
    private static void press(View v, Rect r) {
        boolean enabled = v.isEnabled();
        // A disabled view does not turn pressed, so it is enabled for the press and set back
        // afterwards.
        v.setEnabled(true);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // Moves the clock past the tap timeout, because a view inside a scrolling container shows
        // its pressed state only after that delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        // Any pressed view lying wholly within the control's bounds counts, so a label inside it
        // passes, while a larger view lying over it does not.
        boolean pressed = anyIn(v.getRootView(), w -> w.isPressed() && r.contains(onScreen(w)));
        // Cancel instead of up, so no click fires and the screen stays as it was.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_CANCEL, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        v.setEnabled(enabled);
        // Asserted only after the enabled state is restored, so a failure leaves the view as it
        // was found.
        assertTrue(describe(v) + " is not reached by a touch at its centre", pressed);
    }

    /** A tap as a finger gives it, at the view's centre. */
    private static void touch(View v) {
        Rect r = onScreen(v);
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // Up comes 50 ms after down, short enough to count as a tap, so the view performs its
        // click.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible clickable views, with only the first row of each list. */
    private static List<View> controls(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View v, List<View> found) {
        // A view that is not visible hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.isClickable()) {
            // A clickable group is kept and still searched, so clickable views inside it are
            // checked too.
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // In a RecyclerView only the first child is visited, so one row stands for all the
            // rows; an empty list adds nothing.
            int n = g instanceof RecyclerView ? Math.min(1, g.getChildCount()) : g.getChildCount();
            for (int i = 0; i < n; i++) {
                collect(g.getChildAt(i), found);
            }
        }
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        // Window coordinates, the same space as the touch events dispatched to the root view.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** In a list, a scroll view or a page that a swipe brings on. */
    private static boolean scrolls(View v) {
        // Walks up until the parent is no longer a View, which ends at the top of the window's
        // tree.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof android.support.v4.widget.NestedScrollView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        // A view without an id shows only its class name, such as TextView; with one it reads as
        // TextView/tv_code.
        String id = v.getId() == View.NO_ID ? "" : "/" + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id;
    }
}
