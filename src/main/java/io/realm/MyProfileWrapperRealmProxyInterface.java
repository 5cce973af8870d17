/*
 * Declares accessors for a single linked ModelUser profile and the long lastUpdateTimestamp kept
 * with it.
 */
package io.realm;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

public interface MyProfileWrapperRealmProxyInterface {
    public ModelUser realmGet$profile();
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$profile(ModelUser value);
    public void realmSet$lastUpdateTimestamp(long value);
}
