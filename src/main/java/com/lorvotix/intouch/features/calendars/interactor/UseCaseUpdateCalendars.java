/*
 * Toggles a calendar in the calendar store and reports the outcome as a Pair of success flag and
 * calendar, code 42, pushed straight to the subscriber kept from execute. The returned observable
 * carries only a placeholder Pair, so a subscriber can receive both. setRequestData must be called
 * before executing.
 */
package com.lorvotix.intouch.features.calendars.interactor;

import android.util.Pair;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class UseCaseUpdateCalendars extends UseCase {

    @Inject DaoCalendars daoCalendars;

    /**
     * Kept from execute so the toggle callbacks can reach the subscriber outside the returned
     * observable.
     */
    private Subscriber useCaseSubscriber;
    private UserCalendar calendar;

    public UseCaseUpdateCalendars() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    public void setRequestData(UserCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void execute(Subscriber useCaseSubscriber) {
        // Stored before delegating, because the toggle callbacks read this field when they run.
        this.useCaseSubscriber = useCaseSubscriber;
        super.execute(useCaseSubscriber);
    }

    // The toggle result is delivered asynchronously to the stored subscriber
    @Override protected Observable<ResponseWrapper> buildUseCaseObservable() {
        daoCalendars.toggleCalendar(calendar, () -> {
            useCaseSubscriber.onNext(new ResponseWrapper(new Pair(true, calendar), 42));
        }, error -> {
            useCaseSubscriber.onNext(new ResponseWrapper(new Pair(false, calendar), 42));
        });
        // Placeholder with a false flag and a null calendar; a real outcome always carries the
        // requested calendar, which is how the two can be told apart.
        return Observable.just(new ResponseWrapper(new Pair(false, null), 42));
    }

    @Override public void unsubscribe() {
        super.unsubscribe();
        // The kept subscriber is also unsubscribed directly, since the toggle callbacks call it
        // without going through the returned observable.
        if (!useCaseSubscriber.isUnsubscribed()) {
            useCaseSubscriber.unsubscribe();
        }
    }
}
