package com.lorvotix.intouch.common.ui.adapters.decorators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line between the items of a vertical list: it leaves a gap of the line height below
 * every item but the last and draws the line in that gap, starting at the left offset (e.g. past
 * an icon column) and reaching the right edge.
 */
public class SpaceLineItemDecoration extends RecyclerView.ItemDecoration {
    private final int lineHeight;
    private final int leftOffset;
    private final Paint paint = new Paint();
    private final int baseAlpha;

    public SpaceLineItemDecoration(int lineHeight, int leftOffset, @ColorInt int color) {
        this.lineHeight = lineHeight;
        this.leftOffset = leftOffset;
        paint.setColor(color);
        this.baseAlpha = android.graphics.Color.alpha(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = lineHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + leftOffset;
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The line follows the item while it moves or fades in an animation.
            final int top = child.getBottom() + Math.round(child.getTranslationY());
            paint.setAlpha(Math.round(255 * child.getAlpha()) * baseAlpha / 255);
            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
