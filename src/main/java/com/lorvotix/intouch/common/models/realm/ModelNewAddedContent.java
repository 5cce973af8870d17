/*
 * Realm record caching a list of translation items under an integer key, along with the time the
 * list was last refreshed. The fields are public and exposed through realmGet$/realmSet$ accessors
 * that touch them directly.
 */
package com.lorvotix.intouch.common.models.realm;

import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelNewAddedContent implements RealmModel {
    /**
     * As the primary key, it lets Realm store at most one record per key value; callers decide
     * what the value is.
     */
    @PrimaryKey
    public int uuidsKey;
    public long lastUpdateTimestamp;
    /**
     * Null until set; items are kept in list order.
     */
    public RealmList<ModelTranslationItemRealm> content;

    public int realmGet$uuidsKey() {
        return uuidsKey;
    }

    public void realmSet$uuidsKey(int uuidsKey) {
        this.uuidsKey = uuidsKey;
    }

    public long realmGet$lastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public RealmList<ModelTranslationItemRealm> realmGet$content() {
        return content;
    }

    public void realmSet$content(RealmList<ModelTranslationItemRealm> content) {
        this.content = content;
    }
}
