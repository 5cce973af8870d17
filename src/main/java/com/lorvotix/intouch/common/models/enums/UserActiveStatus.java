/*
 * Account states for a user: OK, BLOCKED, DELETED or UNKNOWN.
 */
package com.lorvotix.intouch.common.models.enums;

public enum UserActiveStatus {
    UNKNOWN,
    OK,
    BLOCKED,
    DELETED
}
