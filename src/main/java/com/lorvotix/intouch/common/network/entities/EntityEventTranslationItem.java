/*
 * Represents one media item in an event's slide list: its author, creation time, preview and
 * resource locations, rotation, media type, upload flag, and its view, like and comment counts.
 * The nested AuthorInfo is filled from the item's author object in the same Gson pass.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.MediaType;

public class EntityEventTranslationItem {
    /**
     * The JSON key id is stored as uuid. The same key inside the author object maps to
     * AuthorInfo.authorUuid instead.
     */
    @SerializedName("id")
    private String uuid;
    @SerializedName("author")
    private AuthorInfo author;
    @SerializedName("createdAt")
    private long createdTimestamp;
    @SerializedName("previewLocation")
    private String previewLocation;
    @SerializedName("resourceLocation")
    private String resourceLocation;
    /**
     * Rotation is a double taken as sent, and no range is enforced.
     */
    @SerializedName("rotation")
    private double rotation;
    @SerializedName("type")
    private MediaType mediaType;
    @SerializedName("uploaded")
    private boolean uploaded;
    @SerializedName("views")
    private int viewsCount;
    @SerializedName("likes")
    private int likesCount;
    /**
     * The field comments holds a count, not comment objects, and is read through getCommentsCount.
     */
    @SerializedName("comments")
    private int comments;
    @SerializedName("isLiked")
    private boolean isLiked;

    public String getUuid() {
        return uuid;
    }

    public AuthorInfo getAuthor() {
        return author;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getPreviewLocation() {
        return previewLocation;
    }

    public String getResourceLocation() {
        return resourceLocation;
    }

    public double getRotation() {
        return rotation;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public int getCommentsCount() { return comments; }

    public boolean isLiked() { return isLiked; }

    public int getLikesCount() { return likesCount; }

    /**
     * This class is static, so it is created without any enclosing EntityEventTranslationItem
     * instance. It is null when the author key is absent.
     */
    public static class AuthorInfo {
        @SerializedName("nickName")
        private String authorNickname;
        @SerializedName("username")
        private String authorUsername;
        @SerializedName("avatar")
        private String authorAvatar;
        @SerializedName("id")
        private String authorUuid;

        public String getAuthorUuid() {
            return authorUuid;
        }

        public String getAuthorNickname() {
            return authorNickname;
        }

        public String getAuthorUsername() {
            return authorUsername;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }
    }
}
