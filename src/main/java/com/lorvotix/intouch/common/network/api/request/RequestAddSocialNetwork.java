/*
 * Gson-serialized body carrying a social network type and its access token; the constructor takes
 * socialType first, then accessToken.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestAddSocialNetwork {

    @SerializedName("accessToken")
    private final String accessToken;

    @SerializedName("socialType")
    private final String socialType;

    public RequestAddSocialNetwork(String socialType, String accessToken) {
        this.accessToken = accessToken;
        this.socialType = socialType;
    }
}
