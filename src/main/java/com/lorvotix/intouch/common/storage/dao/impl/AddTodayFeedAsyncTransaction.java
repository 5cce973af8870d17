/*
 * Captures a flag, a collection and a start and end time, then forwards all four with the active
 * Realm to a static DaoEventsImpl handler when Realm executes this transaction.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddTodayFeedAsyncTransaction implements Realm.Transaction {

    private final boolean isAll;
    private final Collection list;
    /**
     * Fixed by the caller at creation, so the window stays the same even if execute runs later.
     */
    private final long startOfDay;
    private final long endOfDay;

    private AddTodayFeedAsyncTransaction(boolean isAll, Collection list, long startOfDay, long endOfDay) {
        this.isAll = isAll;
        this.list = list;
        this.startOfDay = startOfDay;
        this.endOfDay = endOfDay;
    }
    public static Realm.Transaction create(boolean isAll, Collection list, long startOfDay, long endOfDay){
        return new AddTodayFeedAsyncTransaction(isAll, list, startOfDay, endOfDay);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addTodayFeedAsync$1(isAll, list,startOfDay,endOfDay,realm);
    }
}
