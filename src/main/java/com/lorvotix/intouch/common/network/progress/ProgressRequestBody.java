package com.lorvotix.intouch.common.network.progress;

import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload body and reports the bytes written to the listener: onProgressStarted before
 * the first byte, onProgress after each chunk, onProgressFinished once the whole body is written.
 * A body written twice (an OkHttp retry) reports from zero again.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final HttpProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, HttpProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long totalBytes = contentLength();
        if (progressListener != null) {
            progressListener.onProgressStarted(0, totalBytes, false);
        }
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink, totalBytes));
        requestBody.writeTo(countingSink);
        // The wrapper buffers, so flush it before the caller's sink is used again.
        countingSink.flush();
        if (progressListener != null) {
            progressListener.onProgressFinished(totalBytes, totalBytes, true);
        }
    }

    private final class CountingSink extends ForwardingSink {
        private final long totalBytes;
        private long bytesWritten;

        CountingSink(Sink delegate, long totalBytes) {
            super(delegate);
            this.totalBytes = totalBytes;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (progressListener != null) {
                // An unknown length (-1) is never reported as done here; onProgressFinished says so.
                progressListener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }
        }
    }
}
