package com.lorvotix.intouch.features.cameramodule.editor.viewmodel;

/**
 * A text sticker: its text and font on top of the layer's position.
 */
public class TextLayer extends Layer {
    private String text;
    private Font font;

    @Override
    protected float getMaxScale() {
        return 3f;
    }

    @Override
    protected float getMinScale() {
        return 0.3f;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
