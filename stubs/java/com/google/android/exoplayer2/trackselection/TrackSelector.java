// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// picks the tracks the renderers play.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
