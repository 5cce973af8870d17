/*
 * Builds the JSON body for creating an event. Callers fill a Builder with chained setters, and
 * build then copies those values into an immutable RequestCreateEvent. The geo title and
 * coordinates are folded into a nested GeoData object written under geoData. Only coverUuid stays
 * mutable and is set through setCoverUuid after building. Gson writes each field under its
 * SerializedName key, so linkToBuyTicket, for example, goes out as shopLink.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.EventSize;

import java.util.List;

public class RequestCreateEvent extends BaseRequest {

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("title")
    private final String title;

    /**
     * Stored as a plain long, so a value is always present; the builder's boxed Long is unboxed
     * when build runs.
     */
    @SerializedName("startDate")
    private final long startDateTimestamp;

    @SerializedName("endDate")
    private final long endDateTimestamp;

    @SerializedName("description")
    private final String description;

    @SerializedName("censorRate")
    private final int censorRate;

    /**
     * privacyStatus goes out under the key privateEvent as an int, not as a boolean.
     */
    @SerializedName("privateEvent")
    private final int privacyStatus;

    /**
     * Holds an EventSize constant name, as produced by Builder.setEventSize.
     */
    @SerializedName("size")
    private final String size;

    @SerializedName("geoData")
    private final GeoData geoData;

    @SerializedName("phones")
    private final List<String> phones;

    @SerializedName("shopLink")
    private final String linkToBuyTicket;

    @SerializedName("ticketInfo")
    private final String ticketInfo;

    /**
     * Boxed, yet the builder always supplies a value: false unless setTicketsFree(true) was
     * called.
     */
    @SerializedName("ticketIsFree")
    private final Boolean ticketFree;

    /**
     * Not final and not filled by the builder; it stays null until setCoverUuid is called.
     */
    @SerializedName("coverId")
    private String coverUuid;

    /**
     * Private, so instances come only from Builder.build.
     */
    private RequestCreateEvent(String uuid, String title, long startDateTimestamp, long endDateTimestamp,
                               String description, int censorRate, int privacyStatus, String myStatus,
                               String size, GeoData geoData, List<String> phones, String linkToBuyTicket,
                               String ticketInfo, Boolean ticketFree) {
        this.uuid = uuid;
        this.title = title;
        this.startDateTimestamp = startDateTimestamp;
        this.endDateTimestamp = endDateTimestamp;
        this.description = description;
        this.censorRate = censorRate;
        this.privacyStatus = privacyStatus;
        this.size = size;
        this.geoData = geoData;
        this.phones = phones;
        this.linkToBuyTicket = linkToBuyTicket;
        this.ticketInfo = ticketInfo;
        this.ticketFree = ticketFree;
    }

    public void setCoverUuid(String uuid) {
        this.coverUuid = uuid;
    }

    /**
     * Nested object for the geoData key. Latitude and longitude are primitive doubles, so the
     * builder's values must be non-null when it is created.
     */
    static class GeoData {
        @SerializedName("geoTitle")
        private final String geoTitle;

        @SerializedName("latitude")
        private final double latitude;

        @SerializedName("longitude")
        private final double longitude;

        GeoData(String geoTitle, double latitude, double longitude) {
            this.geoTitle = geoTitle;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class Builder {
        private String uuid;
        private String eventTitle;
        /**
         * The boxed Longs start as null and build unboxes them, so setStartDateTimestamp and
         * setEndDateTimestamp must both be called first or build throws NullPointerException.
         */
        private Long eventStartDateTimestamp;
        private Long eventEndDateTimestamp;
        private String eventDescription;
        private int eventCensorRate;
        private int eventPrivateStatus;
        private String eventMyStatus;
        private String eventSize;
        /**
         * These are also unboxed in build when passed to GeoData, so setCoordinates with two
         * non-null values is required before build.
         */
        private Double eventLatitude;
        private Double eventLongitude;
        private String eventGeoTitle;
        private boolean ticketsFree;
        private List<String> phones;
        private String linkToBuyTicket;
        private String ticketInfo;

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setTitle(String title) {
            this.eventTitle = title;
            return this;
        }

        public Builder setStartDateTimestamp(long timestamp) {
            this.eventStartDateTimestamp = timestamp;
            return this;
        }

        public Builder setEndDateTimestamp(long timestamp) {
            this.eventEndDateTimestamp = timestamp;
            return this;
        }


        public Builder setEventDescription(String text) {
            this.eventDescription = text;
            return this;
        }

        public Builder setEventCensorRate(int eventCensorRate) {
            this.eventCensorRate = eventCensorRate;
            return this;
        }

        public Builder setEventGeoTitle(String eventGeoTitle) {
            this.eventGeoTitle = eventGeoTitle;
            return this;
        }

        /**
         * Sets both coordinates together; passing null for either one makes a later build throw.
         */
        public Builder setCoordinates(Double latitude, Double longitude) {
            this.eventLatitude = latitude;
            this.eventLongitude = longitude;
            return this;
        }

        public Builder setEventPrivateStatus(int eventPrivateStatus) {
            this.eventPrivateStatus = eventPrivateStatus;
            return this;
        }

        /**
         * Stores the enum constant's declared name through name(); a null argument throws
         * NullPointerException immediately.
         */
        public Builder setEventSize(EventSize eventSize) {
            this.eventSize = eventSize.name();
            return this;
        }

        public Builder setLinkToBuyTicket(String linkToBuyTicket) {
            this.linkToBuyTicket = linkToBuyTicket;
            return this;
        }

        public Builder setTicketInfo(String textPlace) {
            this.ticketInfo = textPlace;
            return this;
        }

        /**
         * Keeps the caller's list reference, so changes made to that list before serialization
         * appear in the request.
         */
        public Builder setPhones(List<String> phones) {
            this.phones = phones;
            return this;
        }

        public Builder setTicketsFree(boolean ticketsFree) {
            this.ticketsFree = ticketsFree;
            return this;
        }

        /**
         * Always creates a GeoData, even when the geo title is null, so geoData is never null in
         * the result. Each call returns a new request that shares the builder's phones list.
         */
        public RequestCreateEvent build() {
            return new RequestCreateEvent(uuid, eventTitle, eventStartDateTimestamp, eventEndDateTimestamp,
                    eventDescription, eventCensorRate, eventPrivateStatus, eventMyStatus, eventSize,
                    new GeoData(eventGeoTitle, eventLatitude, eventLongitude), phones, linkToBuyTicket,
                    ticketInfo, ticketsFree);
        }
    }
}
