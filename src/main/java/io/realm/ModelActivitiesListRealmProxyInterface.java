/*
 * Declares Realm accessors for a stored list of activity entries, together with the time that list
 * was last refreshed.
 */
package io.realm;

public interface ModelActivitiesListRealmProxyInterface {
    public RealmList<com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails> realmGet$activities();
    public void realmSet$activities(RealmList<com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails> value);
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
}
