/*
 * Gson body listing ids from one social network. The constructor's socialType argument is written
 * under the key type, and ids keeps the caller's list.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestFriendsFromSocial extends BaseRequest {
    @SerializedName("type")
    private final String type;

    @SerializedName("ids")
    private final List<String> ids;

    public RequestFriendsFromSocial(String socialType, List<String> ids) {
        this.type = socialType;
        this.ids = ids;
    }
}
