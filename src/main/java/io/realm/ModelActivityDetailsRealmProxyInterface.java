/*
 * Declares Realm accessors for one activity entry. It holds the users involved, the action as a
 * String, timing values, an age rating, the related event's title, UUID and logo, and a link to
 * its change details object.
 */
package io.realm;

public interface ModelActivityDetailsRealmProxyInterface {
    /**
     * Users are stored as a RealmList of ModelActivityDetailsUser objects, so one entry can name
     * several users.
     */
    public RealmList<com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser> realmGet$users();
    public void realmSet$users(RealmList<com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser> value);
    public String realmGet$activityActionString();
    public void realmSet$activityActionString(String value);
    public long realmGet$dateTimestamp();
    public void realmSet$dateTimestamp(long value);
    public long realmGet$timeLabel();
    public void realmSet$timeLabel(long value);
    /**
     * The age rating is a primitive int, so it reads as 0 when unset.
     */
    public int realmGet$ageCensorRating();
    public void realmSet$ageCensorRating(int value);
    public String realmGet$eventTitle();
    public void realmSet$eventTitle(String value);
    public String realmGet$eventUuid();
    public void realmSet$eventUuid(String value);
    public String realmGet$eventLogo();
    public void realmSet$eventLogo(String value);
    /**
     * This links to a single ModelActivityChangeDetails object rather than embedding its fields in
     * this entry.
     */
    public com.lorvotix.intouch.common.models.realm.activities.ModelActivityChangeDetails realmGet$changeDetailsRealm();
    public void realmSet$changeDetailsRealm(com.lorvotix.intouch.common.models.realm.activities.ModelActivityChangeDetails value);
}
