/*
 * Lays out a scrolling view below the app bar as AppBarLayout.ScrollingViewBehavior does, with the
 * overlay top taken from the layout's XML attributes.
 */
package com.evlatra.qiyunlogistics.widget.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.R;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class OnWayFragmentBehavior extends AppBarLayout.ScrollingViewBehavior {
    private boolean scrollingFlag = false;
    private boolean pinnedFlag = false;

    public OnWayFragmentBehavior() {
        super();
    }

    public OnWayFragmentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of ScrollingViewBehavior_Layout is read as a pixel size that defaults to 0, so
        // leaving out the attribute means no overlap.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollingViewBehavior_Layout);
        setOverlayTop(a.getDimensionPixelSize(0, 0));
        a.recycle();
    }
}
