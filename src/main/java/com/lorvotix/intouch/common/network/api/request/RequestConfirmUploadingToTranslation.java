/*
 * Gson body naming an uploaded resource by id, with optional coordinates. Latitude and longitude
 * are boxed Double, so callers may pass null when no location is known.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestConfirmUploadingToTranslation extends BaseRequest {

    @SerializedName("resourceId")
    private final String resourceId;

    @SerializedName("latitude")
    private final Double latitude;

    @SerializedName("longitude")
    private final Double longitude;

    public RequestConfirmUploadingToTranslation(String resourceId, Double latitude, Double longitude) {
        this.resourceId = resourceId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
