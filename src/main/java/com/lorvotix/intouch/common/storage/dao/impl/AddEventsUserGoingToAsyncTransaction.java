/*
 * Captures a user id, a flag and a collection, and forwards them with the active Realm to a static
 * DaoEventsImpl handler when the transaction executes.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddEventsUserGoingToAsyncTransaction implements Realm.Transaction {

    private final String userId;
    private final boolean isAll;
    private final Collection list;

    private AddEventsUserGoingToAsyncTransaction(String userId, boolean isAll, Collection list) {
        this.userId = userId;
        this.isAll = isAll;
        this.list = list;
    }
    public static Realm.Transaction create(String userId, boolean isAll, Collection list){
        return new AddEventsUserGoingToAsyncTransaction(userId, isAll, list);
    }
    @Override
    public void execute(Realm realm) {
        // If the handler throws, Realm cancels the write, so nothing from this call is kept.
        DaoEventsImpl._lambda$addEventsUserGoingToAsync$20(userId, isAll, list,realm);
    }
}
