/*
 * Signals a failed event lookup; the full constructor stores a message and code.
 */
package com.lorvotix.intouch.common.errors;

public class EventNotFoundException extends BaseException {

    public EventNotFoundException() {
    }

    public EventNotFoundException(String detailMessage, int code) {
        super(detailMessage, code);
    }
}
