/*
 * Immutable Gson body holding a single reason string, sent under the key reason.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestComplain extends BaseRequest {

    @SerializedName("reason")
    private final String reason;

    public RequestComplain(String reason) {
        this.reason = reason;
    }
}
