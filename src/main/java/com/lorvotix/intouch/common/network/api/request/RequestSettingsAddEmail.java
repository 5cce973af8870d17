/*
 * Immutable Gson body adding an email with a password, written under the keys email and password.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestSettingsAddEmail extends BaseRequest {
    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    public RequestSettingsAddEmail(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
