/*
 * Signals that the subscription limit was reached, as detected by isUserSubscriptionsCountReached;
 * the full constructor stores message, code and ErrorDescription.
 */
package com.lorvotix.intouch.common.errors;

public class SubscriptionsLimitReachedException extends BaseException {
    public SubscriptionsLimitReachedException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage, code, errorDescription);
    }

    public SubscriptionsLimitReachedException() {
    }
}
