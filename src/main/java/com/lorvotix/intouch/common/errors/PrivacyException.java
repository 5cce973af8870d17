/*
 * Signals a privacy restriction; it is a ShowappException subtype and thus a BaseException too,
 * and isPrivacyError detects it.
 */
package com.lorvotix.intouch.common.errors;

public class PrivacyException extends ShowappException {

    public PrivacyException() {
    }

    public PrivacyException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }
}
