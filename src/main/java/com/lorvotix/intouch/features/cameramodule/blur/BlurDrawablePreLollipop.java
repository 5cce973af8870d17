/*
 * Refreshes the blur about every 16 ms by reposting itself on a Handler tied to the constructing
 * thread's Looper; used below API 21.
 */
package com.lorvotix.intouch.features.cameramodule.blur;

import android.content.Context;
import android.os.Handler;

/**
 * Periodic redraw implemented via {@link Handler} and {@link Runnable#run()} calls.
 */
public class BlurDrawablePreLollipop extends AbstractBlurDrawable {

    private final Handler innerHandler;

    public BlurDrawablePreLollipop(Context context, ScreenshotProvider screenshotProvider) {
        super(context, screenshotProvider);
        this.innerHandler = new Handler();
    }

    @Override
    public void start() {
        // Start drawing only if not already running
        if (!isRunning) {
            isRunning = true;
            // Invalidates at once so the current frame is drawn before the first delayed refresh
            // runs.
            invalidateSelf();
            innerHandler.postDelayed(this, 16);
        }
    }

    @Override
    public void stop() {
        isRunning = false;
        // Clears every callback and message on this handler, which only this drawable posts to,
        // ending the repost loop.
        innerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        super.run();
        // Reposts unconditionally; only stop removing the callbacks ends the loop.
        innerHandler.postDelayed(this, 16);
    }

}
