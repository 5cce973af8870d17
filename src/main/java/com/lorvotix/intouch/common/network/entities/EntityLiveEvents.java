/*
 * Wraps a list of EntityEvent under the key events. The getter returns the list uncopied, and it
 * may be null.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntityLiveEvents {
    @SerializedName("events")
    private List<EntityEvent> events;

    public List<EntityEvent> getEvents() {
        return events;
    }
}
