/*
 * Declares Realm accessors for one comment. It stores the comment and author UUIDs, send status,
 * body, creation time, the author's nickname and avatar, an outgoing flag, and the UUID of the
 * event or resource the comment belongs to.
 */
package io.realm;

public interface ModelCommentRealmProxyInterface {
    public String realmGet$commentUuid();
    public void realmSet$commentUuid(String value);
    public String realmGet$authorUuid();
    public void realmSet$authorUuid(String value);
    /**
     * The send status is a primitive int code, so it reads as 0 when never set.
     */
    public void realmSet$sendStatus(int value);
    public int realmGet$sendStatus();
    public String realmGet$body();
    public void realmSet$body(String value);
    public long realmGet$createDate();
    public void realmSet$createDate(long value);
    public String realmGet$authorNickname();
    public void realmSet$authorNickname(String value);
    public String realmGet$authorAvatar();
    public void realmSet$authorAvatar(String value);
    public boolean realmGet$isOutgoing();
    public void realmSet$isOutgoing(boolean value);
    /**
     * There are two separate parent UUIDs, one for an event and one for a resource, each held as a
     * nullable String.
     */
    public String realmGet$commentForEventWithUuid();
    public void realmSet$commentForEventWithUuid(String value);
    public String realmGet$commentForResourceWithUuid();
    public void realmSet$commentForResourceWithUuid(String value);
}
