/*
 * Wraps an OkHttp request body in a ProgressRequestBody that reports to the given listener, adding
 * nothing beyond the constructor call.
 */
package com.lorvotix.intouch.common.network.progress;

import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

import okhttp3.RequestBody;

public class ProgressHelper {
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, HttpProgressListener progressRequestListener) {
        return new ProgressRequestBody(requestBody, progressRequestListener);
    }
}
