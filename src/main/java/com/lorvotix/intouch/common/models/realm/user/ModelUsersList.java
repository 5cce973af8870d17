/*
 * Holds a RealmList of ModelUser with an int type and a lastUpdateTimestamp as a Realm model,
 * exposing them through public fields and the realmGet$/realmSet$ proxy accessors.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.ModelUsersListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelUsersList implements ModelUsersListRealmProxyInterface, RealmModel {

    public long lastUpdateTimestamp;
    public int type;

    /**
     * No primary key is declared, so several lists with the same type can coexist, and users is
     * null on a new unmanaged instance until one is assigned.
     */
    public RealmList<ModelUser> users;

    public ModelUsersList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public RealmList realmGet$users() {
        return users;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$users(RealmList users) {
        this.users = users;
    }
}
