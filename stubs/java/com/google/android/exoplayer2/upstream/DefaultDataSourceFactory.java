// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another API):
// makes data sources for files, content and http(s) URIs.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
    }
}
