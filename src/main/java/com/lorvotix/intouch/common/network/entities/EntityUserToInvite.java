/*
 * Wraps an EntityUser with two flags: whether that user is already invited and whether they are
 * going. Both read false when absent.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityUserToInvite {
    @SerializedName("invited")
    private boolean invited;
    @SerializedName("going")
    private boolean going;
    @SerializedName("user")
    private EntityUser user;

    public boolean isInvited() {
        return invited;
    }

    public boolean isGoing() {
        return going;
    }

    public EntityUser getUser() {
        return user;
    }
}
