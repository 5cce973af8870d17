/*
 * Declares Realm accessors for the draft data of an event being created. This covers its text,
 * dates, privacy, size, location, age rating, phones, cover image path and rotation, and ticket
 * details.
 */
package io.realm;

public interface ModelCreateEventDataRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Start and end timestamps are boxed Long, so either can be null while the draft is
     * incomplete.
     */
    public Long realmGet$startDateTimestamp();
    public void realmSet$startDateTimestamp(Long value);
    public Long realmGet$endDateTimestamp();
    public void realmSet$endDateTimestamp(Long value);
    public int realmGet$privacyStatus();
    public void realmSet$privacyStatus(int value);
    public String realmGet$eventSize();
    public void realmSet$eventSize(String value);
    /**
     * This flag is stored separately from coverContentPath, so the path alone does not decide
     * whether the cover is updated.
     */
    public boolean realmGet$shouldUpdateCover();
    public void realmSet$shouldUpdateCover(boolean value);
    /**
     * Coordinates are boxed Double, so null means no place has been chosen yet.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public String realmGet$geoTitle();
    public void realmSet$geoTitle(String value);
    public int realmGet$ageRating();
    public void realmSet$ageRating(int value);
    /**
     * Phones are stored as a RealmList of ModelPhone objects, the same element type the event
     * model uses.
     */
    public RealmList<com.lorvotix.intouch.common.models.realm.event.ModelPhone> realmGet$phones();
    public void realmSet$phones(RealmList<com.lorvotix.intouch.common.models.realm.event.ModelPhone> value);
    public String realmGet$coverContentPath();
    public void realmSet$coverContentPath(String value);
    /**
     * Rotation is a primitive int stored alongside the cover path and defaults to 0.
     */
    public int realmGet$rotation();
    public void realmSet$rotation(int value);
    public boolean realmGet$ticketsFree();
    public void realmSet$ticketsFree(boolean value);
    public String realmGet$linkToTickets();
    public void realmSet$linkToTickets(String value);
    public String realmGet$ticketInfo();
    public void realmSet$ticketInfo(String value);
}
