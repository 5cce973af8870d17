/*
 * Gson model of the Twitter id-list response, keeping only the "ids" array as strings.
 */
package com.lorvotix.intouch.common.network.social;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseTwitterUserIds {
    @SerializedName("ids")
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }
}
