/*
 * Lays out the event feed as a two-column vertical grid where some items fill a whole row, and
 * lets callers turn vertical scrolling off.
 */
package com.lorvotix.intouch.features.event_feed.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FeedLayoutManager extends GridLayoutManager {

    private boolean verticalScrollingEnabled = true;

    public FeedLayoutManager(Context context) {
        super(context, 2, VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-width items are position 0, every fifth position from 3 (3, 8, 13), and a
                // last item that would otherwise sit alone in the left column; with 5 items the
                // last index 4 is a left-hand cell, so it spans both columns.
                return position == 0 || isMediumHorizontalViewPosition(position) || shouldTreatAsBigLastItem(position, getItemCount() - 1) ? 2 : 1;
            }
        });
    }

    /**
     * Right-hand cells are 2, 5, 7, 10, 12 and so on, the second item of each two-cell row between
     * full-width items.
     */
    public static boolean isRightSidePosition(int position) {
        return position == 2 || position % 5 == 0 || (position - 7) % 5 == 0;
    }

    public static boolean isMediumHorizontalViewPosition(int position) {
        return (position - 3) % 5 == 0;
    }

    public static boolean isLastPosition(int position, int allCount) {
        return position == allCount;
    }

    public static boolean shouldTreatAsBigLastItem(int position, int allCount) {
        return !isRightSidePosition(position) && isLastPosition(position, allCount);
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollingEnabled;
    }

    public void setVerticalScrollingEnabled(boolean verticalScrollingEnabled) {
        this.verticalScrollingEnabled = verticalScrollingEnabled;
    }
}
