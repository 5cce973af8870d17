/*
 * Reads and writes the Android system calendar through its content provider. Each Observable
 * method wraps a blocking helper in fromCallable and subscribes on the io scheduler, so the query,
 * insert or delete runs off the caller's thread, and a thrown exception reaches the subscriber as
 * onError. Every helper goes through the injected application context's ContentResolver. Listing
 * keeps only visible, writable calendars. Deletion matches events by calendar, title and exact
 * start and end timestamps instead of by a stored id.
 */
package com.lorvotix.intouch.features.settings.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LocalCalendarsProviderImpl implements LocalCalendarsProvider {

    /**
     * Content URIs of the system calendar provider's calendars and events tables, used for the
     * query, insert and delete below.
     */
    public static final Uri CALENDARS_URI = Uri.parse("content://com.android.calendar/calendars");
    public static final Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");

    // projection array for calendar queries
    public static final String[] CALENDAR_CONTENT_RESOLVER_COLUMNS = new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.VISIBLE,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
    };

    @Inject
    Context appContext;

    /**
     * Fills appContext from the application-wide graph, so the application instance must already
     * be initialized when this provider is created.
     */
    public LocalCalendarsProviderImpl() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    /**
     * Возвращает все доступные в системе аккаунты, где возможно экспортировать события
     *
     * @return - кортеж списка пользовательских календарей
     */
    @Override
    public Observable<List<UserCalendar>> getLocalCalendars() {
        // Nothing is queried until subscription, and each subscription queries afresh on an io
        // thread.
        return Observable
                .fromCallable(this::getCalendars)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Long> saveEvent(Long calendarID, ModelEvent saveEvent) {
        return Observable
                .fromCallable(() -> saveEventSynchronously(calendarID, saveEvent))
                .subscribeOn(Schedulers.io());
    }

    @SuppressWarnings("MissingPermission")
    public long saveEventSynchronously(Long calendarID, ModelEvent event) {
        Uri eventUri;
        long eventID;

        ContentValues eventValues = new ContentValues();

        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarID);                               // id календаря
        eventValues.put(CalendarContract.Events.TITLE, event.getTitle());                               // title
        eventValues.put(CalendarContract.Events.DESCRIPTION, event.getDescription());                   // description
        // Location is stored as plain text "latitude,longitude", e.g. 48.85 and 2.35 become
        // "48.85,2.35".
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, event.getCoordinates().latitude + "," + event.getCoordinates().longitude);                                       // Место (широта, долгота)
        eventValues.put(CalendarContract.Events.DTSTART, event.getStartDateTimestamp());                // Старт
        eventValues.put(CalendarContract.Events.DTEND, event.getEndDateTimestamp());                    // Окончание
        eventValues.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);               // Default подтверджено
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC/GMT +0:00");             // Default

        eventUri = appContext.getContentResolver().insert(EVENTS_URI, eventValues);
        eventID = Long.parseLong(eventUri.getLastPathSegment());

        return eventID;
    }

    @Override
    public Observable<Long> deleteEvent(Long calendarID, ModelEvent eventToDelete) {
        return Observable
                .fromCallable(() -> deleteEventSynchronously(calendarID, eventToDelete))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Deletes every event in the calendar whose title, start and end all match exactly, so two
     * identical events are both removed and one edited after export is not found. Returns the
     * deleted row count, not an id; 0 means nothing matched.
     */
    @SuppressWarnings("MissingPermission")
    private long deleteEventSynchronously(Long calendarID, ModelEvent eventToDelete) {
        String where = "((calendar_id = ?) AND (title = ?) AND (dtstart = ?) AND (dtend = ?))";
        String[] whereArgs = {String.valueOf(calendarID), eventToDelete.getTitle(), String.valueOf(eventToDelete.getStartDateTimestamp()), String.valueOf(eventToDelete.getEndDateTimestamp())};

        return appContext.getContentResolver().delete(EVENTS_URI, where, whereArgs);
    }

    /**
     * Получение доступных аккаунтов для записи в него определенного события из InTouch
     *
     * @return массив кортежей календарей
     */
    @SuppressWarnings("MissingPermission")
    public List<UserCalendar> getCalendars() {
        // Run query
        Cursor cur;
        ContentResolver cr = appContext.getContentResolver();
        // Null selection and sort order return all calendars in provider order; only the five
        // projected columns are read.
        cur = cr.query(CALENDARS_URI, CALENDAR_CONTENT_RESOLVER_COLUMNS, null, null, null);
        List<UserCalendar> calendars = new ArrayList<>();

        // A null cursor or zero rows yields an empty list rather than an error.
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                long _id = cur.getLong(cur.getColumnIndex(CalendarContract.Calendars._ID));
                String calendarDisplayName = cur.getString(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                // VISIBLE is read as text; any value other than "0" counts as visible.
                Boolean Visible = !(cur.getString(cur.getColumnIndex(CalendarContract.Calendars.VISIBLE)).equals("0"));
                int access_level = cur.getInt(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL));

                // Only visible calendars the user can write to are returned, each built with false
                // as its third argument.
                if (Visible && isEditableCalendar(access_level)) {
                    UserCalendar userCalendar = new UserCalendar(_id, calendarDisplayName, false);
                    calendars.add(userCalendar);
                }
            }
        }

        if (cur != null) {
            cur.close();
        }

        return calendars;
    }

    /**
     * Writable means owner, contributor, editor or root level; any other level, such as read or
     * respond, is excluded.
     */
    private static boolean isEditableCalendar(int access_level) {
        return (
                access_level == CalendarContract.Calendars.CAL_ACCESS_OWNER ||
                access_level == CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR ||
                access_level == CalendarContract.Calendars.CAL_ACCESS_EDITOR ||
                access_level == CalendarContract.Calendars.CAL_ACCESS_ROOT);
    }
}
