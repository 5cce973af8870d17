/*
 * Signals disabled GPS, as detected by isTroublesWithGps; the full constructor stores message and
 * code.
 */
package com.lorvotix.intouch.common.errors;

public class GpsNotEnabledException extends BaseException {

    public GpsNotEnabledException() {
    }

    public GpsNotEnabledException(String detailMessage, int code) {
        super(detailMessage, code);
    }
}
