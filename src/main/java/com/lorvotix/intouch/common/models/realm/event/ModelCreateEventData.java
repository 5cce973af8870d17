/*
 * Holds the draft of an event being created or edited, stored as a Realm model. The constructor
 * sets the defaults (age rating 0, privacy status 0, size MIDDLE). reset puts those defaults back
 * and clears everything else. initFromEvent copies an existing event and its uuid, and a non-null
 * uuid is what makes isEditing true. Event size is stored as the enum's name string and turned
 * back into the enum by getEventSize. isStarted, isFinished and hasData derive state from the
 * stored values. All reads and writes go through the realmGet$/realmSet$ accessors, so a Realm
 * proxy sees them.
 */
package com.lorvotix.intouch.common.models.realm.event;

import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

import io.realm.ModelCreateEventDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

/**
 * Most setters return this for chaining; setTicketsFree and setTicketsInfo return void.
 */
@SuppressWarnings("WeakerAccess")
public class ModelCreateEventData implements ModelCreateEventDataRealmProxyInterface, RealmModel {

    private String uuid;
    private String coverContentPath;
    private int rotation;
    private String title;
    /**
     * Boxed so that null can mean "not chosen"; isStarted, isFinished and hasData all test for
     * null.
     */
    private Long startDateTimestamp;
    private Long endDateTimestamp;
    private Double latitude;
    private Double longitude;
    private String geoTitle;
    private RealmList<ModelPhone> phones;
    private String description;
    private int ageRating;
    private int privacyStatus;
    private String eventSize;
    private String linkToTickets;
    private boolean shouldUpdateCover;
    private boolean ticketsFree;
    private String ticketInfo;

    public ModelCreateEventData() {
        // Attaches a Realm proxy subclass to its context before the defaults below are written
        // through the accessors; on a plain instance nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$ageRating(0);
        realmSet$privacyStatus(0);
        // Size is kept as the enum's name, for example "MIDDLE", and parsed back in getEventSize.
        realmSet$eventSize(EventSize.MIDDLE.name());
    }

