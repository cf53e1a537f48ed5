/*
 * Sets the gap around each RecyclerView item. Every item gets the same base offsets, and an item
 * whose adapter position matches the head item, or any entry in specialItems, gets that entry's
 * whole rectangle instead. The head item is checked first and special items after it, so a special
 * item at the same position wins.
 */
package com.evlatra.qiyunlogistics.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 设置Item间隙的类
 */

public class RvItemDecoration extends RecyclerView.ItemDecoration {

    private Rect offsets;

    private PositionOffset headItem;

    private List<PositionOffset> specialItems;

    /**
     * Pairs one adapter position with a full replacement rectangle. All four sides come from it,
     * not just the nonzero ones.
     */
    public static class PositionOffset {
        private int position;

        private Rect bounds;

        public PositionOffset(int position, Rect bounds) {
            this.position = position;
            this.bounds = bounds;
        }
    }

    /**
     * Without a head item, every item gets the base offsets unless specialItems is set.
     */
    public RvItemDecoration(Rect offsets) {
        this.offsets = offsets;
    }

    public RvItemDecoration(Rect offsets, PositionOffset headItem) {
        this.offsets = offsets;
        this.headItem = headItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The fields are copied one by one because outRect is owned by the caller, and assigning a
        // new Rect to the parameter would not reach it.
        outRect.left = offsets.left;
        outRect.top = offsets.top;
        outRect.right = offsets.right;
        outRect.bottom = offsets.bottom;

        // For example, with headItem at position 0 and bounds (0, 20, 0, 10), the first item gets
        // top 20 and bottom 10, and every other item keeps the base offsets.
        if (headItem != null && parent.getChildAdapterPosition(view) == headItem.position) {
            outRect.left = headItem.bounds.left;
            outRect.top = headItem.bounds.top;
            outRect.right = headItem.bounds.right;
            outRect.bottom = headItem.bounds.bottom;
        }

        // specialItems has no setter here, so this loop only runs if the list is assigned
        // elsewhere; a match takes the special item's own bounds.
        if (specialItems != null) {
            for (PositionOffset specialItem : specialItems) {
                if (parent.getChildAdapterPosition(view) == specialItem.position) {
                    outRect.left = specialItem.bounds.left;
                    outRect.top = specialItem.bounds.top;
                    outRect.right = specialItem.bounds.right;
                    outRect.bottom = specialItem.bounds.bottom;
                }
            }
        }
    }
}
