/*
 * Pairs each direction with a one-letter code, while NONE carries a null code.
 */
package com.lorvotix.intouch.common.models.enums;

public enum ContentDirection {
    NONE(null),
    FROM_TOP("T"),
    FROM_BOTTOM("B");

    public final String value;

    ContentDirection(String value) {
        this.value = value;
    }
}
