/*
 * Holds a clear flag and a collection until Realm runs this as a write transaction, then hands
 * both and the Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddEventsIamGoingToAsyncTransaction implements Realm.Transaction {

    private final boolean clear;
    private final Collection list;

    private AddEventsIamGoingToAsyncTransaction(boolean clear, Collection list) {

        this.clear = clear;
        this.list = list;
    }
    public static Realm.Transaction create(boolean clear, Collection list){
        return new AddEventsIamGoingToAsyncTransaction(clear, list);
    }
    @Override
    public void execute(Realm realm) {
        // Argument order clear, list, realm must match the handler's parameters.
        DaoEventsImpl._lambda$addEventsIamGoingToAsync$18(clear,list,realm);
    }
}
