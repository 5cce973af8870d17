/*
 * Holds one comment as Gson reads it through the SerializedName keys. It exposes the comment's
 * text, author details, a string-to-string nickname map and its creation time through plain
 * getters, and it has no setters.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class EntityComment {
    @SerializedName("body")
    private String body;
    @SerializedName("commentUuid")
    private String commentUuid;
    @SerializedName("authorNickname")
    private String authorNickname;
    @SerializedName("authorAvatar")
    private String authorAvatar;
    @SerializedName("authorUuid")
    private String authorUuid;
    @SerializedName("nickNameMap")
    private Map<String, String> nickNameMap;
    /**
     * This is a primitive long, so a missing createDate key leaves 0 rather than null.
     */
    @SerializedName("createDate")
    private long createDate;

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getBody() {
        return body;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getAuthorUuid() {
        return authorUuid;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored map itself, not a copy, and it is null when the JSON has no nickNameMap
     * key.
     */
    public Map<String, String> getNickNameMap() {
        return nickNameMap;
    }
}
