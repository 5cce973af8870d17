/*
 * Attendance states for an event, each carrying a string value identical to its constant name,
 * UNKNOWN included.
 */
package com.lorvotix.intouch.common.models.enums;

public enum GoingToEventStatus {
    UNKNOWN("UNKNOWN"),
    NOT_GOING("NOT_GOING"),
    GOING("GOING"),
    MAYBE_GOING("MAYBE_GOING"),
    INVITED("INVITED");

    public final String value;

    GoingToEventStatus(String value) {
        this.value = value;
    }
}
