package com.lorvotix.intouch.features.cameramodule.editor.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorvotix.intouch.features.cameramodule.editor.utils.BitmapHelper;
import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.Layer;

/**
 * A picture sticker. At the layer's scale 1 its longer side takes a fifth of the canvas width.
 */
public class ImageEntity extends MotionEntity {
    private Bitmap bitmap;

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
        final int side = Math.max(getWidth(), getHeight());
        if (side > 0 && canvasWidth > 0) {
            holyScale = canvasWidth * 0.2f / side;
        }
    }

    @Override
    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    @Override
    protected void drawContent(Canvas canvas, Paint drawingPaint) {
        if (BitmapHelper.isValid(bitmap)) {
            canvas.drawBitmap(bitmap, 0, 0, drawingPaint);
        }
    }

    @Override
    public void release() {
        if (BitmapHelper.isValid(bitmap)) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
