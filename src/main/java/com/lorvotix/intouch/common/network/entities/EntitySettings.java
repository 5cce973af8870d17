/*
 * Holds the account's settings as booleans: which sign-in services are linked and which kinds of
 * notification are on. Every field is a primitive, so a key missing from the JSON reads as false
 * rather than null.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntitySettings {
    @SerializedName("email")
    private boolean isEmailConnected;
    @SerializedName("facebook")
    private boolean isFacebookConnected;
    @SerializedName("twitter")
    private boolean isTwitterConnected;
    @SerializedName("vk")
    private boolean isVkConnected;

    /**
     * The notification keys start here. remindNotify is the one whose field name, remindAroundMe,
     * differs from its key.
     */
    @SerializedName("remindNotify")
    private boolean remindAroundMe;
    @SerializedName("checkInNotify")
    private boolean checkInNotify;
    @SerializedName("subscriberNotify")
    private boolean subscriberNotify;
    @SerializedName("referenceCommentNotify")
    private boolean referenceCommentNotify;
    /**
     * The key invitiateNotify must stay spelled exactly as it is, because Gson matches it against
     * the server's JSON key character for character.
     */
    @SerializedName("invitiateNotify")
    private boolean invitiateNotify;
    @SerializedName("userContentLike")
    private boolean userContentLike;
    @SerializedName("eventChangeNotify")
    private boolean eventChangeNotify;

    public boolean isRemindAroundMe() {
        return remindAroundMe;
    }

    public boolean isInvitiateNotify() {
        return invitiateNotify;
    }

    public boolean isCheckInNotify() {
        return checkInNotify;
    }

    public boolean isEventChangeNotify() {
        return eventChangeNotify;
    }

    public boolean isEmailConnected() {
        return isEmailConnected;
    }

    public boolean isFacebookConnected() {
        return isFacebookConnected;
    }

    public boolean isTwitterConnected() {
        return isTwitterConnected;
    }

    public boolean isVkConnected() {
        return isVkConnected;
    }

    public boolean isReferenceCommentNotify() {
        return referenceCommentNotify;
    }

    public boolean isSubscriberNotify() {
        return subscriberNotify;
    }

    public boolean isUserContentLike() {
        return userContentLike;
    }
}
