/*
 * Gson model of one activity-feed entry: when it happened, the action, the users involved, the
 * related event and an action-specific details block. Each field is filled from the JSON key in
 * its annotation and returned unchanged by a getter.
 */
package com.lorvotix.intouch.common.network.entities.activities;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.ActivityAction;

import java.util.List;

public class EntityActivityDetails {
    @SerializedName("date")
    private long date;

    @SerializedName("action")
    private ActivityAction action;

    @SerializedName("userDetails")
    private List<EntityActivityUserDetails> userDetails;

    @SerializedName("eventDetail")
    private EntityActivityEventDetails eventDetails;

    /**
     * Filled from the JSON key "details", not "status"; that object is parsed into
     * EntityActivityStatus.
     */
    @SerializedName("details")
    private EntityActivityStatus status;

    @SerializedName("timeLabel")
    private long timesLabel;

    public long getTimesLabel() {
        return timesLabel;
    }

    public ActivityAction getAction() {
        return action;
    }

    public List<EntityActivityUserDetails> getUserDetails() {
        return userDetails;
    }

    public EntityActivityEventDetails getEventDetails() {
        return eventDetails;
    }

    public EntityActivityStatus getStatus() {
        return status;
    }

    public long getDateTimestamp() {
        return date;
    }
}
