/*
 * Callbacks for transfer progress, each given the bytes done so far, the total and a completion
 * flag.
 */
package com.lorvotix.intouch.common.network.progress.listener;

public interface HttpProgressListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);
    void onProgressStarted(long currentBytes, long totalBytes, boolean done);
    void onProgressFinished(long currentBytes, long totalBytes, boolean done);
}
