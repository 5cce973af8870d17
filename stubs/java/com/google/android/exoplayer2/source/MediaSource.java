// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// something the player can play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /**
     * The media this source reads (stand-in only: the player checks it can be opened).
     */
    Uri getUri();

    /**
     * Whether playback starts over at the end instead of ending.
     */
    boolean isLooping();
}
