/*
 * Sets per-item spacing in a two-column media grid from the adapter position and the item count.
 * Each item falls into one case: first row, last item, next-to-last item, or a plain even or odd
 * position.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a two-column grid, with even positions in the left column. Outer edges get
 * leftRight, and the first row gets firstTop. The last row gets lastBottom.
 */
public class DecoratorMediaGrid extends RecyclerView.ItemDecoration {
    private final int firstTop;
    private final int lastBottom;
    private final int leftRight;
    private final int between;

    public DecoratorMediaGrid(int firstTop, int lastBottom, int leftRight, int between) {
        this.firstTop = firstTop;
        this.lastBottom = lastBottom;
        this.leftRight = leftRight;
        // Each neighbour gets half of between, so two adjacent items together show the full gap;
        // for example, 16 gives 8 per side.
        this.between = between / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();

        // Positions 0 and 1 are checked first, so with one or two items they get firstTop but only
        // the half gap at the bottom, never lastBottom.
        if (position == 0){
            //first
            outRect.top = firstTop;
            outRect.left = leftRight;
            outRect.right = between;
            outRect.bottom = between;
        } else if (position == 1){
            //second
            outRect.top = firstTop;
            outRect.left = between;
            outRect.right = leftRight;
            outRect.bottom = between;
        } else if (position == count - 1){
            //last
            outRect.top = between;
            outRect.left = position % 2 == 0 ? leftRight : between;
            outRect.right = position % 2 == 0 ? between : leftRight;
            outRect.bottom = lastBottom;
        } else if (position == count - 2){
            //last-1
            outRect.top = between;
            outRect.right = position % 2 == 0 ? between : leftRight;
            outRect.left = position % 2 == 0 ? leftRight : between;
            // The next-to-last item shares the last row only when the count is even. With 4 items,
            // position 2 gets lastBottom; with 5, position 3 sits one row above the lone item 4
            // and gets the half gap.
            outRect.bottom = count % 2 == 0 ? lastBottom : between;
        } else if (position % 2 == 0){
            //other even
            outRect.top = between;
            outRect.left = leftRight;
            outRect.right = between;
            outRect.bottom = between;
        } else {
            //other odd
            outRect.top = between;
            outRect.left = between;
            outRect.right = leftRight;
            outRect.bottom = between;
        }
    }
}
