/*
 * Persists a RealmList of ModelUserSimple together with the identifiers it was stored under:
 * query, userUuid, eventUuid and resourceUuid strings, an int type, and a lastUpdateTimestamp. The
 * fields are public, while the realmGet$/realmSet$ pairs implement the Realm proxy interface and
 * the two getters at the end read through them. No field is declared a primary key, so nothing
 * here stops two rows with the same identifiers.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.ModelUserSimpleListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelUserSimpleList implements ModelUserSimpleListRealmProxyInterface, RealmModel {

    public String query;
    public String userUuid;
    public String eventUuid;
    public String resourceUuid;
    public long lastUpdateTimestamp;
    public int type;

    /**
     * Null on a new unmanaged instance until realmSet$users or a direct assignment provides a
     * list, and getUsers returns whatever is held, including null.
     */
    public RealmList<ModelUserSimple> users;

    public ModelUserSimpleList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$eventUuid() {
        return eventUuid;
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public String realmGet$query() {
        return query;
    }

    @Override
    public String realmGet$resourceUuid() {
        return resourceUuid;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$userUuid() {
        return userUuid;
    }

    @Override
    public RealmList<ModelUserSimple> realmGet$users() {
        return users;
    }

    @Override
    public void realmSet$eventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public void realmSet$query(String query) {
        this.query = query;
    }

    @Override
    public void realmSet$resourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$userUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * Takes a raw RealmList, so the compiler does not check that its elements are ModelUserSimple,
     * even though getUsers returns it typed as RealmList<ModelUserSimple>.
     */
    @Override
    public void realmSet$users(RealmList users) {
        this.users = users;
    }

    public RealmList<ModelUserSimple> getUsers() {
        return realmGet$users();
    }

    public long getLastUpdateTimestamp() {
        return realmGet$lastUpdateTimestamp();
    }
}
