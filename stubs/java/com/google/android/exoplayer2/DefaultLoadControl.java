// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// buffering policy; the stand-in buffers nothing, so it holds no settings.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
