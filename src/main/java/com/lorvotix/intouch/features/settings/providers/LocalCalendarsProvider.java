/*
 * Declares asynchronous device-calendar operations: listing calendars, and adding or removing an
 * event in a given calendar, with each result delivered through an rx Observable.
 */
package com.lorvotix.intouch.features.settings.providers;

import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.List;

import rx.Observable;

public interface LocalCalendarsProvider {
    Observable<List<UserCalendar>> getLocalCalendars();
    Observable<Long> saveEvent(Long calendarID, ModelEvent saveEvent);
    Observable<Long> deleteEvent(Long calendarID, ModelEvent eventToDelete);
}
