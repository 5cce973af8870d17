// Replacement for hiteshsondhi88 FFmpeg-Android (not served; its bundled ARM ffmpeg binary can't
// run here):
// told a command's progress (each output line) and outcome (all output).
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler extends ResponseHandler {
    void onSuccess(String message);

    void onProgress(String message);

    void onFailure(String message);
}
