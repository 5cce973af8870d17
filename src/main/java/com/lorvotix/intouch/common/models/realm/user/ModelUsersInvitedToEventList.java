/*
 * Stores the RealmList of ModelUserInvitedToEvent for one event, keyed by eventUuid, together with
 * a query string and a lastUpdateTimestamp. Its public fields are mirrored by the
 * realmGet$/realmSet$ accessors of the proxy interface, and there are no other getters.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.ModelUsersInvitedToEventListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ModelUsersInvitedToEventList implements ModelUsersInvitedToEventListRealmProxyInterface, RealmModel {

    public String query;
    /**
     * As the primary key, eventUuid identifies the row, so a Realm holds at most one such list per
     * event uuid.
     */
    @PrimaryKey
    public String eventUuid;
    public long lastUpdateTimestamp;

    public RealmList<ModelUserInvitedToEvent> users;

    public ModelUsersInvitedToEventList() {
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

    /**
     * Returns the list untyped, so callers get a RealmList without its ModelUserInvitedToEvent
     * element type.
     */
    @Override
    public RealmList realmGet$users() {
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
    public void realmSet$users(RealmList users) {
        this.users = users;
    }
}
