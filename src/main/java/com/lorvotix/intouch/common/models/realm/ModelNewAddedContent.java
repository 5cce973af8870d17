package com.lorvotix.intouch.common.models.realm;

import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Cached translation items with their update time, keyed by uuidsKey.
 */
@RealmClass
public class ModelNewAddedContent implements RealmModel {
    public int uuidsKey;
    public long lastUpdateTimestamp;
    public RealmList<ModelTranslationItemRealm> content;
}
