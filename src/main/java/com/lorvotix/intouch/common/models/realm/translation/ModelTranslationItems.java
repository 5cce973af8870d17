/*
 * Groups the media items of one event under that event's uuid, together with the timestamp of the
 * last update. Its public fields are exposed only through the realmGet$/realmSet$ accessors the
 * proxy interface requires.
 */
package com.lorvotix.intouch.common.models.realm.translation;

import io.realm.ModelTranslationItemsRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ModelTranslationItems implements ModelTranslationItemsRealmProxyInterface, RealmModel {
    /**
     * eventUuid is the primary key, so each event has at most one stored group.
     */
    @PrimaryKey
    public String eventUuid;
    public long lastUpdateTimestamp;
    public RealmList<ModelTranslationItemRealm> translation;

    public ModelTranslationItems() {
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

    /**
     * Returns a raw RealmList; its elements are ModelTranslationItemRealm instances, per the
     * field's declared type.
     */
    @Override
    public RealmList realmGet$translation() {
        return translation;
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
    public void realmSet$translation(RealmList translation) {
        this.translation = translation;
    }
}
