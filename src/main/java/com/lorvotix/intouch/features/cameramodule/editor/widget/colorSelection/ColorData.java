package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

/**
 * One colour of a palette and whether it is the chosen one.
 */
public class ColorData {
    final int color;
    boolean isChecked;

    ColorData(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
