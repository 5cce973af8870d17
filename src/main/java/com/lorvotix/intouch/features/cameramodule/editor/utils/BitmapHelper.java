/*
 * Reports whether a bitmap is usable, meaning non-null and not recycled.
 */
package com.lorvotix.intouch.features.cameramodule.editor.utils;

import android.graphics.Bitmap;

public class BitmapHelper {
    public static boolean isValid(Bitmap bitmap) {
        return (bitmap != null) && (!bitmap.isRecycled());
    }
}
