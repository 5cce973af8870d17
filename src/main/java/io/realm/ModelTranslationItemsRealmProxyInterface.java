package io.realm;

/**
 * Accessor pairs for the translation list of one event: its items, the event's uuid and the time
 * of the last update.
 */
public interface ModelTranslationItemsRealmProxyInterface {
    public RealmList<com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm> realmGet$translation();
    public void realmSet$translation(RealmList<com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm> value);
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
}
