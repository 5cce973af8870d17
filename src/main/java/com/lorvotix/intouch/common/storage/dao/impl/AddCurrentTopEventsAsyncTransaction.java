/*
 * Stores a flag and a collection at creation and forwards them unchanged to a static DaoEventsImpl
 * handler when Realm runs this as a write transaction.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddCurrentTopEventsAsyncTransaction implements Realm.Transaction {

    private final boolean withFavouriteInfo;
    private final Collection list;

    private AddCurrentTopEventsAsyncTransaction(boolean withFavouriteInfo, Collection list) {
        this.withFavouriteInfo = withFavouriteInfo;
        this.list = list;
    }
    /**
     * The only way to get an instance, since the constructor is private; the result is typed as
     * the plain Realm.Transaction interface.
     */
    public static Realm.Transaction create(boolean withFavouriteInfo, Collection list){
        return new AddCurrentTopEventsAsyncTransaction(withFavouriteInfo, list);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addCurrentTopEventsAsync$14(withFavouriteInfo,list,realm);
    }
}
