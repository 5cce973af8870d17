/*
 * Declares accessors for a record that wraps one linked ModelUser together with its user uuid, a
 * primitive long lastUpdateTimestamp and an isMyProfile flag.
 */
package io.realm;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

public interface ModelUserWrapperRealmProxyInterface {
    public ModelUser realmGet$user();
    public String realmGet$userUuid();
    public long realmGet$lastUpdateTimestamp();
    public boolean realmGet$isMyProfile();
    public void realmSet$user(ModelUser value);
    public void realmSet$userUuid(String value);
    public void realmSet$lastUpdateTimestamp(long value);
    public void realmSet$isMyProfile(boolean value);
}
