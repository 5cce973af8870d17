package com.lorvotix.intouch.features.cameramodule.editor.widget.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.Layer;

/**
 * A sticker on the motion view. Its content (getWidth x getHeight pixels) is drawn through a
 * matrix made from its layer: scaled, turned around its centre and moved to the layer's centre on
 * the canvas.
 */
public abstract class MotionEntity {
    protected final Layer layer;
    protected final Matrix matrix = new Matrix();
    protected final int canvasWidth;
    protected final int canvasHeight;
    /**
     * Scale that gives the content a sensible size on this canvas at the layer's scale 1.
     */
    protected float holyScale = 1f;

    private boolean visible = true;
    private boolean selected;

    protected MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public Layer getLayer() {
        return layer;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the content in its own coordinates, (0, 0) to (getWidth, getHeight).
     */
    protected abstract void drawContent(Canvas canvas, Paint drawingPaint);

    public void release() {
    }

    public Matrix getMatrix() {
        updateMatrix();
        return matrix;
    }

    protected void updateMatrix() {
        final float scale = layer.getScale() * holyScale;
        matrix.reset();
        matrix.postTranslate(-getWidth() / 2f, -getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(layer.getRotationInDegrees());
        matrix.postTranslate(layer.getX() * canvasWidth, layer.getY() * canvasHeight);
    }

    /**
     * Draws the entity onto a canvas of the size it was made for; nothing while hidden.
     */
    public void draw(Canvas canvas, Paint drawingPaint) {
        if (!visible) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, drawingPaint);
        canvas.restore();
    }

    /**
     * Outlines the entity, as the motion view marks the selected one.
     */
    public void drawSelection(Canvas canvas, Paint borderPaint) {
        if (!visible) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        canvas.restore();
    }

    public PointF absoluteCenter() {
        return new PointF(layer.getX() * canvasWidth, layer.getY() * canvasHeight);
    }

    public void moveCenterTo(PointF center) {
        if (canvasWidth == 0 || canvasHeight == 0) {
            return;
        }
        layer.setX(center.x / canvasWidth);
        layer.setY(center.y / canvasHeight);
    }

    public void moveToCanvasCenter() {
        moveCenterTo(new PointF(canvasWidth / 2f, canvasHeight / 2f));
    }

    /**
     * Moves by pixels of the canvas.
     */
    public void moveBy(float dx, float dy) {
        if (canvasWidth == 0 || canvasHeight == 0) {
            return;
        }
        layer.postTranslate(dx / canvasWidth, dy / canvasHeight);
    }

    /**
     * Whether a canvas point falls on the entity's content, turned and scaled as drawn.
     */
    public boolean pointInLayerRect(PointF point) {
        updateMatrix();
        final Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        final float[] xy = {point.x, point.y};
        inverse.mapPoints(xy);
        return new RectF(0, 0, getWidth(), getHeight()).contains(xy[0], xy[1]);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
