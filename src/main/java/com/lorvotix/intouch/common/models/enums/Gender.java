/*
 * Gender constants with a string type, where OTHER holds a null type.
 */
package com.lorvotix.intouch.common.models.enums;

public enum Gender {
    MALE("MALE"),
    FEMALE("FEMALE"),
    OTHER(null);

    public final String type;

    Gender(String type) {
        this.type = type;
    }
}
