/*
 * Captures everything needed to write a week's feed: whether to clear existing data, the events,
 * and a from/to time pair. It exposes these as a Realm.Transaction whose execute forwards them to
 * DaoEventsImpl.addNextWeekFeedAsyncInternal. The only way in is the static factory, because the
 * constructor is private.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddNextWeekFeedTransaction implements Realm.Transaction {

    /**
     * This flag is forwarded untouched; any clearing is decided inside the DAO method.
     */
    private final boolean clearExisting;
    private final Collection events;
    /**
     * fromTime and toTime are stored exactly as given, and this class does no range or order
     * checks.
     */
    private final long fromTime;
    private final long toTime;

    public static Realm.Transaction newInstance(final boolean clearExisting,
                                                                  final Collection events,
                                                                  final long fromTime,
                                                                  final long toTime) {
        return new AddNextWeekFeedTransaction(clearExisting, events, fromTime, toTime);
    }

    private AddNextWeekFeedTransaction(final boolean clearExisting,
                                       final Collection events,
                                       final long fromTime,
                                       final long toTime) {
        this.clearExisting = clearExisting;
        this.events = events;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override
    public void execute(final Realm realm) {
        // The argument order must match the DAO method's signature: flag, events, fromTime,
        // toTime, then the Realm.
        DaoEventsImpl.addNextWeekFeedAsyncInternal(clearExisting, events, fromTime, toTime, realm);
    }
}
