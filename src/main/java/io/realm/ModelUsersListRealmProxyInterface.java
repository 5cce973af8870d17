/*
 * Declares accessors for a RealmList of full ModelUser records tagged by an int type, along with a
 * long lastUpdateTimestamp.
 */
package io.realm;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

public interface ModelUsersListRealmProxyInterface {
    public RealmList<ModelUser> realmGet$users();
    public int realmGet$type();
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$users(RealmList<ModelUser> value);
    public void realmSet$type(int value);
    public void realmSet$lastUpdateTimestamp(long value);
}
