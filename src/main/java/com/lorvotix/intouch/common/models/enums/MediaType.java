/*
 * Kinds of media content, photo or video, plus an UNKNOWN constant.
 */
package com.lorvotix.intouch.common.models.enums;

public enum MediaType {
    UNKNOWN,
    PHOTO,
    VIDEO
}
