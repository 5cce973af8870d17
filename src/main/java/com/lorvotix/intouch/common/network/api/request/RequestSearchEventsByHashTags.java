/*
 * Gson body holding a tags list; setTags returns this for chaining, and tags stays null until it
 * is called.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestSearchEventsByHashTags {

    @SerializedName("tags")
    private List<String> tags;

    public RequestSearchEventsByHashTags setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
