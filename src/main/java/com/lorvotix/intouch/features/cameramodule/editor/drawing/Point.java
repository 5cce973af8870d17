package com.lorvotix.intouch.features.cameramodule.editor.drawing;

import java.io.Serializable;

/**
 * One touch position of a drawn stroke, in the drawing view's pixels.
 */
public class Point implements Serializable {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
