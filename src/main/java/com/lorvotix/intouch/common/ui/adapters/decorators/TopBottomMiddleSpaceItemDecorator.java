package com.lorvotix.intouch.common.ui.adapters.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds certain spacing between every item in {@link RecyclerView} recycler view,
 * plus separate offsets before the first and after the last item.
 */

public class TopBottomMiddleSpaceItemDecorator extends RecyclerView.ItemDecoration {
    private final int offsetForFirstItem;
    private final int offsetBetweenItems;
    private final int offsetForLastItem;

    /**
     * @param verticalSpaceToFirst offset for top-most item
     * @param verticalSpaceOfAll offset to apply to every item
     *                           (final offset in pixels will be half of this values)
     * @param verticalSpaceToLast offset for bottom-most item
     */
    public TopBottomMiddleSpaceItemDecorator(int verticalSpaceToFirst,
                                             int verticalSpaceOfAll,
                                             int verticalSpaceToLast) {
        offsetForFirstItem = verticalSpaceToFirst;
        // Half goes to each side of a gap, so neighbours add up to the full value, e.g. 20 gives
        // 10 + 10. An odd value loses a pixel.
        offsetBetweenItems = verticalSpaceOfAll / 2;
        offsetForLastItem = verticalSpaceToLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side left unset below stays 0.
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        // A lone item matches this branch, so it gets the between-items bottom offset, not the
        // last-item offset.
        if (position == 0) { // first item. Add top space
            outRect.top = offsetForFirstItem;
            outRect.bottom = offsetBetweenItems;
        } else if (position == parent.getAdapter().getItemCount() - 1) { // last item. Add bottom space
            outRect.top = offsetBetweenItems;
            outRect.bottom = offsetForLastItem;
        } else {
            outRect.top = offsetBetweenItems;
            outRect.bottom = offsetBetweenItems;
        }
    }
}
