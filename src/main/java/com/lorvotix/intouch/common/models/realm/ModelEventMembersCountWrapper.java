/*
 * Realm record linking an event UUID to its member-count record and to the time that count was
 * last updated. The fields are public and also reached through the generated proxy accessors,
 * which read and write the same fields.
 */
package com.lorvotix.intouch.common.models.realm;

import io.realm.ModelEventMembersCountWrapperRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelEventMembersCountWrapper implements ModelEventMembersCountWrapperRealmProxyInterface, RealmModel {
    public String eventUuid;
    /**
     * Linked counts record; it stays null until set.
     */
    public ModelEventMembersCount count;
    /**
     * Timestamp exactly as set by callers; nothing here fixes its unit.
     */
    public long lastUpdateTimestamp;

    public ModelEventMembersCountWrapper() {
    }

    @Override
    public String realmGet$eventUuid() {
        return eventUuid;
    }

    @Override
    public void realmSet$eventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public ModelEventMembersCount realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$count(ModelEventMembersCount count) {
        this.count = count;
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
