/*
 * Gson model of the event an activity refers to: its id, title, image and age rating, each
 * returned unchanged by a getter. The rating stays 0 when the JSON omits it.
 */
package com.lorvotix.intouch.common.network.entities.activities;

import com.google.gson.annotations.SerializedName;

public class EntityActivityEventDetails {
    @SerializedName("id")
    private String uuid;

    @SerializedName("title")
    private String eventTitle;

    @SerializedName("image")
    private String eventLogo;

    @SerializedName("censorRate")
    private int ageCensorRating;

    public String getUuid() {
        return uuid;
    }

    public String getLogo() {
        return eventLogo;
    }

    public String getTitle() {
        return eventTitle;
    }

    public int getAgeCensorRating() {
        return ageCensorRating;
    }
}
