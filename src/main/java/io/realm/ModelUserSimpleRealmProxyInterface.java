/*
 * Declares realmGet$/realmSet$ pairs for a compact user record: uuid, names, avatar paths, city
 * and about text, a blocked status held as a string, and three flags. Each flag is a primitive
 * boolean that can never be null, while any of the String accessors can return null.
 */
package io.realm;

public interface ModelUserSimpleRealmProxyInterface {
    public String realmGet$uuid();
    public String realmGet$nickName();
    public boolean realmGet$isConfirmed();
    public String realmGet$userName();
    public String realmGet$userBlockedStatus();
    public String realmGet$avatarAccessPath();
    public String realmGet$avatarThumbnailPath();
    public String realmGet$city();
    public String realmGet$about();
    public boolean realmGet$isSubscribe();
    public boolean realmGet$isMyProfile();
    public void realmSet$uuid(String value);
    public void realmSet$nickName(String value);
    public void realmSet$isConfirmed(boolean value);
    public void realmSet$userName(String value);
    public void realmSet$userBlockedStatus(String value);
    public void realmSet$avatarAccessPath(String value);
    public void realmSet$avatarThumbnailPath(String value);
    public void realmSet$city(String value);
    public void realmSet$about(String value);
    public void realmSet$isSubscribe(boolean value);
    public void realmSet$isMyProfile(boolean value);
}
