/*
 * Passes every move of an AppBarLayout sibling to the single AppBarListener set through
 * setListener, and leaves its TextView child untouched. The listener receives the AppBarLayout
 * itself and reads whatever offset it needs from it.
 */
package com.evlatra.qiyunlogistics.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class BehaviorListener extends CoordinatorLayout.Behavior<TextView> {
    AppBarListener listener;
    private Context context;


    public BehaviorListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }



    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // setListener must be called before the app bar moves, or this call throws.
            listener.onAppBarScrolled((AppBarLayout) dependency);
        }

        return true;
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setListener(AppBarListener listener) {
        this.listener = listener;
    }

    public interface AppBarListener{
        public void onAppBarScrolled(AppBarLayout abl);
    }





}
