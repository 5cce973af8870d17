/*
 * Loads calendar metadata by merging the calendars the local provider reports into the calendar
 * store, then emits what the store holds, wrapped with code 41. The injected fields are set by the
 * graph's inject call in the constructor, so buildUseCaseObservable depends on that call having
 * run first.
 */
package com.lorvotix.intouch.features.calendars.interactor;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProvider;
import com.lorvotix.intouch.utils.logging.L;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case for loading calendars meta info.
 *
 * @see LocalCalendarsProvider to get all calendars meta
 * @see DaoCalendars that provides a local storage for calendars meta info
 */
public class UseCaseLoadCalendars extends UseCase {

    @Inject LocalCalendarsProvider calendarsProvider;
    @Inject DaoCalendars daoCalendars;

    public UseCaseLoadCalendars() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // Zipping with the single-item Observable.just makes the result emit at most once, so only
        // the first list from getLocalCalendars is used and later emissions are dropped. Each
        // local calendar is passed to insertIfNotExist. The value emitted is whatever the store's
        // getCalendars returns after those inserts, not the provider's own list.
        return Observable.zip(Observable.just(daoCalendars), calendarsProvider.getLocalCalendars(), (daoCalendarsToInsert, userCalendars) -> {
            for (UserCalendar localCalendar : userCalendars) {
                daoCalendarsToInsert.insertIfNotExist(localCalendar);
            }
            return daoCalendarsToInsert.getCalendars();
        }).map(calendars -> {
            new L().debug("calendars {}", Arrays.toString(calendars.toArray()));
            return new ResponseWrapper(calendars, 41);
        });
    }
}
