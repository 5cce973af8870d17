/*
 * Immutable Gson body pairing a contact email with a feedback message, under the keys email and
 * message.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestSendFeedback {

    @SerializedName("email")
    private final String email;

    @SerializedName("message")
    private final String message;

    public RequestSendFeedback(String email, String message) {
        this.email = email;
        this.message = message;
    }
}
