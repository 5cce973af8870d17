package com.lorvotix.intouch.common.models.realm.event;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Events cached per clusterId, one row per cluster, with lastUpdateTimestamp stored alongside.
 */
@RealmClass
public class ModelEventsInCluster implements RealmModel {
    @PrimaryKey
    public String clusterId;
    public RealmList<ModelEvent> events;
    public long lastUpdateTimestamp;
}
