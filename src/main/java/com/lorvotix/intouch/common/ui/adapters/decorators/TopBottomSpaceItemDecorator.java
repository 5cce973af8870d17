package com.lorvotix.intouch.common.ui.adapters.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds certain spacing before first item and after last item.
 */

public class TopBottomSpaceItemDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int minItemsCountToApply;

    /**
     * Applies spacing whenever the adapter has at least one item
     */
    public TopBottomSpaceItemDecorator(int spacing) {
        this.spacing = spacing;
        // 0 means any count above zero applies the spacing.
        minItemsCountToApply = 0;
    }

    public TopBottomSpaceItemDecorator(int spacing, int minItemsCountToApply) {
        this.spacing = spacing;
        this.minItemsCountToApply = minItemsCountToApply;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The count must exceed the threshold strictly, e.g. 3 needs at least 4 items.
        if (parent.getAdapter().getItemCount() > minItemsCountToApply) {
            final int position = parent.getChildAdapterPosition(view);
            // With a single item only the top spacing is added, because position 0 is tested
            // first.
            if (position == 0) { // first item. Add top space
                outRect.top = spacing;
            } else if (position == parent.getAdapter().getItemCount() - 1) { // last item. Add bottom space
                outRect.bottom = spacing;
            }
        }
    }
}
