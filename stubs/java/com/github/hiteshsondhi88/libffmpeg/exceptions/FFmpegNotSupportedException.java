// Replacement for hiteshsondhi88 FFmpeg-Android (not served; its bundled ARM ffmpeg binary can't
// run here):
// no ffmpeg can be run on this machine.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
