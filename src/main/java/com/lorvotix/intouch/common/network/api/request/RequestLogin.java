/*
 * Carries the email and password given at login, set once in the constructor; under Gson the two
 * fields serialize under the keys email and password.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Email and password login body, keyed like RequestRegister.
 */
public class RequestLogin extends BaseRequest {

    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    public RequestLogin(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
