package com.lorvotix.intouch.features.cameramodule.editor.viewmodel;

/**
 * Colour and size of a text sticker. The size is a share of the picture's width, so the text keeps
 * its proportion on any screen and in the saved image.
 */
public class Font {
    private int color;
    private float size;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
