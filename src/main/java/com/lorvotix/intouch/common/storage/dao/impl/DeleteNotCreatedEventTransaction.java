/*
 * Has no fields, so create always returns one shared instance instead of allocating; execute
 * forwards only the Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class DeleteNotCreatedEventTransaction implements Realm.Transaction {

    private static final DeleteNotCreatedEventTransaction instance = new DeleteNotCreatedEventTransaction();

    private DeleteNotCreatedEventTransaction() {
    }

    public static Realm.Transaction create() {
        return instance;
    }

    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$deleteNotCreatedEvent$31(realm);
    }

}
