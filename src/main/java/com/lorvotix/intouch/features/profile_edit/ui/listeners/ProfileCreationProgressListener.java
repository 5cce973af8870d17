/*
 * Callback contract for creating a profile. On top of the inherited HTTP progress callbacks, it
 * adds start and finish callbacks for the profile, photo and background updates, plus error and
 * overall-finish callbacks.
 */
package com.lorvotix.intouch.features.profile_edit.ui.listeners;

import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

public interface ProfileCreationProgressListener extends HttpProgressListener {
    void onProfileCreationProgressStarted();

    void onUpdateProfileStarted();
    void onUpdateProfileFinished();

    void onUpdatePhotoStarted();
    void onUpdatePhotoFinished();

    void onUpdateBackgroundStarted();
    void onUpdateBackgroundFinished();

    void onProfileCreationError(Throwable error);

    void onProfileCreationFinished();
}
