/*
 * Holds the id of a posted comment, read from the JSON key commentUuid.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityPostComment {
    @SerializedName("commentUuid")
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
