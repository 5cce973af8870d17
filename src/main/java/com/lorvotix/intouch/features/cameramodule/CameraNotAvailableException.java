/*
 * Unchecked camera failure that keeps its message and cause but skips recording its own stack
 * trace.
 */
package com.lorvotix.intouch.features.cameramodule;

public class CameraNotAvailableException extends RuntimeException {

    public CameraNotAvailableException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
