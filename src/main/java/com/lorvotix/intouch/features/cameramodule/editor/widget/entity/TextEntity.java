package com.lorvotix.intouch.features.cameramodule.editor.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lorvotix.intouch.features.cameramodule.editor.utils.BitmapHelper;
import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.TextLayer;

/**
 * A text sticker. Its text is laid out (centred, wrapped at nine tenths of the canvas width) into
 * a bitmap, made again by updateEntity whenever the text or colour changes.
 */
public class TextEntity extends MotionEntity {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    /**
     * @param typeface the text's typeface; null for the default one
     */
    public TextEntity(TextLayer textLayer, int canvasWidth, int canvasHeight, Typeface typeface) {
        super(textLayer, canvasWidth, canvasHeight);
        textPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT_BOLD);
        updateEntity();
    }

    @Override
    public TextLayer getLayer() {
        return (TextLayer) layer;
    }

    /**
     * Lays the text out again with the layer's current text and font.
     */
    public void updateEntity() {
        final TextLayer textLayer = getLayer();
        final String text = textLayer.getText() != null ? textLayer.getText() : "";
        textPaint.setColor(textLayer.getFont().getColor());
        textPaint.setTextSize(Math.max(1f, textLayer.getFont().getSize() * canvasWidth));

        final int maxWidth = Math.max(1, Math.round(canvasWidth * 0.9f));
        final int textWidth = Math.max(1, Math.min(maxWidth, (int) Math.ceil(widestLine(text))));
        final StaticLayout layout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        final int height = Math.max(1, layout.getHeight());

        final Bitmap newBitmap = Bitmap.createBitmap(textWidth, height, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(newBitmap));
        if (BitmapHelper.isValid(bitmap)) {
            bitmap.recycle();
        }
        bitmap = newBitmap;
    }

    private float widestLine(String text) {
        float widest = 0f;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        return widest;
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
