package com.lorvotix.intouch.features.cameramodule.editor.viewmodel;

/**
 * Where a sticker stands on the picture: its centre (as a share of the picture's width and
 * height), its scale and its rotation. Subclasses set the scale limits.
 */
public class Layer {
    /**
     * Centre, 0 to 1 of the canvas width and height.
     */
    private float x;
    private float y;
    private float scale;
    private float rotationInDegrees;

    public Layer() {
        reset();
    }

    protected void reset() {
        x = 0.5f;
        y = 0.5f;
        rotationInDegrees = 0f;
        scale = initialScale();
    }

    protected float getMaxScale() {
        return 4f;
    }

    protected float getMinScale() {
        return 0.2f;
    }

    public float initialScale() {
        return 1f;
    }

    /**
     * Multiplies the scale, kept between the layer's limits.
     */
    public void postScale(float scaleFactor) {
        scale = Math.max(getMinScale(), Math.min(getMaxScale(), scale * scaleFactor));
    }

    public void postRotate(float degrees) {
        rotationInDegrees = (rotationInDegrees + degrees) % 360f;
    }

    /**
     * Moves the centre by a share of the canvas size.
     */
    public void postTranslate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }
}
