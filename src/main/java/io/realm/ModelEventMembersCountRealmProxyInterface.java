/*
 * Declares Realm accessors for an event's member counts: going, not going, and invitations not yet
 * accepted.
 */
package io.realm;

public interface ModelEventMembersCountRealmProxyInterface {
    public int realmGet$goingCount();
    public void realmSet$goingCount(int value);
    public int realmGet$notGoingCount();
    public void realmSet$notGoingCount(int value);
    public int realmGet$unacceptedInvitationsCount();
    public void realmSet$unacceptedInvitationsCount(int value);
}
