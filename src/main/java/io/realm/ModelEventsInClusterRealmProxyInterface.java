/*
 * Declares Realm accessors for the events grouped under one cluster id, with the time that group
 * was last refreshed.
 */
package io.realm;

public interface ModelEventsInClusterRealmProxyInterface {
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
    public String realmGet$clusterId();
    public void realmSet$clusterId(String value);
    public RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> realmGet$events();
    public void realmSet$events(RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> value);
}
