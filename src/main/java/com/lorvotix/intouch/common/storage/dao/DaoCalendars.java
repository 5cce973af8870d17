/*
 * Declares storage access for user calendars: reading all or only enabled ones, inserting one when
 * absent, and asynchronously toggling one with Realm callbacks.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.UserCalendar;

import io.realm.Realm;

import java.util.List;

public interface DaoCalendars extends Destroyable, RawRealm {
    List<UserCalendar> getCalendars();

    void insertIfNotExist(UserCalendar calendar);

    List<UserCalendar> getEnabledCalendars();

    void toggleCalendar(UserCalendar calendar, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);
}
