/*
 * Shows a title TextView only while its AppBarLayout sibling sits near its rest position. On each
 * app bar move, the absolute y goes through pxToDp and is compared with 5: an offset of 3 shows
 * the title, while 5 or more hides it.
 */
package com.evlatra.qiyunlogistics.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class OnWayHeaderTitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    private Context context;

    public OnWayHeaderTitleBehavior(Context context, AttributeSet attrs) {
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
            float position = DisplayUtils.pxToDp(context, Math.abs(dependency.getY()));
            if (position < 5) {
                child.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the layout, so hiding it
                // does not shift other views.
                child.setVisibility(View.INVISIBLE);
            }
            // Setting the same params back requests a fresh layout.
            child.setLayoutParams(child.getLayoutParams());
        }
        return true;
    }
}
