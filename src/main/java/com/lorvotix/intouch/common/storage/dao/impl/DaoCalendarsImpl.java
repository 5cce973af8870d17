/*
 * Reads, toggles and inserts user calendars stored in Realm, opening the default realm for each
 * call and closing it through try-with-resources. The read methods return plain lists built by
 * detachedCopy while the realm is open. They swallow failures, so a caller gets an empty or
 * partial list rather than an exception.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.utils.logging.L;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DaoCalendarsImpl extends AbstractDao implements DaoCalendars {

    private static final L log = new L(DaoCalendarsImpl.class);

    @Override
    public List<UserCalendar> getCalendars() {
        List<UserCalendar> calendars = new ArrayList<>();
        try (Realm realm = defaultRealm()) {
            // Copies are made inside the try block because the realm is closed when the block
            // ends.
            for (UserCalendar calendar : realm.where(UserCalendar.class).findAll()) {
                calendars.add(detachedCopy(calendar));
            }
        } catch (final Exception ignore) {
        }
        return calendars;
    }

    @Override
    public List<UserCalendar> getEnabledCalendars() {
        List<UserCalendar> calendars = new ArrayList<>();
        try (Realm realm = defaultRealm()) {
            // Matches only rows whose enabled field is true, with the same copying and error
            // handling as getCalendars.
            for (UserCalendar calendar : realm.where(UserCalendar.class)
                    .equalTo("enabled", true)
                    .findAll()) {
                calendars.add(detachedCopy(calendar));
            }
        } catch (final Exception ignore) {
        }
        return calendars;
    }

    @Override
    public void toggleCalendar(UserCalendar calendar,
                               Realm.Transaction.OnSuccess callbackSuccess,
                               Realm.Transaction.OnError callbackError) {
        try (Realm realm = defaultRealm()) {

            // The lambda works on the row it fetches by id inside the transaction, so the new
            // state is the opposite of the stored value, not of the passed object's field.
            realm.executeTransactionAsync(it -> {
                UserCalendar realmCalendar = it.where(UserCalendar.class).equalTo("id", calendar.getId()).findFirst();
                realmCalendar.setEnabled(!realmCalendar.isEnabled());
                it.insertOrUpdate(realmCalendar);
            }, callbackSuccess, callbackError);
        } catch (final Exception e) {
            // Exceptions from opening the realm or scheduling the transaction also reach
            // callbackError.
            callbackError.onError(e);
        }
    }

    @Override
    public void insertIfNotExist(UserCalendar localCalendar) {
        try (Realm realm = defaultRealm()) {
            // Runs synchronously, with the existence check and the insert in one transaction. An
            // existing id is left untouched, and failures are logged rather than rethrown.
            realm.executeTransaction(it -> {
                UserCalendar calendar = it.where(UserCalendar.class)
                                          .equalTo("id", localCalendar.getId())
                                          .findFirst();
                  if (calendar == null) {
                      it.insert(localCalendar);
                  }
            });
        } catch (final Exception e) {
            new L(DaoCalendars.class).error("Can't insert calendar to Realm\n", e);
        }
    }
}
