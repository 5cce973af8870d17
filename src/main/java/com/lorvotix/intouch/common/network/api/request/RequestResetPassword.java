/*
 * Immutable Gson body carrying only a login under the key login.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestResetPassword extends BaseRequest {

    @SerializedName("login")
    private final String login;

    public RequestResetPassword(String login) {
        this.login = login;
    }
}
