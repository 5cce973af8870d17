/*
 * Declares Realm accessors for one inbox invitation: the event UUID, the inviting owner, the
 * linked event object and the creation time.
 */
package io.realm;

public interface ModelInboxInvitationRealmProxyInterface {
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    /**
     * The owner and event are links to other Realm objects, so either can be null. The event is
     * also identified separately by the eventUuid String.
     */
    public com.lorvotix.intouch.common.models.realm.user.ModelUserSimple realmGet$owner();
    public void realmSet$owner(com.lorvotix.intouch.common.models.realm.user.ModelUserSimple value);
    public com.lorvotix.intouch.common.models.realm.event.ModelEvent realmGet$event();
    public void realmSet$event(com.lorvotix.intouch.common.models.realm.event.ModelEvent value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
}
