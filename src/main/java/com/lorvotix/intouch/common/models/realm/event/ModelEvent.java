/*
 * Holds one event as a Realm record, with fluent setters that return this so calls can be chained.
 * Enum values are stored as their names in String fields, coordinates as two nullable Doubles, and
 * phone numbers as a RealmList of ModelPhone. The Uri and LatLng fields are marked @Ignore, so
 * Realm does not persist them; they are built lazily from the stored strings or doubles and cached
 * on the instance. Equality and hashing depend only on uuid, and the started, finished and ongoing
 * checks compare the nullable timestamps with the current clock on each call.
 */
package com.lorvotix.intouch.common.models.realm.event;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.enums.EventType;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class ModelEvent implements RealmModel {
    /**
     * Primary key. equals and hashCode dereference it directly, so it must be set before an event
     * is compared or put in a hash-based collection.
     */
    @PrimaryKey
    private String uuid;
    /**
     * Holds EventType.name(). getType passes it to valueOf, which throws if it is still null or
     * holds a name that is not a constant.
     */
    private String typeString;
    private String title;
    @Ignore
    private Uri authorAvatarUri;
    @Ignore
    private Uri coverUri;
    @Ignore
    private Uri coverPreviewUri;
    private String authorNick;
    private String authorUuid;
    private String authorAvatar;
    private String description;
    private String locationTitle;
    private String cityName;
    private String eventCoverUuid;
    private String eventCoverThumbnailPath;
    private String eventCoverAccessPath;
    private String linkToEvent;
    private String linkToTicketShop;
    private String textPlaceToBuyTickets;
    private boolean ticketsFree;
    /**
     * Nullable. A null start makes isStarted false, and a null end makes isFinished false, so an
     * event without an end never counts as finished.
     */
    private Long startDateTimestamp;
    private Long endDateTimestamp;
    /**
     * Null is read back as GoingToEventStatus.UNKNOWN, unlike typeString and sizeString, which
     * have no null fallback.
     */
    private String myStatusString;
    private int ageRating;
    private boolean checkedIn;
    private long viewsCount;
    private int goingTotal;
    private int goingFriends;
    private int userContentCount;
    /**
     * getCoordinates builds a LatLng only when both latitude and longitude are non-null;
     * setCoordinates writes or clears them together.
     */
    private Double latitude;
    private Double longitude;
    private boolean isBlocked;
    private boolean isMyEvent;
    private boolean isPrivateEvent;
    private boolean isFavourite;
    private String sizeString;
    @Ignore
    private LatLng coordinates;
    private RealmList<ModelPhone> phones;
    /**
     * A primitive, so it reads 0 when it was never set.
     */
    private long geoNameId;

    public ModelEvent() {
    }

    public String getUuid() {
        return uuid;
    }

    public ModelEvent setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public EventType getType() {
        return EventType.valueOf(typeString);
    }

    public ModelEvent setType(EventType type) {
        this.typeString = type.name();
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ModelEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ModelEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public ModelEvent setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public ModelEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public RealmList<ModelPhone> getPhones() {
        return phones;
    }

    /**
     * Iterates phones without a null check, so it requires a non-null list. setPhones stores null
     * for null or empty input.
     */
    public List<String> getPhonesAsStringList() {
        List<String> strings = new ArrayList<>();
        for (ModelPhone phone : phones) {
            strings.add(phone.getPhoneNumberAsString());
        }
        return strings;
    }

    /**
     * Null or empty input sets the field to null rather than to an empty list. Otherwise it reuses
     * the existing RealmList and wraps each string in a new ModelPhone, so ["a", "b"] yields two
     * entries.
     */
    public ModelEvent setPhones(List<String> phones) {
        if (phones != null && !phones.isEmpty()) {
            if (this.phones == null) {
                this.phones = new RealmList<>();
            }
            // Clearing first makes a repeated call replace the numbers instead of appending to
            // them.
            this.phones.clear();
            for (String phone : phones) {
                this.phones.add(new ModelPhone(phone));
            }
        } else {
            this.phones = null;
        }
        return this;
    }

    public ModelEvent setEventCoverUuid(String eventCoverUuid) {
        this.eventCoverUuid = eventCoverUuid;
        return this;
    }

    public String getEventCoverAccessPath() {
        return eventCoverAccessPath;
    }

    public ModelEvent setEventCoverAccessPath(String eventCoverAccessPath) {
        this.eventCoverAccessPath = eventCoverAccessPath;
        return this;
    }

    public String getEventCoverThumbnailPath() {
        return eventCoverThumbnailPath;
    }

    public ModelEvent setEventCoverThumbnailPath(String eventCoverThumbnailPath) {
        this.eventCoverThumbnailPath = eventCoverThumbnailPath;
        return this;
    }

    public String getLinkToEvent() {
        return linkToEvent;
    }

    public ModelEvent setLinkToEvent(String linkToEvent) {
        this.linkToEvent = linkToEvent;
        return this;
    }

    public String getLinkToTicketShop() {
        return linkToTicketShop;
    }

    public ModelEvent setLinkToTicketShop(String linkToTicketShop) {
        this.linkToTicketShop = linkToTicketShop;
        return this;
    }

    public String getAuthorNick() {
        return authorNick;
    }

    public ModelEvent setAuthorNick(String authorNick) {
        this.authorNick = authorNick;
        return this;
    }

    public String getAuthorUuid() {
        return authorUuid;
    }

    public ModelEvent setAuthorUuid(String authorUuid) {
        this.authorUuid = authorUuid;
        return this;
    }

    public ModelEvent setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
        return this;
    }

    public int getAgeRating() {
        return ageRating;
    }

    public ModelEvent setAgeRating(int ageRating) {
        this.ageRating = ageRating;
        return this;
    }

    // 1 for a private event, 0 for a public one
    public int getPrivacyStatus() {
        return isPrivateEvent() ? 1 : 0;
    }

    public Long getStartDateTimestamp() {
        return startDateTimestamp;
    }

    public ModelEvent setStartDateTimestamp(Long startDateTimestamp) {
        this.startDateTimestamp = startDateTimestamp;
        return this;
    }

    public Long getEndDateTimestamp() {
        return endDateTimestamp;
    }

    public ModelEvent setEndDateTimestamp(Long endDateTimestamp) {
        this.endDateTimestamp = endDateTimestamp;
        return this;
    }

    public EventSize getSize() {
        // valueOf throws when sizeString is null, so setSize must have been called before this.
        return EventSize.valueOf(sizeString);
    }

    public ModelEvent setSize(EventSize size) {
        this.sizeString = size.name();
        return this;
    }

    public GoingToEventStatus getMyStatus() {
        return myStatusString == null ? GoingToEventStatus.UNKNOWN : GoingToEventStatus.valueOf(myStatusString);
    }

    public ModelEvent setMyStatus(GoingToEventStatus status) {
        this.myStatusString = status.name();
        return this;
    }

    public LatLng getCoordinates() {
        // The LatLng is built once and then served from the cache. For example, latitude 10.0 and
        // longitude 20.0 give LatLng(10.0, 20.0); if either is null, it returns null.
        if (coordinates == null && latitude != null && longitude != null) {
            coordinates = new LatLng(latitude, longitude);
        }
        return coordinates;
    }

    public ModelEvent setCoordinates(LatLng coordinates) {
        if (coordinates != null) {
            this.latitude = coordinates.latitude;
            this.longitude = coordinates.longitude;
        } else {
            // Clearing both doubles makes hasCoordinates false, and it stays false after a later
            // reload from Realm.
            this.latitude = this.longitude = null;
        }

        // Caching the given object, or null, keeps getCoordinates consistent with the doubles just
        // written.
        this.coordinates = coordinates;
        return this;
    }

    public boolean hasCoordinates() {
        return getCoordinates() != null;
    }

    public Uri getAuthorAvatarUri() {
        // Parsed once and then reused, so setAuthorAvatar does not refresh a Uri already cached. A
        // null result is not cached, so the parse runs again on the next call.
        if (authorAvatarUri == null) {
            authorAvatarUri = CommonUtils.parseUri(authorAvatar);
        }
        return authorAvatarUri;
    }

    public Uri getCoverUri() {
        // Same lazy caching as the avatar, based on eventCoverAccessPath.
        if (coverUri == null) {
            coverUri = CommonUtils.parseUri(eventCoverAccessPath);
        }
        return coverUri;
    }

    public Uri getCoverPreviewUri() {
        // Same lazy caching, based on eventCoverThumbnailPath.
        if (coverPreviewUri == null) {
            coverPreviewUri = CommonUtils.parseUri(eventCoverThumbnailPath);
        }
        return coverPreviewUri;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public ModelEvent setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
        return this;
    }

    public int getGoingTotal() {
        return goingTotal;
    }

    public ModelEvent setGoingTotal(int goingTotal) {
        this.goingTotal = goingTotal;
        return this;
    }

    public void incrementGoingTotal() {
        // Has no upper bound check, unlike the decrement.
        goingTotal++;
    }

    public boolean decrementGoingTotal() {
        boolean decremented = false;
        // Keeps goingTotal at or above goingFriends. With total 6 and friends 5 it drops to 5 and
        // returns true; with total 5 and friends 5 it stays at 5 and returns false.
        if (goingTotal > goingFriends) {
            goingTotal--;
            decremented = true;
        }
        return decremented;
    }

    public int getGoingFriends() {
        return goingFriends;
    }

    public ModelEvent setGoingFriends(int goingFriends) {
        this.goingFriends = goingFriends;
        return this;
    }

    public int getUserContentCount() {
        return userContentCount;
    }

    public ModelEvent setUserContentCount(int userContentCount) {
        this.userContentCount = userContentCount;
        return this;
    }

    public void incrementUserContentCount() {
        userContentCount++;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public ModelEvent setBlocked(boolean blocked) {
        isBlocked = blocked;
        return this;
    }

    public boolean isMyEvent() {
        return isMyEvent;
    }

    public ModelEvent setIsMyEvent(boolean myEvent) {
        isMyEvent = myEvent;
        return this;
    }

    public boolean isPrivateEvent() {
        return isPrivateEvent;
    }

    public ModelEvent setPrivateEvent(boolean privateEvent) {
        isPrivateEvent = privateEvent;
        return this;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public ModelEvent setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
        return this;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public ModelEvent setFavourite(boolean favourite) {
        isFavourite = favourite;
        return this;
    }

    public boolean hasCoverAccessPath() {
        // Checks only for null, so an empty path still counts as present.
        return eventCoverAccessPath != null;
    }

    public boolean hasCoverPreviewPath() {
        return eventCoverThumbnailPath != null;
    }

    public boolean isOngoing() {
        // Requires a start at or before now and no end at or before now. With start 1000, end 2000
        // and now 1500 it is true; at now 2000 it is false.
        return isStarted() && !isFinished();
    }

    public boolean isStarted() {
        // The comparison is inclusive, so an event whose start equals the current millisecond
        // already counts as started.
        return startDateTimestamp != null && startDateTimestamp <= System.currentTimeMillis();
    }

    public boolean isFinished() {
        return endDateTimestamp != null && endDateTimestamp <= System.currentTimeMillis();
    }

    public ModelEvent setGeoNameId(long geoNameId) {
        this.geoNameId = geoNameId;
        return this;
    }

    public long getGeoNameId() {
        return geoNameId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so instances of different classes are never equal, even
        // with the same uuid.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ModelEvent that = (ModelEvent) o;

        // Dereferences this.uuid; a null uuid on the other side just gives false.
        return uuid.equals(that.uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    public String getTicketInfo() {
        return textPlaceToBuyTickets;
    }

    public ModelEvent setTicketsInfo(String info) {
        // Writes the same field that getTicketInfo reads, despite the different plural in the
        // names.
        textPlaceToBuyTickets = info;
        return this;
    }

    public ModelEvent setTicketsFree(Boolean isTicketsFree) {
        // Unboxes the Boolean, so passing null throws a NullPointerException.
        ticketsFree = isTicketsFree;
        return this;
    }

    public boolean isTicketsFree() {
        return ticketsFree;
    }
}
