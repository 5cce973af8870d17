// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// what builds the player's renderers.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
