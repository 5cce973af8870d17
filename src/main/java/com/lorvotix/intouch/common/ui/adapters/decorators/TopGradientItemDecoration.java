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
 * drawing a gradient border at the top of the visible part of {@link RecyclerView},
 * optionally shifted down by an additional offset.
 * </p>
 * <p>
 * Colors can be user-defined during instantiation and are used as
 * {@link android.graphics.LinearGradient} startColor and endColor respectively.
 * </p>
 */

public class TopGradientItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paintGradientTop = new Paint();

    private final int gradientBoxHeight;
    private final int topCornersRadius;
    private final int additionalOffsetFromTop;

    private final RectF topRect;

    public TopGradientItemDecoration(int additionalOffsetFromTop) {
        // Defaults are white fading to transparent, 32dp tall via system metrics, with square
        // corners.
        this(Color.WHITE, Color.TRANSPARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().getDisplayMetrics()),
                0, additionalOffsetFromTop);
    }

    /**
     * If corners radius are passed, rounded rectangle will be drawn instead of plain rectangle,
     * parameter * 2 - as ellipse's diameter.
     */
    public TopGradientItemDecoration(int colorStart,
                                     int colorEnd,
                                     int gradientBoxHeight,
                                     int cornersRadius,
                                     int additionalOffsetFromTop) {
        // The shader uses absolute coordinates that never depend on the canvas size, so it is
        // built once. Example: offset 100 and box 64 fade from y 100 to 164.
        paintGradientTop.setShader(new LinearGradient(0f, additionalOffsetFromTop, 0f,
                additionalOffsetFromTop + gradientBoxHeight, colorStart, colorEnd, Shader.TileMode.CLAMP));

        this.gradientBoxHeight = gradientBoxHeight;
        this.topCornersRadius = cornersRadius;
        this.additionalOffsetFromTop = additionalOffsetFromTop;

        topRect = new RectF();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no adapter or at most one item, nothing is drawn.
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 1) return;

        final int width = c.getWidth();
        if (topRect.right != width) {
            // The rectangle must match the shader's span; otherwise the clamped end colors fill
            // the rest.
            topRect.set(0, additionalOffsetFromTop, width, additionalOffsetFromTop + gradientBoxHeight);
        }

        // A radius of 0 means a plain rectangle; any other value is used for both corner radii.
        if (topCornersRadius != 0) {
            c.drawRoundRect(topRect, topCornersRadius, topCornersRadius, paintGradientTop);
        } else {
            c.drawRect(topRect, paintGradientTop);
        }
    }
}
