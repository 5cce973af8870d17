/*
 * Immutable Gson body of seven notification toggles, each written as a JSON boolean under its
 * SerializedName key.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestSaveSettings extends BaseRequest {
    @SerializedName("invitiateNotify")
    private final boolean invitiateNotify;

    @SerializedName("checkInNotify")
    private final boolean checkInNotify;

    @SerializedName("eventChangeNotify")
    private final boolean eventChangeNotify;

    @SerializedName("referenceCommentNotify")
    private final boolean referenceCommentNotify;

    @SerializedName("subscriberNotify")
    private final boolean subscriberNotify;

    @SerializedName("userContentLike")
    private final boolean userContentLike;

    /**
     * The field remindAroundMe is serialized under the key remindNotify, not under its own name.
     */
    @SerializedName("remindNotify")
    private final boolean remindAroundMe;

    /**
     * All seven parameters are booleans, so their types cannot catch swapped arguments; callers
     * must follow this exact order, which matches the field order above.
     */
    public RequestSaveSettings (boolean invitiateNotify, boolean checkInNotify, boolean eventChangeNotify,
                                boolean referenceCommentNotify, boolean subscriberNotify, boolean userContentLike, boolean remindAroundMe) {
        this.invitiateNotify = invitiateNotify;
        this.checkInNotify = checkInNotify;
        this.eventChangeNotify = eventChangeNotify;
        this.referenceCommentNotify = referenceCommentNotify;
        this.subscriberNotify = subscriberNotify;
        this.userContentLike = userContentLike;
        this.remindAroundMe = remindAroundMe;
    }
}
