package com.lorvotix.intouch.common.models.realm.user;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelLastActiveUsers implements RealmModel {

    /**
     * Primary key, so the store holds at most one row per key value.
     */
    @PrimaryKey
    public int key;

    public long lastUpdateTimestamp;

    public RealmList<ModelUserSimple> userSimples;
}
