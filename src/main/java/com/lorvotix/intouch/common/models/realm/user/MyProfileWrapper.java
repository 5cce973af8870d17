/*
 * Wraps one linked ModelUser, held as profile, with a lastUpdateTimestamp in a Realm model
 * reachable through public fields or the realmGet$/realmSet$ proxy accessors.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.MyProfileWrapperRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class MyProfileWrapper implements MyProfileWrapperRealmProxyInterface, RealmModel {

    public long lastUpdateTimestamp;
    /**
     * A link to the stored ModelUser that is null until set, and since no primary key is declared,
     * nothing here limits how many wrappers exist.
     */
    public ModelUser profile;

    public MyProfileWrapper() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public ModelUser realmGet$profile() {
        return profile;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public void realmSet$profile(ModelUser profile) {
        this.profile = profile;
    }
}
