/*
 * Stores a flag and a collection until Realm executes this transaction, then forwards them and the
 * Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

/**
 * Fields are final, so each instance always replays the same arguments.
 */
final class AddInvitationsAsyncTransaction implements Realm.Transaction {

    private final boolean isAll;
    private final Collection list;

    private AddInvitationsAsyncTransaction(boolean isAll, Collection list) {
        this.isAll = isAll;
        this.list = list;
    }
    public static Realm.Transaction create(boolean isAll, Collection list){
        return new AddInvitationsAsyncTransaction(isAll, list);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addInvitationsAsync$30(isAll,list,realm);
    }
}
