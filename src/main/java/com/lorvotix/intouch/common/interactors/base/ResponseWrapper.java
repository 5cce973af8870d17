/*
 * Pairs a response payload with an int operation code telling which use case produced it; toString
 * prints only the code.
 */
package com.lorvotix.intouch.common.interactors.base;

public class ResponseWrapper {
    public final Object response;
    public final int operationCode;

    public ResponseWrapper(Object response, int operationCode) {
        this.response = response;
        this.operationCode = operationCode;
    }

    @Override
    public String toString() {
        return "ResponseWrapper CODE: " + operationCode;
    }
}
