/*
 * Signals that authorization must be repeated; the full constructor takes a code and
 * ErrorDescription, no message.
 */
package com.lorvotix.intouch.common.errors;

public class NeedReAuthorizeException extends BaseException {

    public NeedReAuthorizeException() {
    }

    public NeedReAuthorizeException(int code, ErrorDescription errorDescription) {
        super(code, errorDescription);
    }
}
