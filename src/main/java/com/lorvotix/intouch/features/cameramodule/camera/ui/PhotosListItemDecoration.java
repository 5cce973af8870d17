/*
 * Sets horizontal spacing for RecyclerView items. The first item gets its own left margin and the
 * last item its own right margin. The gap between neighbours is split so each side contributes
 * half of it.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PhotosListItemDecoration extends RecyclerView.ItemDecoration {

    private final int offsetBetweenItems;
    private final int offsetForFirstItem;
    private final int offsetForLastItem;

    public PhotosListItemDecoration(int offsetForFirstItem, int offsetBetweenItems, int offsetForLastItem) {
        this.offsetForFirstItem = offsetForFirstItem;
        // Halved because both neighbours add it. With 16, each side gets 8 and the gap is 16; with
        // an odd 15, integer division gives 7 and the gap is 14.
        this.offsetBetweenItems = (int) (offsetBetweenItems / 2);
        this.offsetForLastItem = offsetForLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call resets all four offsets to 0, so top and bottom stay 0 and only left and
        // right are set below.
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        // With a single item only this branch runs, so that item's right side gets the half gap
        // rather than offsetForLastItem.
        if (itemPosition == 0) {
            outRect.left = offsetForFirstItem;
            outRect.right = offsetBetweenItems;
        } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.left = offsetBetweenItems;
            outRect.right = offsetForLastItem;
        } else {
            outRect.left = offsetBetweenItems;
            outRect.right = offsetBetweenItems;
        }
    }
}
