/*
 * Immutable Gson body pairing a new email address with a password, written under the keys newEmail
 * and password.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestChangeEmail extends BaseRequest {
    @SerializedName("newEmail")
    private final String newEmail;

    @SerializedName("password")
    private final String password;

    public RequestChangeEmail(String newEmail, String password) {
        this.newEmail = newEmail;
        this.password = password;
    }
}
