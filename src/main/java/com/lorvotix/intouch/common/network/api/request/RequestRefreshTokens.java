/*
 * Immutable Gson body sending a single refresh token under the key refreshToken.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestRefreshTokens extends BaseRequest {

    @SerializedName("refreshToken")
    private final String refreshToken;

    public RequestRefreshTokens(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
