/*
 * Signals an invalid token; the full constructor stores message, code and ErrorDescription;
 * isInvalidTokenException detects it.
 */
package com.lorvotix.intouch.common.errors;

public class InvalidTokenException extends BaseException {

    public InvalidTokenException() {
    }

    public InvalidTokenException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }
}
