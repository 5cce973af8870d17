/*
 * Bundles a user name, a flag and a collection into a Realm transaction; execute passes all three
 * and the active Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddEventsCreatedByUserAsyncTransaction implements Realm.Transaction {

    private final String userName;
    private final boolean isAll;
    /**
     * Kept as the caller's reference, not a copy, so later edits to it are visible when execute
     * runs.
     */
    private final Collection list;

    private AddEventsCreatedByUserAsyncTransaction(String userName, boolean isAll, Collection list){
        this.userName = userName;
        this.isAll = isAll;
        this.list = list;
    }
    public static Realm.Transaction create(String userName, boolean isAll, Collection list){
        return new AddEventsCreatedByUserAsyncTransaction(userName, isAll, list);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addEventsCreatedByUserAsync$19(userName,isAll,list,realm);
    }
}
