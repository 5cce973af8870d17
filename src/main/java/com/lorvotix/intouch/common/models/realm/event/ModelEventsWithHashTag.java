package com.lorvotix.intouch.common.models.realm.event;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Events cached per hashTag, one row per tag, with lastUpdateTimestamp stored alongside.
 */
@RealmClass
public class ModelEventsWithHashTag implements RealmModel {
    @PrimaryKey
    public String hashTag;
    public RealmList<ModelEvent> events;
    public long lastUpdateTimestamp;
}
