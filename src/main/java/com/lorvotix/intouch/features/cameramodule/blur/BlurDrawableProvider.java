/*
 * Picks the blur drawable for the running API level: the scheduleSelf-based one on API 21 and
 * later, the Handler-based one below.
 */
package com.lorvotix.intouch.features.cameramodule.blur;

import android.content.Context;
import android.os.Build;

public class BlurDrawableProvider {
    public static AbstractBlurDrawable get(Context context, ScreenshotProvider screenshotProvider) {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new BlurDrawableLollipop(context, screenshotProvider) :
                new BlurDrawablePreLollipop(context, screenshotProvider);
    }
}
