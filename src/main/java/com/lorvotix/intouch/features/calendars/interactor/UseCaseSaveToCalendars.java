/*
 * Each calendar operation is subscribed to on its own while the observable is built and is kept in
 * a CompositeSubscription so unsubscribe can cancel it. The returned observable only signals that
 * the operations were started, not that they finished. setRequestData must be called before
 * executing.
 */
package com.lorvotix.intouch.features.calendars.interactor;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProvider;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Saves an event to the enabled calendars, or deletes it from all calendars when not going
 */
public class UseCaseSaveToCalendars extends UseCase {
    @Inject LocalCalendarsProvider calendarsProvider;
    @Inject DaoCalendars daoCalendars;

    /**
     * Holds one subscription per calendar operation started by buildUseCaseObservable; entries
     * build up across executions until unsubscribe clears them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private boolean going;
    private ModelEvent event;

    public UseCaseSaveToCalendars() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    @Override protected Observable<ResponseWrapper> buildUseCaseObservable() {
        if (going) {
            List<UserCalendar> calendars = daoCalendars.getEnabledCalendars();
            for (UserCalendar calendar : calendars) {
                subscriptions.add(calendarsProvider.saveEvent(calendar.getId(), this.event).subscribe(new DefaultSubscriber<>()));
            }
        } else {
            // Deletion walks getCalendars instead of getEnabledCalendars, so it also covers
            // calendars that are not enabled.
            List<UserCalendar> calendars = daoCalendars.getCalendars();
            for (UserCalendar calendar : calendars) {
                subscriptions.add(calendarsProvider.deleteEvent(calendar.getId(), this.event).subscribe(new DefaultSubscriber<>()));
            }
        }
        // Emitted at once with an empty placeholder payload and code 40, without waiting for any
        // save or delete, so subscribers learn nothing about their outcome.
        return Observable.just(new ResponseWrapper(new Object(), 40));
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // clear unsubscribes the pending calendar operations and empties the composite, while
        // leaving it usable for a later execution.
        subscriptions.clear();
    }

    /**
     * Both values are read when the observable is built, so they must be set before executing.
     */
    public void setRequestData(boolean going, ModelEvent event) {
        this.going = going;
        this.event = event;
    }
}
