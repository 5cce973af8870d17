/*
 * Gson model of a user named in an activity entry, holding the id, nickname and image values and
 * returning each through a getter.
 */
package com.lorvotix.intouch.common.network.entities.activities;

import com.google.gson.annotations.SerializedName;

public class EntityActivityUserDetails {
    @SerializedName("id")
    private String uuid;

    @SerializedName("nickname")
    private String nickName;

    @SerializedName("image")
    private String avatar;

    public String getUuid() {
        return uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
