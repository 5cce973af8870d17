/*
 * Realm record caching a list of events for a user UUID and an integer events type, with the time
 * of the last refresh. No primary key is declared, so nothing here stops several records existing
 * for the same user and type. The fields are public and are also reached through
 * realmGet$/realmSet$ accessors.
 */
package com.lorvotix.intouch.common.models.realm;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelOtherUserEvents implements RealmModel {
    public String userUuid;
    /**
     * Plain int whose values are defined by the callers that write it.
     */
    public int eventsType;
    public long lastUpdateTimestamp;
    /**
     * Null until set; events keep the order in which they were added.
     */
    public RealmList<ModelEvent> events;

    public ModelOtherUserEvents() {
    }

    public String realmGet$userUuid() {
        return userUuid;
    }

    public void realmSet$userUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int realmGet$eventsType() {
        return eventsType;
    }

    public void realmSet$eventsType(int eventsType) {
        this.eventsType = eventsType;
    }

    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public RealmList<ModelEvent> realmGet$events() {
        return events;
    }

    public void realmSet$events(RealmList<ModelEvent> events) {
        this.events = events;
    }
}
