/*
 * Base for camera backends: subclasses implement opening, configuring, capturing and video, while
 * the listener and preview are fixed at construction. Screenshots are handed to the preview,
 * falling back to the given bitmap when there is none.
 */
package com.lorvotix.intouch.features.cameramodule.camera.camera;

import android.graphics.Bitmap;

import com.lorvotix.intouch.features.cameramodule.CameraNotAvailableException;
import com.lorvotix.intouch.features.cameramodule.blur.ScreenshotProvider;
import com.lorvotix.intouch.features.cameramodule.camera.utils.Size;

abstract class CameraImpl implements ScreenshotProvider {
    /**
     * Set once in the constructor and shared with subclasses, which report camera events through
     * it.
     */
    protected final CameraListener mCameraListener;
    /**
     * May be null, so makeScreenShot checks it before use.
     */
    protected final PreviewImpl mPreview;

    CameraImpl(final CameraListener callback, final PreviewImpl preview) {
        mCameraListener = callback;
        mPreview = preview;
    }

    abstract void start() throws CameraNotAvailableException;

    abstract void stop();

    abstract void setFocus(final int focus);

    abstract void setShouldRecordAudio(final boolean shouldRecordAudio);

    abstract int getCameraImageRotation();

    abstract boolean isCameraOpened();

    abstract void setFacing(int facing);

    abstract void setFlash(int flash);

    abstract void setDisplayOrientation(int displayOrientation);

    /**
     * Does nothing here; only a subclass that overrides it honors the requested size.
     */
    public void setPreferredCaptureSize(final int expectedWidth, final int expectedHeight) {
    }

    /**
     * Empty by default, so auto-resume has no effect unless overridden.
     */
    public void autoResumeAfterPhotoWasTaken(final boolean isEnabled) {
    }

    abstract void setVideoQuality(final int videoCaptureQuality);

    abstract void startVideo(final String outputFilePath);

    abstract void endVideo();

    abstract void setMethod(final int method);

    abstract void captureImage();

    abstract void setZoom(final int level);

    abstract Size getPreviewResolution();

    abstract Size getCaptureResolution();

    @Override
    public Bitmap makeScreenShot(final Bitmap bitmapToDraw) {
        if (mPreview != null) {
            return mPreview.makeScreenShot(bitmapToDraw);
        }
        // With no preview, the caller's own bitmap reference is returned with nothing drawn on it.
        return bitmapToDraw;
    }
}
