/*
 * Gson body registering a push token. The constructor fixes deviceType to ANDROID, so callers
 * supply only the token.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestSendGcmTokenToBackend extends BaseRequest {

    @SerializedName("token")
    private final String token;

    @SerializedName("deviceType")
    private final String deviceType;

    public RequestSendGcmTokenToBackend(String token) {
        this.deviceType = "ANDROID";
        this.token = token;
    }
}
