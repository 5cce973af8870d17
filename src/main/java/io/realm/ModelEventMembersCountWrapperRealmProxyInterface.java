/*
 * Declares Realm accessors that tie a member-count object to an event UUID, along with the time it
 * was last refreshed.
 */
package io.realm;

public interface ModelEventMembersCountWrapperRealmProxyInterface {
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    /**
     * The counts live in a separate linked ModelEventMembersCount object, so this reference can be
     * null until counts are stored.
     */
    public com.lorvotix.intouch.common.models.realm.ModelEventMembersCount realmGet$count();
    public void realmSet$count(com.lorvotix.intouch.common.models.realm.ModelEventMembersCount value);
}
