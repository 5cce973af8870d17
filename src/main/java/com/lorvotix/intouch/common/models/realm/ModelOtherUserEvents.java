package com.lorvotix.intouch.common.models.realm;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One user's events of one eventsType, with the time of the last update.
 */
@RealmClass
public class ModelOtherUserEvents implements RealmModel {
    public String userUuid;
    public int eventsType;
    public long lastUpdateTimestamp;
    public RealmList<ModelEvent> events;

    public ModelOtherUserEvents() {
    }
}
