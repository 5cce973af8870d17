/*
 * Stores one linked CommonSocialProfile with an int type and a lastUpdateTimestamp as a Realm
 * model. Its fields are public and are also read and written through the realmGet$/realmSet$ proxy
 * accessors, which are the only methods besides the constructor.
 */
package com.lorvotix.intouch.common.models.realm.user;

import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

import io.realm.RealmModel;
import io.realm.SocialProfileWrapperRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SocialProfileWrapper implements RealmModel, SocialProfileWrapperRealmProxyInterface {

    public CommonSocialProfile profile;
    public long lastUpdateTimestamp;
    /**
     * A plain int that is 0 by default, and since no primary key is declared, several wrappers
     * with the same type may exist.
     */
    public int type;

    public SocialProfileWrapper() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public CommonSocialProfile realmGet$profile() {
        return profile;
    }

    @Override
    public int realmGet$type() {
            return type;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public void realmSet$profile(CommonSocialProfile profile) {
            this.profile = profile;
    }

    @Override
    public void realmSet$type(int type) {
            this.type = type;
    }
}
