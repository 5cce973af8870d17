/*
 * Enumerates activity actions, each carrying a fixed boolean flag. The six user-profile,
 * comment-reference and subscription actions declared first set it true; every later constant,
 * UNKNOWN included, sets it false.
 */
package com.lorvotix.intouch.common.models.enums;

public enum ActivityAction {
    USER_CHANGE_NICKNAME(true),
    USER_CHANGE_NAME(true),
    USER_CHANGE_AVATAR(true),
    REFER_TO_USER_IN_COMMENT(true),
    REFER_TO_USER_IN_MEDIA_COMMENT(true),
    USER_SUBSCRIBE_TO(true),
    USER_CHANGE_STATUS(false),
    USER_CHECK_IN(false),
    EVENT_CHANGE_TITLE(false),
    EVENT_CHANGE_TIME(false),
    EVENT_CHANGE_PLACE(false),
    FRIEND_CREATE_EVENT(false),
    EVENT_ADD_RESOURCE(false),
    USER_LIKES_MEDIA_CONTENT(false),
    I_LIKE_MEDIA_CONTENT(false),
    USER_CHANGE_STATUS_IN_MY_EVENT(false),
    USER_CHECK_IN_IN_MY_EVENT(false),
    INVITATION_USER_CHANGE_STATUS(false),
    EVENT_DELETE(false),
    UNKNOWN(false);

    /**
     * Set once per constant through the constructor and read directly as a public final field,
     * since there is no getter.
     */
    public final boolean isUserRelated;

    ActivityAction(boolean isUserRelated) {
        this.isUserRelated = isUserRelated;
    }
}
