/*
 * Declares Realm accessors for a user shown in an activity entry: nickname, avatar path and UUID.
 */
package io.realm;

public interface ModelActivityDetailsUserRealmProxyInterface {
    public String realmGet$nickName();
    public void realmSet$nickName(String value);
    public String realmGet$avatarPath();
    public void realmSet$avatarPath(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
