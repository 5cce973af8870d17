/*
 * Declares accessors for a list of ModelUserInvitedToEvent records tied to one event uuid and a
 * query string, with a primitive long lastUpdateTimestamp stored beside the list.
 */
package io.realm;

import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;

public interface ModelUsersInvitedToEventListRealmProxyInterface {
    public RealmList<ModelUserInvitedToEvent> realmGet$users();
    public String realmGet$eventUuid();
    public String realmGet$query();
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$users(RealmList<ModelUserInvitedToEvent> value);
    public void realmSet$eventUuid(String value);
    public void realmSet$query(String value);
    public void realmSet$lastUpdateTimestamp(long value);
}
