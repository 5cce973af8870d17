/*
 * Declares hashtag storage: one async write that puts a ModelHashTag into history and reports
 * through Realm callbacks.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.tags.ModelHashTag;

import io.realm.Realm;

public interface DaoHashTag extends Destroyable, RawRealm {
    void addHashTagToHistoryAsync(ModelHashTag hashTag, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);
}
