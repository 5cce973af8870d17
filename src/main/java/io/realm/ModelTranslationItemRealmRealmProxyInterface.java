/*
 * Declares one realmGet$ and realmSet$ pair for each of the 16 stored properties of a translation
 * item, so every read or write of a field on a Realm model goes through these accessors. Each
 * getter's return type matches its setter's parameter type.
 */
package io.realm;

/**
 * Accessor pairs for one translation item. The media type is kept as its name in a String; the
 * counters are primitive ints and the rotation a primitive double.
 */
public interface ModelTranslationItemRealmRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    public String realmGet$authorUuid();
    public void realmSet$authorUuid(String value);
    public String realmGet$authorNickname();
    public void realmSet$authorNickname(String value);
    public String realmGet$authorUsername();
    public void realmSet$authorUsername(String value);
    public String realmGet$authorAvatar();
    public void realmSet$authorAvatar(String value);
    public String realmGet$previewLocation();
    public void realmSet$previewLocation(String value);
    public String realmGet$resourceLocation();
    public void realmSet$resourceLocation(String value);
    public String realmGet$mediaTypeString();
    public void realmSet$mediaTypeString(String value);
    /**
     * createdTimestamp is a primitive long, so an unset value reads as 0 and not as null.
     */
    public long realmGet$createdTimestamp();
    public void realmSet$createdTimestamp(long value);
    public double realmGet$rotation();
    public void realmSet$rotation(double value);
    public int realmGet$viewsCount();
    public void realmSet$viewsCount(int value);
    public int realmGet$likesCount();
    public void realmSet$likesCount(int value);
    public int realmGet$commentsCount();
    public void realmSet$commentsCount(int value);
    /**
     * Both flags are primitive booleans, so they read false until set and can never be null.
     */
    public boolean realmGet$isLiked();
    public void realmSet$isLiked(boolean value);
    public boolean realmGet$isUploaded();
    public void realmSet$isUploaded(boolean value);
}
