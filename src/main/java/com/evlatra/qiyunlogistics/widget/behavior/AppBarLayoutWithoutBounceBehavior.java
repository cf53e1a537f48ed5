/*
 * Keeps the stock AppBarLayout behavior unchanged and adds two Boolean fields that start false;
 * both constructors pass straight through to the base class.
 */
package com.evlatra.qiyunlogistics.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class AppBarLayoutWithoutBounceBehavior extends AppBarLayout.Behavior {
    Boolean bounceState = false;
    Boolean bounceStateCopy = false;

    public AppBarLayoutWithoutBounceBehavior() {
    }

    public AppBarLayoutWithoutBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
