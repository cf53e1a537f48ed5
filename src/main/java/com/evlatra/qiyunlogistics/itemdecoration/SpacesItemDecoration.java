/*
 * Only outRect.top is set, so no item gets space below it, the last one included; every position
 * gets the same offset.
 */
package com.evlatra.qiyunlogistics.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space (px) above every item of a vertical list, so the cards stand apart and the
 * first one keeps the same gap from the top.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
    }
}
