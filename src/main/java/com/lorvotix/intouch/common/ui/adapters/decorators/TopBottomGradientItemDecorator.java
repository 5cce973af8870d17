package com.lorvotix.intouch.common.ui.adapters.decorators;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/**
 * <p>
 * Overlay {@link RecyclerView.ItemDecoration} item view decorator,
 * drawing white-to-transparent gradient borders at the top and bottom of
 * the visible part of {@link RecyclerView}.
 * </p>
 * <p>
 * The bottom gradient shader and both rectangles are only rebuilt when the canvas height changes.
 * </p>
 */

public class TopBottomGradientItemDecorator extends RecyclerView.ItemDecoration {
    private final int colorStart = Color.WHITE;
    private final int colorEnd = Color.TRANSPARENT;

    private final int gradientBoxHeight;
    private final Paint paintGradientTop;
    private final Paint paintGradientBottom;
    private final int topCornersRadius;
    private final int bottomCornersRadius;

    /**
     * Starts at 0, so the first draw with a nonzero canvas builds the bottom shader and both
     * rectangles.
     */
    private int oldCanvasHeight;
    private final RectF topRect;
    private final RectF bottomRect;

    /**
     * If corners radius are passed, rounded rectangle will be drawn instead of plain rectangle,
     * parameter * 2 - as ellipse's diameter.
     */
    public TopBottomGradientItemDecorator(int topCornersRadius, int bottomCornersRadius) {
        // 32dp converted with the system display metrics, e.g. 64px at density 2.0.
        gradientBoxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().getDisplayMetrics());

        paintGradientTop = new Paint();
        // The top gradient spans y 0 to the box height whatever the canvas height, so it is built
        // once here.
        paintGradientTop.setShader(new LinearGradient(0f, 0f, 0f, gradientBoxHeight, colorStart, colorEnd, Shader.TileMode.CLAMP));

        paintGradientBottom = new Paint();

        this.topCornersRadius = topCornersRadius;
        this.bottomCornersRadius = bottomCornersRadius;

        topRect = new RectF();
        bottomRect = new RectF();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no adapter or at most one item, no fade is drawn.
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 1) return;

        final int width = c.getWidth();
        final int height = c.getHeight();
        if (oldCanvasHeight != height) {
            // The colors are reversed from the top gradient, so both fades are opaque at the outer
            // edge and clear toward the middle.
            paintGradientBottom.setShader(new LinearGradient(0f, height - gradientBoxHeight, 0f, height, colorEnd, colorStart, Shader.TileMode.CLAMP));

            oldCanvasHeight = height;

            // Width is picked up only when the height changes; a width change alone keeps the old
            // rectangles.
            topRect.set(0, 0, width, gradientBoxHeight);
            bottomRect.set(0, height - gradientBoxHeight, width, height);
        }

        // A radius of 0 means a plain rectangle; any other value is used for both corner radii.
        if (topCornersRadius != 0) {
            c.drawRoundRect(topRect, topCornersRadius, topCornersRadius, paintGradientTop);
        } else {
            c.drawRect(topRect, paintGradientTop);
        }

        if (bottomCornersRadius != 0) {
            c.drawRoundRect(bottomRect, bottomCornersRadius, bottomCornersRadius, paintGradientBottom);
        } else {
            c.drawRect(bottomRect, paintGradientBottom);
        }
    }
}
