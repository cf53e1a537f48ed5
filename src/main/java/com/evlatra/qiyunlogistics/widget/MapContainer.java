/*
 * Container for a map that, while touched, stops an app bar, a coordinator layout and a
 * swipe-refresh layout from taking over the gesture, and hands control back when the finger lifts.
 * The three layout fields are package-private and must be assigned by the caller before the first
 * touch, because onInterceptTouchEvent dereferences them.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapContainer extends RelativeLayout {
    public MapContainer(Context context) {
        super(context);
    }
    /**
     * Mirrors the lock: true from the first intercepted event until ACTION_UP.
     */
    public Boolean  isTouching = false;
    AppBarLayout appBarLayout;
    CoordinatorLayout coordinatorLayout;
    SwipeRefreshLayout swipeRefreshLayout;

    // While a finger is down, keep the surrounding scroll containers and the refresh layout from taking the gesture
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_UP){
            appBarLayout.requestDisallowInterceptTouchEvent(false);
            coordinatorLayout.requestDisallowInterceptTouchEvent(false);
            swipeRefreshLayout.setEnabled(true);
            isTouching = false;
        }else {
            appBarLayout.requestDisallowInterceptTouchEvent(true);
            coordinatorLayout.requestDisallowInterceptTouchEvent(true);
            swipeRefreshLayout.setEnabled(false);
            isTouching = true;
        }
        // Never intercepts, so the map children still receive every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any event that reaches the container itself, so the rest of the gesture keeps
        // being delivered here.
        return true;
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
