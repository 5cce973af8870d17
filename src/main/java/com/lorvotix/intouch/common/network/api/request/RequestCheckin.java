/*
 * Coordinate pair for a check-in; without SerializedName, Gson uses the field names latitude and
 * longitude as keys.
 */
package com.lorvotix.intouch.common.network.api.request;

public class RequestCheckin {

    public final double latitude;

    public final double longitude;

    public RequestCheckin(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
