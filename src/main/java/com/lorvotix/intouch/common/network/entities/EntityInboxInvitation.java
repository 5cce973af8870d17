/*
 * Pairs an invited event with the EntityUser who owns the invitation, plus a creation time. Gson
 * parses each nested object, and each is null if its key is missing.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityInboxInvitation {
    @SerializedName("event")
    private EntityEvent event;
    @SerializedName("owner")
    private EntityUser owner;
    @SerializedName("createdAt")
    private long createdAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public EntityEvent getEvent() {
        return event;
    }

    public EntityUser getOwner() {
        return owner;
    }
}
