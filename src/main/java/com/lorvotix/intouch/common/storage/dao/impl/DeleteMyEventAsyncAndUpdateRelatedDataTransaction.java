/*
 * Holds one id until Realm runs this as a write transaction, then passes it and the active Realm
 * to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class DeleteMyEventAsyncAndUpdateRelatedDataTransaction implements Realm.Transaction {

    private final String id;

    private DeleteMyEventAsyncAndUpdateRelatedDataTransaction(String id) {
        this.id = id;
    }

    public static Realm.Transaction create(String id){
        return new DeleteMyEventAsyncAndUpdateRelatedDataTransaction(id);
    }

    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$deleteMyEventAsyncAndUpdateRelatedData$34(id,realm);
    }
}
