/*
 * Image view that keeps its own clip rectangle, myBounds, and uses it both to clip the view and to
 * size its drawable. onMeasure derives the rectangle from the measured height, the on-screen top
 * offset and a height fraction read from XML. The edge setters and adjustBottomOffset then move
 * its edges, and each goes through clipSelf, which applies the clip only when self-clipping is on
 * and can post a redraw. onDraw paints an optional filled outline behind the image, then a blurred
 * strip stretched over myBounds.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.blur.Blurrer;

public class BoundedDraweeView extends RippleSupportDraweeView {

    private static final int ALPHA_ADDITION_VALUE = 40;
    /**
     * Live clip rectangle shared by measuring, the setters, getClippedBounds and onDraw. It also
     * serves as scratch output for getGlobalVisibleRect before onMeasure overwrites it.
     */
    private final Rect myBounds = new Rect();
    private final Point point = new Point();
    private float heightPercent;
    private int additionBottomValue;
    private Path initialBounds;
    private Paint paintInitialBounds;
    private Paint blurredBitmapPaint;
    private Blurrer blurrer;
    private int blurredBitmapAlpha;
    private Bitmap blurredBitmap;
    private Rect blurredImageRect;
    private boolean enableClipBounds = false;
    private boolean enableClipDrawable = true;
    private boolean additionalPaintingEnabled = true;

    public BoundedDraweeView(Context context) {
        super(context);

        initWithAttrs(context, null, 0);
    }

    public BoundedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWithAttrs(context, attrs, 0);
    }

    public BoundedDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initWithAttrs(context, attrs, defStyleAttr);
    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoundedDraweeView, defStyle, 0);
            // The fraction is raised by 0.1 and capped at 1. An XML value of 0.5 gives 0.6, while
            // the default 1.0, or anything from 0.9 up, gives 1.0.
            heightPercent = array.getFloat(0, 1.0f);
            heightPercent += 0.1f;

            heightPercent = Math.min(1.0f, heightPercent);

            array.recycle();
        } else {
            heightPercent = 1.0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.getGlobalVisibleRect(myBounds, point);

        // For a measured height of 1000, a global offset of 200 and a fraction of 0.6, the bottom
        // is round(1200 * 0.6) = 720.
        int bottom = Math.round((getMeasuredHeight() + point.y) * heightPercent);
        // additionBottomValue is the gap between the fraction and the fraction less 0.1. In the
        // same example, round(1200 * 0.5) = 600, which leaves 120. A fraction of exactly 0.1 gives
        // 0.
        float addBottomOffset = Math.max(0.0f, heightPercent - 0.1f);

        if (addBottomOffset > 0.0f) {
            additionBottomValue = bottom - Math.round((getMeasuredHeight() + point.y) * addBottomOffset);
        } else {
            additionBottomValue = 0;
        }

        myBounds.set(0, 0, getMeasuredWidth(), bottom);
        clipSelf(false);
    }

    public void adjustBottomOffset(int value) {
        // Adds to the current bottom instead of setting it, so calls accumulate. With
        // additionBottomValue at 120, two calls with value 0 move the bottom down by 240.
        myBounds.bottom += additionBottomValue + value;
        clipSelf(true);
    }

    public void setBottomOffset(int value) {
        setBottomOffset(value, true);
    }

    public void setBottomOffset(int value, boolean invalidateAfter) {
        // Unchanged values skip both the clip and the redraw; each edge setter below uses the same
        // guard.
        if (myBounds.bottom != value) {
            myBounds.bottom = value;
            clipSelf(invalidateAfter);
        }
    }

    public void setTopOffset(int value) {
        setTopOffset(value, true);
    }

    public void setTopOffset(int value, boolean invalidateAfter) {
        if (myBounds.top != value) {
            myBounds.top = value;
            clipSelf(invalidateAfter);
        }
    }

    public void setLeftOffset(int value) {
        setLeftOffset(value, true);
    }

    public void setLeftOffset(int value, boolean invalidateAfter) {
        if (myBounds.left != value) {
            myBounds.left = value;
            clipSelf(invalidateAfter);
        }
    }

    public void setRightOffset(int value) {
        setRightOffset(value, true);
    }

    public void setRightOffset(int value, boolean invalidateAfter) {
        if (myBounds.right != value) {
            myBounds.right = value;
            clipSelf(invalidateAfter);
        }
    }

    public Rect getClippedBounds() {
        // Returns the live rectangle itself, so a caller's edits change what onDraw uses without
        // clipping or redrawing.
        return myBounds;
    }

    private void clipSelf(boolean andInvalidate) {
        if (enableClipBounds) {
            setClipBounds(myBounds);
        }

        if (andInvalidate) {
            postInvalidateOnAnimation();
        }
    }

    public void setInitialBounds(float left, float top, float right, float bottom, int radius, int boundsFillColor) {
        if (initialBounds == null) {
            initialBounds = new Path();
        } else {
            initialBounds.reset();
        }

        // Radius 0 gives a sharp rectangle. Otherwise the float-coordinate addRoundRect overload,
        // which exists only from Lollipop on, is used there, and older versions go through a
        // RectF.
        if (radius == 0) {
            initialBounds.addRect(left, top, right, bottom, Path.Direction.CCW);
        } else {
            if (CommonUtils.isLollipop()) {
                initialBounds.addRoundRect(left, top, right, bottom, (float)radius, (float)radius, Path.Direction.CCW);
            } else {
                initialBounds.addRoundRect(new RectF(left, top, right, bottom), radius, radius, Path.Direction.CCW);
            }
        }

        if (paintInitialBounds == null) {
            paintInitialBounds = new Paint();
        }

        paintInitialBounds.setColor(boundsFillColor);
    }

    public void setInitialBoundsPaintColor(int color) {
        if (paintInitialBounds != null) {
            paintInitialBounds.setColor(color);
        }
    }

    public void enableSelfClipping(boolean enable) {
        enableClipBounds = enable;

        // Disabling resets the clip to the full measured size. Enabling applies nothing at once;
        // myBounds takes effect at the next clipSelf call.
        if (!enable) {
            setClipBounds(noClippingRect());
        }
    }

    public void enableClipDrawable(boolean enable) {
        enableClipDrawable = enable;

        if (!enable && getDrawable() != null) {
            getDrawable().setBounds(noClippingRect());
        }
    }

    private Rect noClippingRect() {
        return new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setBlurredBitmapAlpha(final int alpha) {
        // The internal step reads myBounds and the view's size, so before the first measure it is
        // passed to WidgetUtils.waitForMeasuring as a callback.
        if ((this.getMeasuredWidth() == 0) || (this.getMeasuredHeight() == 0)) {
            WidgetUtils.waitForMeasuring(BoundedDraweeView.this, () -> setBlurredBitmapAlphaInternal(alpha));
        } else {
            setBlurredBitmapAlphaInternal(alpha);
        }
    }

    private void setBlurredBitmapAlphaInternal(int alpha) {
        // The blur helper, the paint and the source rectangle are created together on first use.
        if (blurrer == null) {
            blurrer = Blurrer.createForView(this);
            blurredBitmapPaint = new Paint();
            blurredBitmapPaint.setAntiAlias(false);
            blurredImageRect = new Rect();
        }

        // Stores the requested alpha, not the adjusted one. Because it starts at 0, a first call
        // with 0 does nothing.
        if (blurredBitmapAlpha != alpha) {
            blurredBitmapAlpha = alpha;

            if (blurredBitmap == null) {
                blurredBitmap = blurrer.createBitmap();
            }

            // The bitmap is allocated once and passed back in on later calls; the value returned
            // here replaces it.
            blurredBitmap = blurrer.blurBackground(this, blurredBitmap);

            if (blurredBitmap != null) {
                // The source strip spans the bitmap's width and a quarter of the clip height, so a
                // 720-pixel-high myBounds samples 180 rows.
                blurredImageRect.set(0, 0, blurredBitmap.getWidth(), (int) (myBounds.height() * 0.25f));
            }

            alpha = adjustAlpha(alpha);

            blurredBitmapPaint.setAlpha(alpha);
            postInvalidateOnAnimation();
        }
    }

    private static int adjustAlpha(int alpha) {
        // Raises alpha by 40 and caps it at 255: 100 becomes 140, and 230 becomes 255.
        return (alpha + ALPHA_ADDITION_VALUE < 255) ? alpha + ALPHA_ADDITION_VALUE : 255;
    }

    public void enableAdditionalPainting(boolean enable) {
        additionalPaintingEnabled = enable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (additionalPaintingEnabled) {
            // The outline is drawn before the image so the image covers it, and only while
            // self-clipping is off.
            if (!enableClipBounds && initialBounds != null) {
                canvas.drawPath(initialBounds, paintInitialBounds);
            }
        }

        Rect bounds = myBounds;

        if (enableClipDrawable) {
            Drawable drawable = getDrawable();

            if (drawable != null) {
                // The drawable is sized to myBounds before super draws it, so the image follows
                // the clip rectangle even without view clipping.
                drawable.setBounds(bounds);
            }
        }

        super.onDraw(canvas);


        if (additionalPaintingEnabled) {
            //Draw blurred rect in any case
            if (blurredBitmap != null && blurredBitmapAlpha != 0) {
                // Drawn after the image, so the sampled strip overlays it.
                canvas.drawBitmap(blurredBitmap, blurredImageRect, bounds, blurredBitmapPaint);
            }
        }
    }
}
