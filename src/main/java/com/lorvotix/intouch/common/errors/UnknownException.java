/*
 * Offers four constructors, matching every BaseException constructor except the code-only and
 * code-with-description ones, so a message is present whenever a code or ErrorDescription is.
 */
package com.lorvotix.intouch.common.errors;

public class UnknownException extends BaseException {

    public UnknownException() {
    }

    public UnknownException(String detailMessage) {
        super(detailMessage);
    }

    public UnknownException(String detailMessage, int code) {
        super(detailMessage, code);
    }

    public UnknownException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }
}
