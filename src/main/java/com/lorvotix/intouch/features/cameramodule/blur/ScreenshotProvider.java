/*
 * Fills a supplied bitmap with screen pixels for the blur drawables to blur.
 */
package com.lorvotix.intouch.features.cameramodule.blur;

import android.graphics.Bitmap;

public interface ScreenshotProvider {
    Bitmap makeScreenShot(Bitmap bitmap);
}
