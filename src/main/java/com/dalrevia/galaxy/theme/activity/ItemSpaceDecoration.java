/*
 * Adds the same spacing, given in pixels or as a dimension resource, on all four sides of every
 * RecyclerView item.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public ItemSpaceDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemSpaceDecoration(Context context, int itemOffsetId) {
        // getDimensionPixelSize turns the resource into whole pixels.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each side gets the full offset, so neighbouring items end up twice the offset apart. For
        // example, 8 px gives 16 px between items.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }

}
