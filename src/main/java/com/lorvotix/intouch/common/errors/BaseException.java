/*
 * Root of the app's checked exceptions. Each constructor sets some mix of detail message, numeric
 * code and ErrorDescription, and leaves the others at zero or null. The subclasses in this package
 * only pass through to these constructors.
 */
package com.lorvotix.intouch.common.errors;

public abstract class BaseException extends Exception {

    /**
     * Stays zero when a constructor without a code was used.
     */
    protected int code;
    /**
     * Null unless a constructor taking it was used; it has no getter here, so only subclasses and
     * package code read it.
     */
    protected ErrorDescription errorDescription;

    public BaseException() {
    }

    public BaseException(int code) {
        this.code = code;
    }

    public BaseException(int code, ErrorDescription errorDescription) {
        this.code = code;
        this.errorDescription = errorDescription;
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public BaseException(String detailMessage, int code, ErrorDescription errorDescription) {
        super(detailMessage);
        this.code = code;
        this.errorDescription = errorDescription;
    }

    public int getCode() {
        return this.code;
    }

   /**
    * Returns without capturing frames, so these exceptions are cheap to create but carry an empty
    * stack trace.
    */
   @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
     }
}
