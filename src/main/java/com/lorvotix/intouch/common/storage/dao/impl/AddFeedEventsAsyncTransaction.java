/*
 * Captures a flag and a collection and replays them as a Realm write transaction through a static
 * DaoEventsImpl handler that receives both plus the active Realm.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddFeedEventsAsyncTransaction implements Realm.Transaction {

    private final boolean isAll;
    private final Collection list;

    private AddFeedEventsAsyncTransaction(boolean isAll, Collection list){
        this.isAll = isAll;
        this.list = list;
    }
    public static Realm.Transaction create(boolean isAll, Collection list){
        return new AddFeedEventsAsyncTransaction(isAll, list);
    }

    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addFeedEventsAsync$0(isAll, list,realm);
    }
}
