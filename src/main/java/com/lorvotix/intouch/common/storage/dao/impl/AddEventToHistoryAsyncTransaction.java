/*
 * Wraps one string as a Realm transaction whose execute forwards it, with the active Realm, to a
 * static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class AddEventToHistoryAsyncTransaction implements Realm.Transaction {

    private final String data;

    private AddEventToHistoryAsyncTransaction(String data) {
        this.data = data;
    }
    public static Realm.Transaction create(String data){
        return new AddEventToHistoryAsyncTransaction(data);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addEventToHistoryAsync$13(data,realm);
    }
}
