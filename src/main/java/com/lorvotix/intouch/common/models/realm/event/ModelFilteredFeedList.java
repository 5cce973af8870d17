/*
 * Holds one persisted feed slice keyed by an integer type: a list of ModelEvent entries plus three
 * long timestamps recording when it was last refreshed and the span it covers. The public fields
 * are the stored state, and the realmGet$/realmSet$ pairs satisfy the proxy interface. The public
 * getters read through those accessors rather than the fields.
 */
package com.lorvotix.intouch.common.models.realm.event;

import io.realm.ModelFilteredFeedListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ModelFilteredFeedList implements ModelFilteredFeedListRealmProxyInterface, RealmModel {

    /**
     * type is the primary key, so at most one list is stored per type value.
     */
    @PrimaryKey
    public int type;
    public long lastUpdateTimestamp;
    public long timestampFrom;
    public long timestampTo;
    public RealmList<ModelEvent> events;

    /**
     * The instanceof check is false for a plain instance, so only proxy subclasses get their
     * object context injected.
     */
    public ModelFilteredFeedList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<ModelEvent> realmGet$events() {
        return events;
    }

    @Override
    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public long realmGet$timestampFrom() {
        return timestampFrom;
    }

    @Override
    public long realmGet$timestampTo() {
        return timestampTo;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$events(RealmList events) {
        this.events = events;
    }

    @Override
    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public void realmSet$timestampFrom(long timestampFrom) {
        this.timestampFrom = timestampFrom;
    }

    @Override
    public void realmSet$timestampTo(long timestampTo) {
        this.timestampTo = timestampTo;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    /**
     * Reads through realmGet$events, so a subclass that overrides the accessor supplies the list
     * instead of the field.
     */
    public RealmList<ModelEvent> getEvents() {
        return realmGet$events();
    }

    public long getLastUpdateTimestamp() {
        return realmGet$lastUpdateTimestamp();
    }

    public long getTimestampFrom() {
        return realmGet$timestampFrom();
    }

    public long getTimestampTo() {
        return realmGet$timestampTo();
    }
}
