/*
 * Stores nickname-to-uuid pairs in batches through an async write with Realm callbacks, and looks
 * up a single pair by nickname.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;

import io.realm.Realm;

import java.util.Collection;

public interface DaoNicknameUuidPair extends Destroyable, RawRealm {

    void addNicknameUuidPairsAsync(Collection<ModelNameUuidPair> modelNameUuidPairs, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    ModelNameUuidPair getNicknameUuidPair(String nickname);
}
