/*
 * Lists the four reasons that can be given for a complaint.
 */
package com.lorvotix.intouch.common.models.enums;

public enum ComplainReason {
    SPAM,
    INVECTIVE,
    PROHIBITED,
    HACKED
}
