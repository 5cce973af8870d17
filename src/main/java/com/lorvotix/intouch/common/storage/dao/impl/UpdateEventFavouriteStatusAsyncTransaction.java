/*
 * Captures an id and a favourite flag at creation and, once Realm runs this as a write
 * transaction, forwards both with the active Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class UpdateEventFavouriteStatusAsyncTransaction implements Realm.Transaction {
    private final String id;
    /**
     * Spelled isFavourive throughout, including in create's parameter.
     */
    private final boolean isFavourive;

    private UpdateEventFavouriteStatusAsyncTransaction(String id, boolean isFavourive) {
        this.id = id;
        this.isFavourive = isFavourive;
    }
    public static Realm.Transaction create(String id, boolean isFavourive){
        return new UpdateEventFavouriteStatusAsyncTransaction(id, isFavourive);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$updateEventFavouriteStatusAsync$9(id, isFavourive, realm);
    }
}
