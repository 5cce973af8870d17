/*
 * Gson body with email, password and nickName; the constructor takes email, nickName, password in
 * that order, which differs from the field order.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestRegister {

    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    @SerializedName("nickName")
    private final String nickName;

    public RequestRegister(String email, String nickName, String password) {
        this.email = email;
        this.password = password;
        this.nickName = nickName;
    }
}
