/*
 * Event kinds whose Gson serialized names equal the constant names exactly.
 */
package com.lorvotix.intouch.common.models.enums;

import com.google.gson.annotations.SerializedName;

public enum EventType {
    @SerializedName("EVENT") EVENT,
    @SerializedName("DEFAULT") DEFAULT
}
