/*
 * Upload metadata body whose contentType is fixed to image/jpeg; rotation is mutable and stays 0
 * unless setRotation is called before serialization.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestGetUploadImageInfo extends BaseRequest {

    @SerializedName("rotation")
    private int rotation;

    @SerializedName("contentType")
    private final String contentType;

    public RequestGetUploadImageInfo() {
        contentType = "image/jpeg";
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
