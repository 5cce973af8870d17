// Replacement for hiteshsondhi88 FFmpeg-Android (not served; its bundled ARM ffmpeg binary can't
// run here):
// told when a command starts and finishes.
package com.github.hiteshsondhi88.libffmpeg;

public interface ResponseHandler {
    void onStart();

    void onFinish();
}
