/*
 * Wraps one id as a Realm transaction whose execute forwards it and the active Realm to a static
 * DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class IncrementViewsCountAsyncTransaction implements Realm.Transaction {

    private final String id;

    private IncrementViewsCountAsyncTransaction(String id) {
        this.id = id;
    }
    public static Realm.Transaction create(String id){
        return new IncrementViewsCountAsyncTransaction(id);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$incrementViewsCountAsync$27(id,realm);
    }
}
