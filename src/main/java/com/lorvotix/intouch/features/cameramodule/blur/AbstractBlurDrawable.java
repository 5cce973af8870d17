/*
 * Draws a blurred, scaled-down snapshot of the screen stretched over the drawable's bounds.
 * setBounds allocates a small input bitmap 100 pixels wide with the bounds' aspect ratio, plus an
 * output bitmap of the same size. run asks the ScreenshotProvider to fill the input, blurs it into
 * the output through RenderScript, and invalidates so draw paints the output into dstRect.
 * Subclasses supply start, stop and the repeated scheduling of run. destroy releases the
 * RenderScript objects and belongs after the last run.
 */
package com.lorvotix.intouch.features.cameramodule.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

/**
 * Drawable which draws blurred screen snapshot.
 */
public abstract class AbstractBlurDrawable extends Drawable implements Animatable, Runnable {

    private final Paint paint;
    private final InternalBlurrer blurrer;

    /**
     * srcRect covers the whole small output bitmap and dstRect the drawable's bounds, so drawing
     * scales the blurred image up to fill them.
     */
    private final Rect srcRect;
    private final Rect dstRect;

    // Input bitmap
    private Bitmap screenshotBitmap;
    // Output bitmap
    private Bitmap blurredBitmap;

    private final ScreenshotProvider screenshotProvider;

    /**
     * Mirrors the paint's alpha so setAlpha can skip unchanged values and getOpacity can answer
     * without reading the paint.
     */
    private int currentAlpha = 255;

    /**
     * Written by the subclasses' start and stop; nothing in this class reads it.
     */
    protected boolean isRunning;

    public AbstractBlurDrawable(Context context, ScreenshotProvider screenshotProvider) {
        super();
        this.screenshotProvider = screenshotProvider;
        paint = new Paint();
        blurrer = InternalBlurrer.createForBitmap(context.getApplicationContext());
        srcRect = new Rect();
        dstRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until setBounds has allocated the bitmaps; before the first run the
        // output holds no blurred content yet.
        if (blurredBitmap != null) {
            canvas.drawBitmap(blurredBitmap, srcRect, dstRect, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Do it only if alpha value has changed
        if (currentAlpha != alpha) {
            paint.setAlpha(alpha);
            currentAlpha = alpha;
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return currentAlpha == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void run() {
        // If input bitmap is not null - update screen snapshot and blur
        if (screenshotBitmap != null) {
            // The returned bitmap is ignored, so the provider has to write into the bitmap it is
            // given.
            screenshotProvider.makeScreenShot(screenshotBitmap);
            blurrer.blurBitmap(screenshotBitmap, blurredBitmap);
            // Requests a redraw so draw shows the freshly blurred frame.
            invalidateSelf();
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        dstRect.set(left, top, right, bottom);

        // Scale input and output bitmaps
        if (screenshotBitmap == null && right > left) {
            // Example: bounds 1080 wide by 1920 high give ar 1.7778, so the input is 100 x 178;
            // the height is clamped to at least 1, so zero-height bounds give 100 x 1.
            float ar = (float) (bottom - top) / (right - left);
            screenshotBitmap = Bitmap.createBitmap(100, Math.max(1, Math.round(100 * ar)), Bitmap.Config.ARGB_8888);
        }
        // The output copies the input's size, so the blur's input and output allocations have the
        // same dimensions.
        if (blurredBitmap == null && screenshotBitmap != null) {
            blurredBitmap = Bitmap.createBitmap(screenshotBitmap.getWidth(), screenshotBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            srcRect.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
        }
        super.setBounds(left, top, right, bottom);
    }

    /**
     * Frees the blur's RenderScript resources once the drawable is stopped for good.
     */
    public void destroy() {
        blurrer.destroy();
    }

    /**
     * Holds one RenderScript context and blur script; the allocations are built on the first blur
     * and reused, so later calls need bitmaps of the same size and config.
     */
    private static final class InternalBlurrer {

        private final RenderScript rs;
        private final ScriptIntrinsicBlur scriptBlur;
        private Allocation inAllocation;
        private Allocation outAllocation;

        private InternalBlurrer(Context context) {
            rs = RenderScript.create(context);
            scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The radius is in pixels of the 100-pixel-wide input, so the visible blur grows when
            // the result is stretched over the bounds.
            scriptBlur.setRadius(8f);
        }

        static InternalBlurrer createForBitmap(Context context) {
            // Narrows to the application context again, so an Activity context is never the one
            // handed to RenderScript.
            return new InternalBlurrer(context.getApplicationContext());
        }

        Bitmap blurBitmap(Bitmap inBitmap, Bitmap outBitmap) {
            // The first call binds the input allocation to the script; later calls only copy new
            // pixels into that same allocation.
            if (inAllocation == null) {
                inAllocation = Allocation.createFromBitmap(rs, inBitmap);
                scriptBlur.setInput(inAllocation);
            } else {
                inAllocation.copyFrom(inBitmap);
            }
            // The output allocation is built from the first outBitmap only; later calls copy the
            // result into whichever bitmap they pass.
            if (outAllocation == null) {
                outAllocation = Allocation.createFromBitmap(rs, outBitmap);
            }
            // Runs the blur from the bound input into outAllocation, then copies the result back
            // into the Java bitmap.
            scriptBlur.forEach(outAllocation);
            outAllocation.copyTo(outBitmap);

            return outBitmap;
        }

        void destroy() {
            // The allocations stay null if no blur ever ran, so they are only destroyed when
            // present.
            if (inAllocation != null) {
                inAllocation.destroy();
            }
            if (outAllocation != null) {
                outAllocation.destroy();
            }
            scriptBlur.destroy();
            rs.destroy();
        }
    }
}
