/*
 * Stores, as one Realm record keyed by clusterId, a list of ModelEvent references and a long
 * timestamp. The two public getters read through the realmGet$ accessors rather than the fields,
 * and writes go through the realmSet$ accessors. As a result, any override of that accessor pair
 * controls both the values read and the values stored.
 */
package com.lorvotix.intouch.common.models.realm.event;

import io.realm.RealmList;
import io.realm.ModelEventsInClusterRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelEventsInCluster implements ModelEventsInClusterRealmProxyInterface, RealmModel {
    /**
     * Primary key, so each cluster id can have only one record in this table.
     */
    @PrimaryKey
    public String clusterId;
    public RealmList<ModelEvent> events;
    /**
     * A primitive, so it reads 0 when it was never set.
     */
    public long lastUpdateTimestamp;

    public RealmList<ModelEvent> getEvents() {
        // Reads through the accessor instead of the field, so an overriding implementation
        // supplies the list.
        return realmGet$events();
    }

    public long getLastUpdateTimestamp() {
        return realmGet$lastUpdateTimestamp();
    }

    @Override
    public String realmGet$clusterId() {
        return clusterId;
    }

    @Override
    public void realmSet$clusterId(String clusterId) {
        this.clusterId = clusterId;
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
