/*
 * Resizes an ImageView as a square whose side follows how far the app bar has scrolled.
 * CoordinatorLayout calls onDependentViewChanged on each AppBarLayout move, and the method turns
 * the absolute y offset into a side length: 0 at rest, growing linearly up to 36 over the first
 * 302 units, and 36 beyond that.
 */
package com.evlatra.qiyunlogistics.widget.behavior;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class AvatarBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private Context context;
    private DecelerateInterpolator decelerateInterpolator;
    private AccelerateInterpolator accelerateInterpolator;

    public AvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            return true;

        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            float positin = DisplayUtils.pxToDp(context, Math.abs(dependency.getY()));
            // An offset of exactly 0 gives a zero-sized avatar. An offset of 151 takes the middle
            // branch and gets 151 × 36 / 302 = 18 before dpToPx. An offset of 400 takes the last
            // branch and gets 36.
            if (positin == 0) {
                child.getLayoutParams().width = 0;
                child.getLayoutParams().height = 0;
            } else if (302 > positin && positin > 0) {
                // Scale the avatar linearly from 0 to 36dp over the first 302dp of scroll
                child.getLayoutParams().width =DisplayUtils.dpToPx(context, positin * 36.0F / 302.0F);
                child.getLayoutParams().height =DisplayUtils.dpToPx(context, positin * 36.0F / 302.0F);
            } else {
                child.getLayoutParams().width = DisplayUtils.dpToPx(context,(float) 36.0);
                child.getLayoutParams().height = DisplayUtils.dpToPx(context,(float) 36.0);
            }
            // Width and height were written into the existing params object in place, so setting
            // it back is what requests a new layout.
            child.setLayoutParams(child.getLayoutParams());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (dependency instanceof CollapsingToolbarLayout) {
            }
        }
        // Returns true for every dependency, so CoordinatorLayout treats the child as changed.
        return true;
    }
}
