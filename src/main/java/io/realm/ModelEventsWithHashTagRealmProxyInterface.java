/*
 * Declares Realm accessors for the events found for one hash tag, with the time that list was last
 * refreshed.
 */
package io.realm;

public interface ModelEventsWithHashTagRealmProxyInterface {
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
    public String realmGet$hashTag();
    public void realmSet$hashTag(String value);
    public RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> realmGet$events();
    public void realmSet$events(RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> value);
}
