/*
 * Gson body that sends a social network type, its access token, a name and a nick name. The field
 * social is written under the key socialType, and the constructor order is social, accessToken,
 * name, nickName.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestAuthorizationSocial extends BaseRequest {

    @SerializedName("accessToken")
    private final String accessToken;

    @SerializedName("socialType")
    private final String social;

    @SerializedName("name")
    private final String name;

    @SerializedName("nickName")
    private final String nickName;

    public RequestAuthorizationSocial(String social, String accessToken, String name, String nickName) {
        this.accessToken = accessToken;
        this.social = social;
        this.name = name;
        this.nickName = nickName;
    }
}
