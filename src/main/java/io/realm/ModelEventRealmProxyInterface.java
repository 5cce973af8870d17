/*
 * Declares Realm accessors for every persisted field of an event. These span identity and text,
 * dates, place, size, attendance and content counts, cover image paths, author, the viewer's
 * status and flags, views, tickets and phones, type, link, and favourite state.
 */
package io.realm;

public interface ModelEventRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Start and end timestamps are boxed Long and may be null, unlike the primitive long views
     * count and geo name id.
     */
    public Long realmGet$startDateTimestamp();
    public void realmSet$startDateTimestamp(Long value);
    public Long realmGet$endDateTimestamp();
    public void realmSet$endDateTimestamp(Long value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    public int realmGet$ageRating();
    public void realmSet$ageRating(int value);
    /**
     * Coordinates are boxed Double, so an event without a place can store null.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    /**
     * The size is kept as a String rather than a number, so any parsing happens outside these
     * accessors.
     */
    public String realmGet$sizeString();
    public void realmSet$sizeString(String value);
    /**
     * These counts are primitive ints and read as 0 when never set.
     */
    public int realmGet$goingTotal();
    public void realmSet$goingTotal(int value);
    public int realmGet$userContentCount();
    public void realmSet$userContentCount(int value);
    public int realmGet$goingFriends();
    public void realmSet$goingFriends(int value);
    /**
     * The cover is described by three Strings: its UUID, its full access path and a thumbnail
     * path.
     */
    public String realmGet$eventCoverUuid();
    public void realmSet$eventCoverUuid(String value);
    public String realmGet$eventCoverAccessPath();
    public void realmSet$eventCoverAccessPath(String value);
    public String realmGet$eventCoverThumbnailPath();
    public void realmSet$eventCoverThumbnailPath(String value);
    /**
     * Author details are copied into the event as plain Strings rather than linked to a user
     * object.
     */
    public String realmGet$authorUuid();
    public void realmSet$authorUuid(String value);
    public String realmGet$authorNick();
    public void realmSet$authorNick(String value);
    public String realmGet$authorAvatar();
    public void realmSet$authorAvatar(String value);
    /**
     * The viewer's own status is stored as a String, like the going status in the activity
     * details.
     */
    public String realmGet$myStatusString();
    public void realmSet$myStatusString(String value);
    /**
     * These flags are primitive booleans, so an unset value reads as false.
     */
    public boolean realmGet$isMyEvent();
    public void realmSet$isMyEvent(boolean value);
    public boolean realmGet$isBlocked();
    public void realmSet$isBlocked(boolean value);
    public boolean realmGet$isPrivateEvent();
    public void realmSet$isPrivateEvent(boolean value);
    public boolean realmGet$checkedIn();
    public void realmSet$checkedIn(boolean value);
    public String realmGet$locationTitle();
    public void realmSet$locationTitle(String value);
    public long realmGet$viewsCount();
    public void realmSet$viewsCount(long value);
    public long realmGet$geoNameId();
    public void realmSet$geoNameId(long value);
    public String realmGet$textPlaceToBuyTickets();
    public void realmSet$textPlaceToBuyTickets(String value);
    public String realmGet$linkToTicketShop();
    public void realmSet$linkToTicketShop(String value);
    /**
     * Phones are stored as a RealmList of ModelPhone objects.
     */
    public RealmList<com.lorvotix.intouch.common.models.realm.event.ModelPhone> realmGet$phones();
    public void realmSet$phones(RealmList<com.lorvotix.intouch.common.models.realm.event.ModelPhone> value);
    public boolean realmGet$ticketsFree();
    public void realmSet$ticketsFree(boolean value);
    /**
     * The event type is stored as a String rather than an int code.
     */
    public String realmGet$typeString();
    public void realmSet$typeString(String value);
    public String realmGet$linkToEvent();
    public void realmSet$linkToEvent(String value);
    public boolean realmGet$isFavourite();
    public void realmSet$isFavourite(boolean value);
}
