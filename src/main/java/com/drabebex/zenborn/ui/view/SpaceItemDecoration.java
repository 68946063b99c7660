/*
 * Gives each item horizontal margins and a gap below it by filling the item's offset rectangle.
 */
package com.drabebex.zenborn.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of list items: leftRight on both sides, topBottom below each item (pixels).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same leftRight value is used on both sides.
        outRect.left = leftRight;
        outRect.right = leftRight;
        // No top offset is set, so the first item has no gap above it, and the gap between two
        // items equals topBottom.
        outRect.bottom = topBottom;
    }
}
