// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// makes the container parsers.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
