/*
 * Holds a flag and a collection and, when Realm runs this write transaction, hands both and the
 * Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddFavouritesEventsAsyncTransaction implements Realm.Transaction {


    private final boolean isAll;
    private final Collection list;

    private AddFavouritesEventsAsyncTransaction(boolean isAll, Collection list) {
        this.isAll = isAll;
        this.list = list;
    }

    public static Realm.Transaction create(boolean isAll, Collection list) {
        return new AddFavouritesEventsAsyncTransaction(isAll, list);
    }

    @Override
    public void execute(Realm realm) {
        // Any exception here makes Realm cancel the write.
        DaoEventsImpl._lambda$addFavouritesEventsAsync$10(isAll, list,realm);
    }
}
