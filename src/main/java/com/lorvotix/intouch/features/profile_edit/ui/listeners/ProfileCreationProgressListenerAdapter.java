/*
 * A do-nothing implementation of every callback in the creation-progress listener, including the
 * three inherited HTTP progress methods. Subclasses override only the callbacks they need.
 */
package com.lorvotix.intouch.features.profile_edit.ui.listeners;

public class ProfileCreationProgressListenerAdapter implements ProfileCreationProgressListener {
    @Override
    public void onProfileCreationProgressStarted() {

    }

    @Override
    public void onUpdateProfileStarted() {

    }

    @Override
    public void onUpdateProfileFinished() {

    }

    @Override
    public void onUpdatePhotoStarted() {

    }

    @Override
    public void onUpdatePhotoFinished() {

    }

    @Override
    public void onUpdateBackgroundStarted() {

    }

    @Override
    public void onUpdateBackgroundFinished() {

    }

    /**
     * Errors are silently ignored unless a subclass overrides this.
     */
    @Override
    public void onProfileCreationError(Throwable error) {

    }

    @Override
    public void onProfileCreationFinished() {

    }

    /**
     * The three progress callbacks receive a length, a total length and a direction flag, and they
     * ignore all three here.
     */
    @Override
    public void onProgressStarted(long len, long totalLength, boolean moveForward) {

    }

    @Override
    public void onProgressFinished(long len, long totalLength, boolean moveForward) {

    }

    @Override
    public void onProgress(long len, long totalLength, boolean moveForward) {

    }
}
