/*
 * Forwards the nested scrolling events seen by a TextView's behavior to one ScrollCallback,
 * without moving the view or consuming any scroll. onStartNestedScroll accepts every scroll, so
 * CoordinatorLayout keeps sending the pre-scroll, scroll and stop events for it. Each event is
 * passed on only while a callback is set and is dropped otherwise.
 */
package com.evlatra.qiyunlogistics.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class BehaviorOrderSendListener extends CoordinatorLayout.Behavior<TextView> {
    ScrollCallback listener;
    private Context context;


    public BehaviorOrderSendListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }



    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        // The base Behavior returns false, so no sibling counts as a dependency.
        return super.layoutDependsOn(parent, child, dependency);
    }

    public interface ScrollCallback{
        public void onPreScroll();
        public void onScroll();
        public void onStartScroll();
        public void onStopScroll();

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, TextView child, View target, int dx, int dy, int[] consumed, int type) {
        if(listener!=null){
            listener.onPreScroll();
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, TextView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if(listener!=null){
            listener.onScroll();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, TextView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if(listener!=null){
            listener.onStartScroll();
        }
        return true;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, TextView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, TextView child, View target, int type) {
        if(listener!=null){
            listener.onStopScroll();
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        return true;
    }

    public void setListener(ScrollCallback listener) {
        this.listener = listener;
    }
}
