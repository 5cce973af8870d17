/*
 * Exposes the underlying Realm, detached copies of models, bulk inserts of model lists, and a
 * Runnable run inside a transaction.
 */
package com.lorvotix.intouch.common.storage.dao;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;

public interface RawRealm {
    Realm rawRealm();

    <T extends RealmModel> T detachedCopy(T object);

    void rawInsertModels(List<? extends RealmModel> first, List<? extends RealmModel>... others);

    void inTransaction(Runnable action);
}
