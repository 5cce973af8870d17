/*
 * Declares Realm accessors for a cached list of comments. It also stores an int type, the refresh
 * timestamp, and the event and resource UUIDs that identify whose comments these are.
 */
package io.realm;

public interface ModelCommentsListRealmProxyInterface {
    public RealmList<com.lorvotix.intouch.common.models.realm.comments.ModelComment> realmGet$comments();
    public void realmSet$comments(RealmList<com.lorvotix.intouch.common.models.realm.comments.ModelComment> value);
    /**
     * The type is stored as a primitive int next to both UUIDs, so a list can be keyed by event,
     * by resource, or by both.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    public String realmGet$resourceUuid();
    public void realmSet$resourceUuid(String value);
}
