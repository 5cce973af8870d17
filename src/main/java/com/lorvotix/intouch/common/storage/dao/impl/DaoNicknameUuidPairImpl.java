/*
 * Stores nickname-to-uuid pairs in the default Realm and looks them up by name. Writes run
 * asynchronously, while reads run synchronously on the caller's thread.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;

import io.realm.Realm;

import java.util.Collection;

public final class DaoNicknameUuidPairImpl extends AbstractDao implements DaoNicknameUuidPair {

    @Override
    public void addNicknameUuidPairsAsync(final Collection<ModelNameUuidPair> modelNameUuidPairs,
                                          final Realm.Transaction.OnSuccess onSuccess,
                                          final Realm.Transaction.OnError onError) {

        // An empty collection skips the transaction altogether, and onSuccess is then called
        // directly on the calling thread. Either callback may be null.
        if (modelNameUuidPairs.isEmpty()) {
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        } else {
            // insertOrUpdate writes every pair, updating any stored object that shares its primary
            // key.
            this.defaultRealm().executeTransactionAsync(
                    realm -> realm.insertOrUpdate(modelNameUuidPairs),
                    onSuccess, onError);
        }

    }

    @Override
    public ModelNameUuidPair getNicknameUuidPair(final String nickName) {
        // Returns the first stored pair whose name matches, or null if there is none.
        final Realm realm = this.defaultRealm();
        return realm.where(ModelNameUuidPair.class)
                .equalTo("name", nickName)
                .findFirst();
    }

}
