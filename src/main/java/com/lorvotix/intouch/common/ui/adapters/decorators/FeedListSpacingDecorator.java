/*
 * Gives each feed item outer margins and half-gaps so that neighbouring items end up one full
 * spacing apart. An item's shape is decided from its adapter position through FeedLayoutManager's
 * static checks: first item, last item, full-width item, or left or right side item.
 */
package com.lorvotix.intouch.common.ui.adapters.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvotix.intouch.features.event_feed.ui.views.FeedLayoutManager;

public class FeedListSpacingDecorator extends RecyclerView.ItemDecoration {

    // outer spacings on each side, and half spacing between items
	private final int spacingFirstTop, spacingLastBottom, spacingLeftMost, spacingRightMost, spacingBetween;

	public FeedListSpacingDecorator(int spacingEachSide) {
        spacingFirstTop = 0;
        spacingLastBottom = spacingEachSide;
        spacingLeftMost = spacingEachSide;
        spacingRightMost = spacingEachSide;
        // Integer half: each neighbour contributes half, so two adjacent items are spacingEachSide
        // apart (16 gives 8 + 8). An odd value loses one pixel: 15 gives 7 + 7.
        spacingBetween = spacingEachSide / 2;
	}

	@Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        if (position == 0) { // first item
            outRect.top = spacingFirstTop;
            outRect.left = spacingLeftMost;
            outRect.right = spacingRightMost;
            outRect.bottom = spacingBetween;
        } else if (position == parent.getAdapter().getItemCount() - 1) { // last item
            outRect.top = spacingBetween;
            outRect.left = spacingLeftMost;
            outRect.right = spacingRightMost;
            outRect.bottom = spacingLastBottom;
        } else if (FeedLayoutManager.isMediumHorizontalViewPosition(position)
                || FeedLayoutManager.shouldTreatAsBigLastItem(position, parent.getAdapter().getItemCount() - 1)) { // full-width item
            outRect.top = spacingBetween;
            outRect.left = spacingLeftMost;
            outRect.right = spacingRightMost;
            outRect.bottom = spacingBetween;
        } else {
            // The remaining items sit in two columns: the outer edge gets the full side margin and
            // the inner edge a half gap.
            final boolean positionIsRightSide = FeedLayoutManager.isRightSidePosition(position);

            if (!positionIsRightSide) { // left side
                outRect.top = spacingBetween;
                outRect.left = spacingLeftMost;
                outRect.right = spacingBetween;
                outRect.bottom = spacingBetween;
            } else { // right side
                outRect.top = spacingBetween;
                outRect.left = spacingBetween;
                outRect.right = spacingRightMost;
                outRect.bottom = spacingBetween;
            }
        }
    }
}
