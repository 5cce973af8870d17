/*
 * Carries three attendance tallies for an event: going, not going, and invitations not yet
 * accepted. Each is 0 when its key is missing.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityEventMembersCount {
    @SerializedName("goingUsers")
    private int goingCount;
    @SerializedName("notGoingUsers")
    private int notGoingCount;
    @SerializedName("unacceptedInvitations")
    private int unacceptedInvitations;

    public int getGoingCount() {
        return goingCount;
    }

    public int getNotGoingCount() {
        return notGoingCount;
    }

    public int getUnacceptedInvitations() {
        return unacceptedInvitations;
    }
}
