package com.lorvotix.intouch.common.models.realm;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Links a counts object to one event, plus its update time.
 */
@RealmClass
public class ModelEventMembersCountWrapper implements RealmModel {
    public String eventUuid;
    public ModelEventMembersCount count;
    public long lastUpdateTimestamp;

    public ModelEventMembersCountWrapper() {
    }
}
