/*
 * Realm-persisted record with an int primary key that holds a list of ModelUserSimple entries
 * together with a long update timestamp. The realmGet$ and realmSet$ accessors read and write the
 * public fields directly, with no checks.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelLastActiveUsers implements RealmModel {

    @PrimaryKey
    public int key;

    public long lastUpdateTimestamp;

    /**
     * May be null until it is set; realmSet$userSimples stores the given list reference as it is.
     */
    public RealmList<ModelUserSimple> userSimples;

    public int realmGet$key() {
        return key;
    }

    public void realmSet$key(int key) {
        this.key = key;
    }

    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public RealmList<ModelUserSimple> realmGet$userSimples() {
        return userSimples;
    }

    public void realmSet$userSimples(RealmList<ModelUserSimple> userSimples) {
        this.userSimples = userSimples;
    }
}
