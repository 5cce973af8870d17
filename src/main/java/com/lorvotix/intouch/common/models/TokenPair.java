package com.lorvotix.intouch.common.models;

import com.google.gson.annotations.SerializedName;

/**
 * The access and refresh tokens the server hands out on login, registration, social login,
 * password changes and token refresh. firstTimeCreated is set by social login only: true when the
 * account was created by this login.
 */
public class TokenPair {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    /**
     * Absent from most responses, where Gson leaves it false.
     */
    @SerializedName("firstTimeCreated")
    private boolean firstTimeCreated;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isFirstTimeCreated() {
        return firstTimeCreated;
    }
}
