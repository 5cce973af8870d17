/*
 * Carries a flag and two separate collections into a Realm write transaction; execute passes them,
 * then the Realm, to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddLiveEventsAsyncTransaction implements Realm.Transaction {


    private final boolean isAll;
    private final Collection aliveNowList;
    private final Collection upcomingList;

    private AddLiveEventsAsyncTransaction(boolean isAll, Collection aliveNowList, Collection upcomingList) {
        this.isAll = isAll;
        this.aliveNowList = aliveNowList;
        this.upcomingList = upcomingList;
    }

    public static Realm.Transaction create(boolean isAll, Collection aliveNowList, Collection upcomingList){
        return new AddLiveEventsAsyncTransaction(isAll, aliveNowList, upcomingList);
    }
    @Override
    public void execute(Realm realm) {
        // Both collections share one type, so swapping aliveNowList and upcomingList here or in
        // create would compile yet store each list in the other's place.
        DaoEventsImpl._lambda$addLiveEventsAsync$23(isAll,aliveNowList, upcomingList,realm);
    }
}
