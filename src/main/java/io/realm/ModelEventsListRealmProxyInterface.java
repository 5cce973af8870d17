/*
 * Declares Realm accessors for a cached list of events identified by an int type, with its last
 * refresh time.
 */
package io.realm;

public interface ModelEventsListRealmProxyInterface {
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> realmGet$events();
    public void realmSet$events(RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> value);
}
