/*
 * Describes one map point: a coordinate pair, an event count and the event ids grouped there,
 * filled from JSON by Gson.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntityDiscoverEventsOnMap {
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("count")
    private int count;
    /**
     * The JSON key idList lands in eventsIds, and nothing here ties count to the size of this
     * list.
     */
    @SerializedName("idList")
    private List<String> eventsIds;

    public int getCount() {
        return count;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getEventsIds() {
        return eventsIds;
    }
}
