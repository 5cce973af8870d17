/*
 * Immutable Gson body holding a login, a code and a new password, serialized under the keys login,
 * code and password in one JSON object.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestChangePassword extends BaseRequest {

    @SerializedName("login")
    private final String login;

    @SerializedName("code")
    private final String code;

    @SerializedName("password")
    private final String password;


    public RequestChangePassword(String login, String code, String password) {
        this.login = login;
        this.code = code;
        this.password = password;
    }
}
