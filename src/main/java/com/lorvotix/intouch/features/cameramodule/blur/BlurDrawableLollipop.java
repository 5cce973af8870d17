/*
 * Refreshes the blur about every 16 ms by scheduling itself through the Drawable callback;
 * BlurDrawableProvider picks it on API 21 and later.
 */
package com.lorvotix.intouch.features.cameramodule.blur;

import android.content.Context;
import android.os.SystemClock;

public class BlurDrawableLollipop extends AbstractBlurDrawable {

    public BlurDrawableLollipop(Context context, ScreenshotProvider screenshotProvider) {
        super(context, screenshotProvider);
    }

    @Override
    public void start() {
        // Start drawing only if not already running
        if (!isRunning) {
            isRunning = true;
            // scheduleSelf goes through the Drawable's Callback; with no callback attached nothing
            // is scheduled and run never fires.
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void stop() {
        unscheduleSelf(this);
        isRunning = false;
    }

    @Override
    public void run() {
        // Drops any pending copy of this runnable first so only one refresh stays queued after
        // this one reschedules.
        unscheduleSelf(this);
        super.run();
        scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

}
