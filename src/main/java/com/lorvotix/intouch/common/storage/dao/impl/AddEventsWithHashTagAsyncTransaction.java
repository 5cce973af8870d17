/*
 * Captures a hash tag, a flag and a collection, and passes them unchanged with the active Realm to
 * a static DaoEventsImpl handler when Realm executes this transaction.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddEventsWithHashTagAsyncTransaction implements Realm.Transaction {

    private final String hashTag;
    private final boolean isAll;
    private final Collection list;

    private AddEventsWithHashTagAsyncTransaction(String hashTag, boolean isAll, Collection list) {
        this.hashTag = hashTag;
        this.isAll = isAll;
        this.list = list;
    }

    public static Realm.Transaction create(String hashTag, boolean isAll, Collection list){
        return new AddEventsWithHashTagAsyncTransaction(hashTag, isAll, list);
    }
    @Override
    public void execute(Realm realm) {
        // Realm calls this inside an open write transaction, which it commits afterwards.
        DaoEventsImpl._lambda$addEventsWithHashTagAsync$21(hashTag,isAll,list,realm);
    }
}
