/*
 * Gson model of the action-specific part of an activity entry, filled from the "details" object
 * read by EntityActivityDetails. It is one flat set of optional fields covering several kinds of
 * change: old and new nickname, name or title, a start date, a location, a comment, a
 * going-to-event status, and resource or media ids. Only the fields that a given action sends are
 * set, and the rest stay null or zero. Getters return the stored values as they are.
 */
package com.lorvotix.intouch.common.network.entities.activities;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;

import java.util.List;

public class EntityActivityStatus {

    @SerializedName("oldNickname")
    private String oldNickname;
    @SerializedName("newNickname")
    private String newNickname;
    @SerializedName("oldName")
    private String oldName;
    @SerializedName("newName")
    private String newName;
    @SerializedName("oldTitle")
    private String oldTitle;
    @SerializedName("newTitle")
    private String newTitle;
    /**
     * Primitive fields such as this one and the coordinates stay 0 rather than null when the key
     * is missing, so a real 0 cannot be told apart from an absent value.
     */
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("geoTitle")
    private String geoTitle;
    @SerializedName("commentId")
    private String commentId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("status")
    private GoingToEventStatus status;
    @SerializedName("eventId")
    private String eventUuid;
    @SerializedName("resourceId")
    private String resourceUuid;
    @SerializedName("resourcesIds")
    private List<String> addedResources;
    @SerializedName("mediaContentId")
    private String mediaContentId;

    public GoingToEventStatus getStatus() {
        return status;
    }

    public String getOldNickname() {
        return oldNickname;
    }

    public String getNewNickname() {
        return newNickname;
    }

    public String getOldName() {
        return oldName;
    }

    public String getNewName() {
        return newName;
    }

    public String getOldTitle() {
        return oldTitle;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public long getStartDate() {
        return startDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getGeoTitle() {
        return geoTitle;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public String getEventUuid() {
        return eventUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public List<String> getAddedResourcesIds() {
        return addedResources;
    }

    public String getMediaContentId() {
        return mediaContentId;
    }
}
