/*
 * Declares Realm accessors for two lists of event UUIDs near the user. Each UUID is stored as a
 * RealmString element rather than a plain String.
 */
package io.realm;

public interface LocationTrackingInternalEventsAroundDataRealmProxyInterface {
    public RealmList<com.lorvotix.intouch.common.models.realm.RealmString> realmGet$eventUuids();
    public void realmSet$eventUuids(RealmList<com.lorvotix.intouch.common.models.realm.RealmString> value);
    /**
     * This second list is stored independently, so updating one list does not change the other.
     */
    public RealmList<com.lorvotix.intouch.common.models.realm.RealmString> realmGet$notCheckedInEventUuids();
    public void realmSet$notCheckedInEventUuids(RealmList<com.lorvotix.intouch.common.models.realm.RealmString> value);
}
