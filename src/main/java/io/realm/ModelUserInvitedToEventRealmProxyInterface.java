package io.realm;

/**
 * Accessor pairs for one user entry of an event invitation list. The flags are primitive booleans
 * and geoNameId a primitive long, so none of them can be null.
 */
public interface ModelUserInvitedToEventRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$nickName();
    public void realmSet$nickName(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$avatarAccessPath();
    public void realmSet$avatarAccessPath(String value);
    public String realmGet$avatarThumbnailPath();
    public void realmSet$avatarThumbnailPath(String value);
    public boolean realmGet$isConfirmed();
    public void realmSet$isConfirmed(boolean value);
    public boolean realmGet$isBlocked();
    public void realmSet$isBlocked(boolean value);
    public boolean realmGet$isMyProfile();
    public void realmSet$isMyProfile(boolean value);
    public boolean realmGet$isInvited();
    public void realmSet$isInvited(boolean value);
    public boolean realmGet$isGoing();
    public void realmSet$isGoing(boolean value);
    public long realmGet$geoNameId();
    public void realmSet$geoNameId(long value);
}
