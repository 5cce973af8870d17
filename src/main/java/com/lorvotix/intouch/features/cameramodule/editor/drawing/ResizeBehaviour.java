/*
 * Three named choices for resize behaviour: clear, fit to x and y, or crop.
 */
package com.lorvotix.intouch.features.cameramodule.editor.drawing;

public enum ResizeBehaviour {
    CLEAR,
    FIT_XY,
    CROP
}
