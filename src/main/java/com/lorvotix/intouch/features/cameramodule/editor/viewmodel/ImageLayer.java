/*
 * Supplies fixed scale limits of 0.5 to 10 and a starting scale of 1.5 to the Layer base class,
 * keeping its reset unchanged.
 */
package com.lorvotix.intouch.features.cameramodule.editor.viewmodel;

public class ImageLayer extends Layer {
    @Override
    protected void reset() {
        super.reset();
    }

    @Override
    protected float getMaxScale() {
        return 10;
    }

    @Override
    protected float getMinScale() {
        return 0.5f;
    }

    @Override
    public float initialScale() {
        return 1.5f;
    }
}
