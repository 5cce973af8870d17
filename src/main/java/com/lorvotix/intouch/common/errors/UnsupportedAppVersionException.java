/*
 * Signals an unsupported app version, as detected by isUnsupportedAppVersionException; the full
 * constructor stores message, code and ErrorDescription.
 */
package com.lorvotix.intouch.common.errors;

public class UnsupportedAppVersionException extends BaseException {

    public UnsupportedAppVersionException() {
    }

    public UnsupportedAppVersionException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }
}
