package com.lorvotix.intouch.features.cameramodule.camera.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.lorvotix.intouch.features.cameramodule.blur.ScreenshotProvider;

/**
 * The view the camera draws its preview frames into. The camera starts its preview once the
 * surface is ready, and is told again when the surface changes.
 */
abstract class PreviewImpl implements ScreenshotProvider {

    interface Callback {
        void onSurfaceChanged();
    }

    private Callback callback;
    private int width;
    private int height;

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    abstract View getView();

    /**
     * Null until the surface exists.
     */
    abstract SurfaceTexture getSurfaceTexture();

    abstract boolean isReady();

    protected void dispatchSurfaceChanged() {
        if (callback != null) {
            callback.onSurfaceChanged();
        }
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    /**
     * Draws the latest preview frame into the given bitmap, scaled to its size.
     */
    @Override
    public abstract Bitmap makeScreenShot(Bitmap bitmap);
}
