package com.evlatra.qiyunlogistics.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a screen that draws under a transparent status bar usable with the soft keyboard: in that
 * mode the window is not resized for the keyboard, so the content view is given the height of the
 * visible part of the window whenever that part changes.
 */
public class WindowHelper {

    private final Activity activity;
    private View childOfContent;
    private FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    private WindowHelper(Activity activity) {
        this.activity = activity;
    }

    public static WindowHelper with(Activity activity) {
        return new WindowHelper(activity);
    }

    /**
     * Call after setContentView.
     */
    public void attach() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        if (childOfContent == null) {
            return;
        }
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChildOfContent();
            }
        });
    }

    private void resizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // With the status bar drawn over, the visible part reaches from the top of the screen.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // the keyboard is showing
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
