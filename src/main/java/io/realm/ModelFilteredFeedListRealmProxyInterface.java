/*
 * Declares Realm accessors for a filtered feed of events, identified by an int type. It also
 * stores the refresh time and the time range the feed was fetched for.
 */
package io.realm;

public interface ModelFilteredFeedListRealmProxyInterface {
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> realmGet$events();
    public void realmSet$events(RealmList<com.lorvotix.intouch.common.models.realm.event.ModelEvent> value);
    /**
     * Unlike the nullable bounds in the filter settings, these are primitive longs, so an open
     * bound reads as 0 here.
     */
    public long realmGet$timestampFrom();
    public void realmSet$timestampFrom(long value);
    public long realmGet$timestampTo();
    public void realmSet$timestampTo(long value);
}
