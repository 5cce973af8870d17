/*
 * Renders a view into a quarter-size bitmap, optionally covers it with a tint colour, and blurs it
 * with the RenderScript intrinsic blur at radius 18. The constructor fixes the scaled size and
 * builds the canvas, RenderScript context, script and input allocation. Each blurBackground call
 * draws the view, copies the result into the input allocation and writes the blurred output into
 * the caller's bitmap. The output allocation is made on the first blur and then reused.
 */
package com.lorvotix.intouch.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import com.lorvotix.intouch.common.ui.widgets.drawee.BoundedDraweeView;

public class Blurrer {
    private final int scaledWidth;
    private final int scaledHeight;
    private final Bitmap bitmapToDrawView;
    private final RenderScript rs;
    private final ScriptIntrinsicBlur scriptBlur;
    private final Canvas canvas;
    private Allocation inAllocation;
    private Allocation outAllocation;
    private Paint tintPaint;

    private Blurrer(final Context ctx, final int measuredWidth, final int measuredHeight) {
        // The casts truncate, so a 402x201 measured view gives 100x50. A size that ends up zero
        // makes Bitmap.createBitmap throw, so the view must be measured first.
        scaledWidth = (int) (measuredWidth * 0.25f);
        scaledHeight = (int) (measuredHeight * 0.25f);

        bitmapToDrawView = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmapToDrawView);
        final Matrix matrix = new Matrix();
        // The 0.25 matrix lets view.draw work in full-size coordinates while drawing into the
        // small bitmap.
        matrix.preScale(0.25f, 0.25f);
        canvas.setMatrix(matrix);

        rs = RenderScript.create(ctx);
        scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptBlur.setRadius(18f);

        // Bound to bitmapToDrawView, so it must be refreshed with copyFrom before every blur.
        inAllocation = Allocation.createFromBitmap(rs, bitmapToDrawView);
        scriptBlur.setInput(inAllocation);
    }

    public Bitmap blurBackground(final View view, Bitmap outBitmap) {
        if (view != null) {
            view.draw(canvas);
            if (tintPaint != null) {
                canvas.save();
                // scale(4) cancels the 0.25 matrix, so a rectangle from 0,0 to the bitmap's own
                // size covers the whole 100x50 bitmap.
                canvas.scale(4.f, 4.f);
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), tintPaint);
                canvas.restore();
            }

            inAllocation.copyFrom(bitmapToDrawView);

            // Built from the first outBitmap and reused after that, so every later outBitmap must
            // be the same size; createBitmap returns one that fits.
            if (outAllocation == null) {
                outAllocation = Allocation.createFromBitmap(rs, outBitmap);
            }
            scriptBlur.forEach(outAllocation);
            outAllocation.copyTo(outBitmap);
        } else {
            // A null view yields a null result, and nothing is drawn or blurred.
            outBitmap = null;
        }

        return outBitmap;
    }

    public Bitmap blurBackground(final BoundedDraweeView view, Bitmap outBitmap) {
        if (view != null) {
            // Here save wraps the whole draw, so the tint's scale stays in effect until restore.
            // Additional painting is switched off only while this draw runs.
            canvas.save();
            view.enableAdditionalPainting(false);
            view.draw(canvas);
            if (tintPaint != null) {
                canvas.scale(4.f, 4.f);
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), tintPaint);
            }
            view.enableAdditionalPainting(true);
            canvas.restore();

            inAllocation.copyFrom(bitmapToDrawView);

            if (outAllocation == null) {
                outAllocation = Allocation.createFromBitmap(rs, outBitmap);
            }
            scriptBlur.forEach(outAllocation);
            outAllocation.copyTo(outBitmap);
        } else {
            outBitmap = null;
        }

        return outBitmap;
    }

    public static Blurrer createForView(final View view) {
        return new Blurrer(view.getContext().getApplicationContext(), view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Frees the RenderScript context, script and allocations; the blurrer can't be used after it.
     */
    public void destroy() {
        inAllocation.destroy();
        if (outAllocation != null) {
            outAllocation.destroy();
        }
        scriptBlur.destroy();
        rs.destroy();
    }

    public Bitmap createBitmap() {
        return Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
    }

    public void setTintColor(final int color) {
        // Zero clears the tint. Any other value creates a paint, including a non-zero colour whose
        // alpha is zero.
        if (color == 0) {
            tintPaint = null;
        } else {
            tintPaint = new Paint();
            tintPaint.setColor(color);
        }
    }
}
