package com.lorvotix.intouch.common.models.realm.event;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Events cached per integer type key, one row per type, with lastUpdateTimestamp.
 */
@RealmClass
public class ModelEventsList implements RealmModel {
    @PrimaryKey
    public int type;
    public RealmList<ModelEvent> events;
    public long lastUpdateTimestamp;
}
