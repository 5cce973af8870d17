/*
 * Holds one friend's id string, parsed from the JSON key id.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityFacebookFriend {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
