/*
 * Groups the comments for one event or resource into a Realm model, with an int type and the time
 * of the last update. The fields are public, but the public methods reach them through the
 * realmGet$/realmSet$ accessors from the proxy interface. Only the comments list has a public
 * getter; the other values are written through void setters and read through realmGet$ or the
 * fields.
 */
package com.lorvotix.intouch.common.models.realm.comments;

import io.realm.ModelCommentsListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelCommentsList implements ModelCommentsListRealmProxyInterface, RealmModel {

    public String eventUuid;
    public String resourceUuid;
    public int type;

    /**
     * Null on a new instance until realmSet$comments assigns a list; getComments returns whatever
     * is held, including null.
     */
    public RealmList<ModelComment> comments;
    public long lastUpdateTimestamp;

    /**
     * Attaches a Realm proxy subclass to its context; on a plain instance the check is false and
     * nothing happens.
     */
    public ModelCommentsList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<ModelComment> realmGet$comments() {
        return comments;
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
    public String realmGet$resourceUuid() {
        return resourceUuid;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    /**
     * Takes a raw RealmList and stores it in the typed field, so the element type is not checked
     * here.
     */
    @Override
    public void realmSet$comments(RealmList comments) {
        this.comments = comments;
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
    public void realmSet$resourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    public RealmList<ModelComment> getComments() {
        return realmGet$comments();
    }

    /**
     * These setters return void, unlike the chaining setters on ModelComment.
     */
    public void setEventUuid(String eventUuid) {
        realmSet$eventUuid(eventUuid);
    }

    public void setResourceUuid(String resourceUuid) {
        realmSet$resourceUuid(resourceUuid);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        realmSet$lastUpdateTimestamp(lastUpdateTimestamp);
    }
}
