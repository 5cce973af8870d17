/*
 * BaseException subtype that PrivacyException extends; its full constructor stores message, code
 * and ErrorDescription.
 */
package com.lorvotix.intouch.common.errors;

public class ShowappException extends BaseException {

    public ShowappException() {
    }

    public ShowappException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }
}
