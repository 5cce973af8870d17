/*
 * Holds a flag, a collection and a start and end time for the following day, and passes them
 * unchanged with the Realm to a static DaoEventsImpl handler when the transaction runs.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddTomorrowFeedAsyncTransaction implements Realm.Transaction {

    private final boolean isAll;
    private final Collection list;
    /**
     * Both bounds come from the caller and are captured at creation, so a transaction created just
     * before midnight still uses the window it was given.
     */
    private final long startOfTomorrow;
    private final long endOfTomorrow;

    private AddTomorrowFeedAsyncTransaction(boolean isAll, Collection list, long startOfTomorrow, long endOfTomorrow) {
        this.isAll = isAll;
        this.list = list;
        this.startOfTomorrow = startOfTomorrow;
        this.endOfTomorrow = endOfTomorrow;
    }
    public static Realm.Transaction create(boolean isAll, Collection list, long startOfTomorrow, long endOfTomorrow){
        return new AddTomorrowFeedAsyncTransaction(isAll, list, startOfTomorrow, endOfTomorrow);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addTomorrowFeedAsync$2(isAll, list,startOfTomorrow,endOfTomorrow,realm);

    }
}
