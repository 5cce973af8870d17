// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// what the player has to play; the stand-in's is one window of the clip's duration.
package com.google.android.exoplayer2;

public final class Timeline {
    private final long durationMs;

    public Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    public boolean isEmpty() {
        return false;
    }

    public int getWindowCount() {
        return 1;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
