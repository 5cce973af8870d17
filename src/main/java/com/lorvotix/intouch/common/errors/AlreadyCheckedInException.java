/*
 * Signals a repeated check-in; the full constructor stores a code and ErrorDescription but no
 * message.
 */
package com.lorvotix.intouch.common.errors;

public class AlreadyCheckedInException extends BaseException {

    public AlreadyCheckedInException() {
    }

    public AlreadyCheckedInException(int code, ErrorDescription errorDescription) {
        super(code, errorDescription);
    }
}
