/*
 * Stores, as one Realm record keyed by hashtag text, a list of ModelEvent references and a long
 * timestamp. This class has no plain getters, so callers use the realmGet$ and realmSet$ accessor
 * pairs directly. Each accessor reads or writes exactly one public field.
 */
package com.lorvotix.intouch.common.models.realm.event;

import io.realm.RealmList;
import io.realm.ModelEventsWithHashTagRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelEventsWithHashTag implements ModelEventsWithHashTagRealmProxyInterface, RealmModel {
    /**
     * Primary key, so a hashtag can have only one stored list of events.
     */
    @PrimaryKey
    public String hashTag;
    public RealmList<ModelEvent> events;
    /**
     * A primitive, so it reads 0 when it was never set.
     */
    public long lastUpdateTimestamp;

    @Override
    public String realmGet$hashTag() {
        return hashTag;
    }

    @Override
    public void realmSet$hashTag(String hashTag) {
        this.hashTag = hashTag;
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
