/*
 * Wraps an optional Fresco ControllerListener and forwards each image-loading callback to it
 * unchanged, so one instance can be passed even when nothing needs notifying. Without a delegate
 * every callback returns without doing anything; subclasses can override single callbacks and call
 * super to keep the forwarding.
 */
package com.lorvotix.intouch.common.ui.listeners;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoControllerListener implements ControllerListener<ImageInfo> {

    /**
     * Null when built with the no-argument constructor; every callback checks it before
     * forwarding.
     */
    private final ControllerListener<ImageInfo> delegate;

    public FrescoControllerListener() {
        delegate = null;
    }

    public FrescoControllerListener(ControllerListener<ImageInfo> delegate) {
        this.delegate = delegate;
    }

    /**
     * Every override below follows this pattern: pass the same arguments to the delegate if one
     * exists, otherwise ignore the event.
     */
    @Override
    public void onSubmit(String id, Object callerContext) {
        if (delegate != null) {
            delegate.onSubmit(id, callerContext);
        }
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        if (delegate != null) {
            delegate.onFinalImageSet(id, imageInfo, animatable);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        if (delegate != null) {
            delegate.onIntermediateImageSet(id, imageInfo);
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        if (delegate != null) {
            delegate.onIntermediateImageFailed(id, throwable);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (delegate != null) {
            delegate.onFailure(id, throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        if (delegate != null) {
            delegate.onRelease(id);
        }
    }
}
