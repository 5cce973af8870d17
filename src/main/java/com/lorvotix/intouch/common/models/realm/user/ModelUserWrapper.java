/*
 * Wraps a single linked ModelUser as a Realm model, stored alongside its userUuid string, an
 * isMyProfile flag and a lastUpdateTimestamp. The fields are public and also reachable through the
 * realmGet$/realmSet$ proxy accessors, and getUser and getLastUpdateTimestamp read through those
 * accessors.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.ModelUserWrapperRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelUserWrapper implements ModelUserWrapperRealmProxyInterface, RealmModel {

    public long lastUpdateTimestamp;
    /**
     * A link to another Realm object rather than a copy of its fields, and null when no user is
     * set. userUuid is a separate field, and nothing here keeps it equal to the linked user's
     * uuid.
     */
    public ModelUser user;
    public String userUuid;
    public boolean isMyProfile;

    public ModelUserWrapper() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean realmGet$isMyProfile() {
        return isMyProfile;
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public ModelUser realmGet$user() {
        return user;
    }

    @Override
    public String realmGet$userUuid() {
        return userUuid;
    }

    @Override
    public void realmSet$isMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public void realmSet$user(ModelUser user) {
        this.user = user;
    }

    @Override
    public void realmSet$userUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public ModelUser getUser() {
        return realmGet$user();
    }

    public long getLastUpdateTimestamp() {
        return realmGet$lastUpdateTimestamp();
    }
}
