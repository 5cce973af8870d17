/*
 * Declares Realm accessors for the details attached to one activity entry. These cover old and new
 * names, nicknames and titles, a place, a resource or media item, a comment, a going status, an
 * event with its start date, and added resource ids.
 */
package io.realm;

public interface ModelActivityChangeDetailsRealmProxyInterface {
    public String realmGet$newName();
    public void realmSet$newName(String value);
    public String realmGet$oldName();
    public void realmSet$oldName(String value);
    public String realmGet$newNickname();
    public void realmSet$newNickname(String value);
    public String realmGet$oldNickname();
    public void realmSet$oldNickname(String value);
    /**
     * Latitude and longitude here are primitive doubles, unlike the nullable Double coordinates
     * elsewhere. An unset position therefore reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$resourceUuid();
    public void realmSet$resourceUuid(String value);
    public String realmGet$mediaContentId();
    public void realmSet$mediaContentId(String value);
    public String realmGet$geoTitle();
    public void realmSet$geoTitle(String value);
    public String realmGet$oldTitle();
    public void realmSet$oldTitle(String value);
    public String realmGet$newTitle();
    public void realmSet$newTitle(String value);
    public String realmGet$commentId();
    public void realmSet$commentId(String value);
    public String realmGet$commentText();
    public void realmSet$commentText(String value);
    /**
     * The going status is persisted as a String, so any conversion to a typed value happens
     * outside these accessors.
     */
    public String realmGet$goingStatusString();
    public void realmSet$goingStatusString(String value);
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    /**
     * The start date is a primitive long timestamp and defaults to zero when unset.
     */
    public long realmGet$startDate();
    public void realmSet$startDate(long value);
    /**
     * Added resource ids are held in one String rather than in a RealmList, so readers must split
     * it themselves.
     */
    public String realmGet$addedResourcesIds();
    public void realmSet$addedResourcesIds(String value);
}
