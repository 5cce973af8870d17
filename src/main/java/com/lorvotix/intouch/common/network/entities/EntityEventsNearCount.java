/*
 * Wraps a single event count read from the JSON key count; it is 0 when the key is absent.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityEventsNearCount {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
