/*
 * Signals a connectivity failure with at most a message, code zero; ErrorHelper groups it with
 * TimeoutException.
 */
package com.lorvotix.intouch.common.errors;

public class NetworkConnectionException extends BaseException {
    public NetworkConnectionException() {
    }

    public NetworkConnectionException(String detailMessage) {
        super(detailMessage);
    }
}
