/*
 * Stores, as one Realm record keyed by an int type, a list of ModelEvent references and a long
 * timestamp. The getters read through the realmGet$ accessors and the setters write through the
 * realmSet$ accessors, so the accessor pair is the single route to the fields. The record has the
 * same shape as the cluster record but uses a numeric key.
 */
package com.lorvotix.intouch.common.models.realm.event;

import io.realm.RealmList;
import io.realm.ModelEventsListRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelEventsList implements ModelEventsListRealmProxyInterface, RealmModel {
    /**
     * Primary key. Being a primitive int, an unset key is 0, so two records left unset would
     * collide on the same key.
     */
    @PrimaryKey
    public int type;
    public RealmList<ModelEvent> events;
    public long lastUpdateTimestamp;

    public RealmList<ModelEvent> getEvents() {
        // Goes through the accessor rather than the field, matching the timestamp getter below.
        return realmGet$events();
    }

    public long getLastUpdateTimestamp() {
        return realmGet$lastUpdateTimestamp();
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public RealmList<ModelEvent> realmGet$events() {
        return events;
    }

    @Override
    public void realmSet$events(RealmList<ModelEvent> events) {
        this.events = events;
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
