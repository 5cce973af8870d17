/*
 * Holds one Realm-persisted record of what changed in a single activity: old and new values for
 * nickname, name and title, a start date, a location with its title, a comment, added resource ids
 * and related uuids. Every setter assigns one field and returns this, so a caller can chain only
 * the setters that fit the change. Fields that are never set keep Java defaults: null for strings
 * and 0 for numbers. The going status is the one value that is converted: it is kept in a string
 * field and turned to and from GoingToEventStatus at its accessors.
 */
package com.lorvotix.intouch.common.models.realm.activities;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelActivityChangeDetails implements RealmModel {
    private String goingStatusString;
    private String newNickname;
    private String oldNickname;
    private String newName;
    private String oldName;
    private String newTitle;
    private String oldTitle;
    private long startDate;
    /**
     * Latitude and longitude default to 0.0 and are written only through setLatitude and
     * setLongitude, each independently of the other.
     */
    private double latitude;
    private double longitude;
    private String geoTitle;
    private String commentId;
    private String commentText;
    /**
     * Held as one string, exactly as passed to setAddedResourcesIds; this class neither splits nor
     * checks it.
     */
    private String addedResourcesIds;
    private String eventUuid;
    private String resourceUuid;
    private String mediaContentId;

    /**
     * Rebuilds the status from the stored string through GoingToEventStatus.valueOf; the field is
     * written only by setStatus, so it stays null until setStatus runs.
     */
    public GoingToEventStatus getStatus() {
        return GoingToEventStatus.valueOf(goingStatusString);
    }

    /**
     * Stores status.value rather than the constant itself, so the persisted field stays a plain
     * string; passing null throws NullPointerException when value is read.
     */
    public ModelActivityChangeDetails setStatus(GoingToEventStatus status) {
        goingStatusString = status.value;
        return this;
    }

    public String getOldNickname() {
        return oldNickname;
    }

    public ModelActivityChangeDetails setOldNickname(String oldNickname) {
        this.oldNickname = oldNickname;
        return this;
    }

    public String getNewNickname() {
        return newNickname;
    }

    public ModelActivityChangeDetails setNewNickname(String newNickname) {
        this.newNickname = newNickname;
        return this;
    }

    public String getOldName() {
        return oldName;
    }

    public ModelActivityChangeDetails setOldName(String oldName) {
        this.oldName = oldName;
        return this;
    }

    public String getNewName() {
        return newName;
    }

    public ModelActivityChangeDetails setNewName(String newName) {
        this.newName = newName;
        return this;
    }

    public String getOldTitle() {
        return oldTitle;
    }

    public ModelActivityChangeDetails setOldTitle(String oldTitle) {
        this.oldTitle = oldTitle;
        return this;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public ModelActivityChangeDetails setNewTitle(String newTitle) {
        this.newTitle = newTitle;
        return this;
    }

    public long getStartDate() {
        return startDate;
    }

    public ModelActivityChangeDetails setStartDate(long startDate) {
        this.startDate = startDate;
        return this;
    }

    public ModelActivityChangeDetails setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public ModelActivityChangeDetails setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getGeoTitle() {
        return geoTitle;
    }

    public ModelActivityChangeDetails setGeoTitle(String geoTitle) {
        this.geoTitle = geoTitle;
        return this;
    }

    public String getCommentId() {
        return commentId;
    }

    public ModelActivityChangeDetails setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public String getCommentText() {
        return commentText;
    }

    public ModelActivityChangeDetails setCommentText(String commentText) {
        this.commentText = commentText;
        return this;
    }

    public String getAddedResourcesIds() {
        return addedResourcesIds;
    }

    public ModelActivityChangeDetails setAddedResourcesIds(String addedResourcesIds) {
        this.addedResourcesIds = addedResourcesIds;
        return this;
    }

    public ModelActivityChangeDetails setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
        return this;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public ModelActivityChangeDetails setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
        return this;
    }

    public String getMediaContentIds() {
        return mediaContentId;
    }

    /**
     * Writes the single mediaContentId field; getMediaContentIds reads back the same string
     * unchanged.
     */
    public ModelActivityChangeDetails setMediaContentIds(String mediaContentIds) {
        this.mediaContentId = mediaContentIds;
        return this;
    }
}
