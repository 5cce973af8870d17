/*
 * Holds a clear flag and a collection and, once Realm runs this as a write transaction, gives both
 * and the Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddMyEventsAsyncTransaction implements Realm.Transaction {

    private final boolean clear;
    private final Collection list;

    private AddMyEventsAsyncTransaction(boolean clear, Collection list) {

        this.clear = clear;
        this.list = list;
    }
    public static Realm.Transaction create(boolean clear, Collection list){
        return new AddMyEventsAsyncTransaction(clear, list);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addMyEventsAsync$17(clear,list,realm);
    }
}
