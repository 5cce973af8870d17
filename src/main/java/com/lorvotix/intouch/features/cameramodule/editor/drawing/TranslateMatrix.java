/*
 * A Matrix that is set to a translation by dx, dy when it is constructed.
 */
package com.lorvotix.intouch.features.cameramodule.editor.drawing;

import android.graphics.Matrix;

class TranslateMatrix extends Matrix {

    TranslateMatrix(float dx, float dy) {
        setTranslate(dx, dy);
    }
}
