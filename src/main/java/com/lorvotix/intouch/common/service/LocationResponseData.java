package com.lorvotix.intouch.common.service;

import com.lorvotix.intouch.common.models.ModelDataToCheckin;

/**
 * Stores the latitude and longitude posted for a location request together with the result of the call to the API,
 * that is, the number of events around that location and the event the user is in.
 */
public class LocationResponseData {

    public final double latitude;
    public final double longitude;
    public final int eventsAroundCount;
    public final ModelDataToCheckin eventImIn;

    /**
     * The parameter eventImInUuids is stored as eventImIn. No field can be reassigned after
     * construction.
     */
    public LocationResponseData(double latitude, double longitude, int eventsAroundCount, ModelDataToCheckin eventImInUuids) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.eventsAroundCount = eventsAroundCount;
        this.eventImIn = eventImInUuids;
    }
}
