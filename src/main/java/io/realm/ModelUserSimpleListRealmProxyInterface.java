/*
 * Declares accessors for a stored list of ModelUserSimple records, together with the fields kept
 * alongside it: an int type, resource, event and user uuids, a query string and a primitive long
 * lastUpdateTimestamp.
 */
package io.realm;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

public interface ModelUserSimpleListRealmProxyInterface {
    public RealmList<ModelUserSimple> realmGet$users();
    public int realmGet$type();
    public String realmGet$resourceUuid();
    public String realmGet$eventUuid();
    public String realmGet$userUuid();
    public String realmGet$query();
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$users(RealmList<ModelUserSimple> value);
    public void realmSet$type(int value);
    public void realmSet$resourceUuid(String value);
    public void realmSet$eventUuid(String value);
    public void realmSet$userUuid(String value);
    public void realmSet$query(String value);
    public void realmSet$lastUpdateTimestamp(long value);
}
