/*
 * Declares the callbacks for an event-creation flow: start, template creation, confirmation begin
 * and end, finish and error, alongside the inherited HTTP progress callbacks.
 */
package com.lorvotix.intouch.features.event_create.ui.listeners;

import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

public interface EventCreationProgressListener extends HttpProgressListener {

    void onEventCreationStarted();

    void onEventTemplateCreated();

    void onEventConfirmationBegin();

    void onEventConfirmationFinished();

    void onEventCreationFinished();

    void onEventCreationError(Throwable throwable);
}
