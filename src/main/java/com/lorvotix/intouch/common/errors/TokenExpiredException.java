/*
 * Signals an expired token; its only constructor stores a code, no message.
 */
package com.lorvotix.intouch.common.errors;

public class TokenExpiredException extends BaseException {
    public TokenExpiredException(int code) {
        super(code);
    }
}
