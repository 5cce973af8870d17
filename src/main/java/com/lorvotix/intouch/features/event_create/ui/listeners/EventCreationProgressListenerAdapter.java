/*
 * Implements every event-creation and HTTP progress callback with an empty body, so a caller can
 * subclass it and override only the callbacks it cares about.
 */
package com.lorvotix.intouch.features.event_create.ui.listeners;

public class EventCreationProgressListenerAdapter implements EventCreationProgressListener {
    @Override
    public void onEventCreationStarted() {

    }

    @Override
    public void onEventTemplateCreated() {

    }

    @Override
    public void onEventConfirmationBegin() {

    }

    @Override
    public void onEventConfirmationFinished() {

    }

    @Override
    public void onEventCreationFinished() {

    }

    @Override
    public void onEventCreationError(Throwable throwable) {

    }

    /**
     * The inherited progress callbacks are empty as well, so overriding them is equally optional.
     */
    @Override
    public void onProgressStarted(long current, long total, boolean asynchronous) {

    }

    @Override
    public void onProgressFinished(long current, long total, boolean asynchronous) {

    }

    @Override
    public void onProgress(long current, long total, boolean asynchronous) {

    }
}
