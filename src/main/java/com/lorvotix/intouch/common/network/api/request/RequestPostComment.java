/*
 * Immutable Gson body carrying one comment text under the key body.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestPostComment extends BaseRequest {

    @SerializedName("body")
    private final String body;

    public RequestPostComment(String body) {
        this.body = body;
    }
}
