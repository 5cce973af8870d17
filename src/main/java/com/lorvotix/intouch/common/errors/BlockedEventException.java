/*
 * Signals a blocked event; the full constructor stores a message and code, with no
 * ErrorDescription.
 */
package com.lorvotix.intouch.common.errors;

public class BlockedEventException extends BaseException {

    public BlockedEventException() {
    }

    public BlockedEventException(String detailMessage, int code) {
        super(detailMessage, code);
    }
}