    /**
     * Restores the constructor defaults and nulls every other value. Because uuid becomes null,
     * isEditing is false afterwards, and phones becomes null rather than an empty list.
     */
    public void reset() {
        // uuid has no public setter; only reset and initFromEvent change it.
        realmSet$uuid(null);
        setCoverContentPath(null);
        setRotation(0);
        setTitle(null);
        setStartDateTimestamp(null);
        setEndDateTimestamp(null);
        setLatitude(null);
        setLongitude(null);
        setGeoTitle(null);
        realmSet$phones(null);
        setDescription(null);
        setAgeRating(0);
        setPrivacyStatus(0);
        realmSet$eventSize(EventSize.MIDDLE.name());
        setLinkToTickets(null);
        setShouldUpdateCover(false);
        setTicketsInfo(null);
        setTicketsFree(false);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public String getCoverContentPath() {
        return realmGet$coverContentPath();
    }

    public ModelCreateEventData setCoverContentPath(String filePath) {
        realmSet$coverContentPath(filePath);
        return this;
    }

    public int getRotation() {
        return realmGet$rotation();
    }

    public ModelCreateEventData setRotation(int rotation) {
        realmSet$rotation(rotation);
        return this;
    }

    public String getTitle() {
        return realmGet$title();
    }

    public ModelCreateEventData setTitle(String title) {
        realmSet$title(title);
        return this;
    }

    public Long getStartDateTimestamp() {
        return realmGet$startDateTimestamp();
    }

    public ModelCreateEventData setStartDateTimestamp(Long startDateTimestamp) {
        realmSet$startDateTimestamp(startDateTimestamp);
        return this;
    }

    public Long getEndDateTimestamp() {
        return realmGet$endDateTimestamp();
    }

    public ModelCreateEventData setEndDateTimestamp(Long endDateTimestamp) {
        realmSet$endDateTimestamp(endDateTimestamp);
        return this;
    }

    public Double getLatitude() {
        return realmGet$latitude();
    }

    public ModelCreateEventData setLatitude(Double latitude) {
        realmSet$latitude(latitude);
        return this;
    }

    public Double getLongitude() {
        return realmGet$longitude();
    }

    public ModelCreateEventData setLongitude(Double longitude) {
        realmSet$longitude(longitude);
        return this;
    }

    public String getGeoTitle() {
        return realmGet$geoTitle();
    }

    public ModelCreateEventData setGeoTitle(String geoTitle) {
        realmSet$geoTitle(geoTitle);
        return this;
    }

    public List<ModelPhone> getPhones() {
        return realmGet$phones();
    }

    /**
     * Replaces the contents of the held list in place, so phones must already be non-null. After
     * reset, or on a new unmanaged instance, realmGet$phones() is null and clear() throws
     * NullPointerException.
     */
    public ModelCreateEventData setPhones(List<ModelPhone> newPhones) {
        realmGet$phones().clear();
        realmGet$phones().addAll(newPhones);
        return this;
    }

    public String getDescription() {
        return realmGet$description();
    }

    public ModelCreateEventData setDescription(String description) {
        realmSet$description(description);
        return this;
    }

    public int getAgeRating() {
        return realmGet$ageRating();
    }

    public ModelCreateEventData setAgeRating(int ageRating) {
        realmSet$ageRating(ageRating);
        return this;
    }

    public int getPrivacyStatus() {
        return realmGet$privacyStatus();
    }

    public ModelCreateEventData setPrivacyStatus(int privacyStatus) {
        realmSet$privacyStatus(privacyStatus);
        return this;
    }

    public EventSize getEventSize() {
        // A null name maps to UNKNOWN. A non-null name is passed to valueOf, which throws
        // IllegalArgumentException if it matches no EventSize constant.
        return realmGet$eventSize() != null ? EventSize.valueOf(realmGet$eventSize()) : EventSize.UNKNOWN;
    }

    public ModelCreateEventData setEventSize(EventSize eventSize) {
        // Stores the name, so a null eventSize throws NullPointerException here.
        realmSet$eventSize(eventSize.name());
        return this;
    }

    public String getLinkToTickets() {
        return realmGet$linkToTickets();
    }

    public ModelCreateEventData setLinkToTickets(String linkToTickets) {
        realmSet$linkToTickets(linkToTickets);
        return this;
    }

    public String getTicketInfo() {
        return realmGet$ticketInfo();
    }

    /**
     * Loads an existing event for editing and sets uuid, which makes isEditing true when the event
     * has one. Latitude and longitude are written only when the event has coordinates, so
     * otherwise earlier values stay. Rotation and shouldUpdateCover are not touched. Call reset
     * first to start from defaults.
     */
    public void initFromEvent(ModelEvent event) {
        realmSet$uuid(event.getUuid());
        setCoverContentPath(event.getEventCoverAccessPath());
        setTitle(event.getTitle());
        setStartDateTimestamp(event.getStartDateTimestamp());
        setEndDateTimestamp(event.getEndDateTimestamp());
        if (event.hasCoordinates()) {
            setLatitude(event.getCoordinates().latitude);
            setLongitude(event.getCoordinates().longitude);
        }
        setGeoTitle(event.getLocationTitle());
        // Stores the list that event.getPhones() returns rather than copying its elements, so a
        // later setPhones clears and refills that same list.
        realmSet$phones(event.getPhones());
        setDescription(event.getDescription());
        setAgeRating(event.getAgeRating());
        setPrivacyStatus(event.getPrivacyStatus());
        realmSet$eventSize(event.getSize().name());
        setLinkToTickets(event.getLinkToTicketShop());
        setTicketsInfo(event.getTicketInfo());
        setTicketsFree(event.isTicketsFree());
    }

    /**
     * Distinguishes editing from creating: only a non-null uuid, set by initFromEvent, counts as
     * editing.
     */
    public boolean isEditing() {
        return realmGet$uuid() != null;
    }

    public boolean isStarted() {
        // Null means not started. For example, a start of 1000 ms with the clock at 2000 ms gives
        // true, and a start exactly equal to the current time also counts as started.
        return realmGet$startDateTimestamp() != null && realmGet$startDateTimestamp() <= System.currentTimeMillis();
    }

    public boolean isFinished() {
        // Same rule as isStarted, applied to the end time: null gives false, and a time at or
        // before now gives true.
        return realmGet$endDateTimestamp() != null && realmGet$endDateTimestamp() <= System.currentTimeMillis();
    }

    public boolean shouldUpdateCover() {
        return realmGet$shouldUpdateCover();
    }

    public ModelCreateEventData setShouldUpdateCover(boolean shouldUpdateCover) {
        realmSet$shouldUpdateCover(shouldUpdateCover);
        return this;
    }

    /**
     * True if any listed object value is non-null, if ageRating or privacyStatus is not -1, or if
     * phones holds at least one entry. uuid, rotation, shouldUpdateCover and ticketsFree are not
     * considered. The && binds tighter than ||, so the null check guards isEmpty.
     */
    public boolean hasData() {
        return CommonUtils.hasNonNull(realmGet$coverContentPath(), realmGet$title(), realmGet$startDateTimestamp(),
                realmGet$endDateTimestamp(), realmGet$latitude(), realmGet$longitude(), realmGet$geoTitle(),
                realmGet$description(), realmGet$eventSize(),
                realmGet$ticketInfo(), realmGet$linkToTickets())
                || realmGet$ageRating() != -1
                || realmGet$privacyStatus() != -1
                || realmGet$phones() != null && !realmGet$phones().isEmpty();
    }

    /**
     * Delegates to ContentUriResolver.isFromWeb with the stored cover path, which may be null.
     */
    public boolean isCoverFromNetwork() {
        return ContentUriResolver.isFromWeb(realmGet$coverContentPath());
    }

    @Override
    public String toString() {
        // Reads through the accessors, so a managed proxy prints stored values; phones prints via
        // the list's own toString.
        return "ModelCreateEventData{" +
                "uuid='" + realmGet$uuid() + '\'' +
                ", coverContentPath='" + realmGet$coverContentPath() + '\'' +
                ", rotation=" + realmGet$rotation() +
                ", title='" + realmGet$title() + '\'' +
                ", startDateTimestamp=" + realmGet$startDateTimestamp() +
                ", endDateTimestamp=" + realmGet$endDateTimestamp() +
                ", latitude=" + realmGet$latitude() +
                ", longitude=" + realmGet$longitude() +
                ", geoTitle='" + realmGet$geoTitle() + '\'' +
                ", phones='" + realmGet$phones() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", ageRating=" + realmGet$ageRating() +
                ", privacyStatus=" + realmGet$privacyStatus() +
                ", eventSize='" + realmGet$eventSize() + '\'' +
                ", linkToTickets='" + realmGet$linkToTickets() + '\'' +
                ", shouldUpdateCover=" + realmGet$shouldUpdateCover() +
                ", ticketInfo='" + realmGet$ticketInfo() + '\'' +
                ", ticketsFree='" + realmGet$ticketsFree() + '\'' +
                '}';
    }

    public boolean isTicketsFree() {
        return realmGet$ticketsFree();
    }

    public void setTicketsFree(boolean ticketsFree) {
        realmSet$ticketsFree(ticketsFree);
    }

    /**
     * Writes the ticketInfo field despite the plural method name; the matching getter is
     * getTicketInfo.
     */
    public void setTicketsInfo(String ticketsInfo) {
        realmSet$ticketInfo(ticketsInfo);
    }

    /**
     * Accessors from the proxy interface read and write the plain fields; a Realm proxy overrides
     * them to use stored data.
     */
    @Override
    public int realmGet$ageRating() {
        return ageRating;
    }

    @Override
    public String realmGet$coverContentPath() {
        return coverContentPath;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Long realmGet$endDateTimestamp() {
        return endDateTimestamp;
    }

    @Override
    public String realmGet$eventSize() {
        return eventSize;
    }

    @Override
    public String realmGet$geoTitle() {
        return geoTitle;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$linkToTickets() {
        return linkToTickets;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public RealmList realmGet$phones() {
        return phones;
    }

    @Override
    public int realmGet$privacyStatus() {
        return privacyStatus;
    }

    @Override
    public int realmGet$rotation() {
        return rotation;
    }

    @Override
    public boolean realmGet$shouldUpdateCover() {
        return shouldUpdateCover;
    }

    @Override
    public Long realmGet$startDateTimestamp() {
        return startDateTimestamp;
    }

    @Override
    public String realmGet$ticketInfo() {
        return ticketInfo;
    }

    @Override
    public boolean realmGet$ticketsFree() {
        return ticketsFree;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$ageRating(int ageRating) {
        this.ageRating = ageRating;
    }

    @Override
    public void realmSet$coverContentPath(String coverContentPath) {
        this.coverContentPath = coverContentPath;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$endDateTimestamp(Long endDateTimestamp) {
        this.endDateTimestamp = endDateTimestamp;
    }

    @Override
    public void realmSet$eventSize(String eventSize) {
        this.eventSize = eventSize;
    }

    @Override
    public void realmSet$geoTitle(String geoTitle) {
        this.geoTitle = geoTitle;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$linkToTickets(String linkToTickets) {
        this.linkToTickets = linkToTickets;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Takes a raw RealmList and assigns it to the typed field without checking element types; null
     * is accepted and is what reset passes.
     */
    @Override
    public void realmSet$phones(RealmList phones) {
        this.phones = phones;
    }

    @Override
    public void realmSet$privacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    @Override
    public void realmSet$rotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public void realmSet$shouldUpdateCover(boolean shouldUpdateCover) {
        this.shouldUpdateCover = shouldUpdateCover;
    }

    @Override
    public void realmSet$startDateTimestamp(Long startDateTimestamp) {
        this.startDateTimestamp = startDateTimestamp;
    }

    @Override
    public void realmSet$ticketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    @Override
    public void realmSet$ticketsFree(boolean ticketsFree) {
        this.ticketsFree = ticketsFree;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
