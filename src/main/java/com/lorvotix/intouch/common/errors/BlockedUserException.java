/*
 * Signals a blocked user, optionally with message, code and ErrorDescription;
 * isBlockedUserException detects it.
 */
package com.lorvotix.intouch.common.errors;

public class BlockedUserException extends BaseException {

    public BlockedUserException() {
    }

    public BlockedUserException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }
}
