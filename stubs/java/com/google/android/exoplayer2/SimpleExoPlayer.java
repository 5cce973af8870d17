// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another
// API): a player that decodes and renders nothing but goes through the real player's states for
// its source. prepare() reports BUFFERING, then checks on a background thread that the media can
// be opened (a file exists, an asset or content URI opens, an http(s) URL answers below 400);
// READY follows with a timeline, or onPlayerError when it can't. While READY and playWhenReady, a
// clock on the main looper advances the position; at the end a looping source starts over (a
// position discontinuity), any other ends (ENDED). The duration is the file's own when Android
// can read it, otherwise a nominal 10 s.
package com.google.android.exoplayer2;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private static final long NOMINAL_DURATION_MS = 10_000;
    private static final long TICK_MS = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private MediaSource source;
    /**
     * Until the check finishes, an unknown duration is -1 in this stub, where ExoPlayer reports
     * C.TIME_UNSET.
     */
    private long durationMs = -1;
    private long positionMs;
    private long lastTick;
    // Bumped by prepare/stop/release, so a check that finishes late for an old source is dropped.
    private int generation;

    SimpleExoPlayer(Context context) {
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setVolume(float volume) {
        // The volume is only stored, and nothing is heard louder or softer, unlike ExoPlayer,
        // which passes it to its audio renderers.
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        advanceClock();
        this.playWhenReady = playWhenReady;
        lastTick = SystemClock.uptimeMillis();
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        scheduleTick();
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        // Reading the position also advances the stub's clock, so this getter can itself move the
        // player to ENDED or send a discontinuity to listeners; ExoPlayer's getter only reads.
        advanceClock();
        return positionMs;
    }

    public long getBufferedPosition() {
        // With nothing really buffered, the buffered position is the whole duration once it is
        // known and 0 before; ExoPlayer reports how far loading has got.
        return durationMs < 0 ? 0 : durationMs;
    }

    public void prepare(MediaSource mediaSource) {
        final int gen = ++generation;
        source = mediaSource;
        positionMs = 0;
        durationMs = -1;
        setState(STATE_BUFFERING);
        for (EventListener l : listeners) l.onLoadingChanged(true);
        final Uri uri = mediaSource.getUri();
        Thread check = new Thread(() -> {
            IOException error = null;
            long duration = NOMINAL_DURATION_MS;
            try {
                open(uri);
                duration = readDuration(uri);
            } catch (IOException e) {
                error = e;
            }
            final IOException failure = error;
            final long found = duration;
            handler.post(() -> onChecked(gen, failure, found));
        }, "exoplayer-stand-in-check");
        check.setDaemon(true);
        check.start();
    }

    private void onChecked(int gen, IOException failure, long duration) {
        if (gen != generation) return;
        for (EventListener l : listeners) l.onLoadingChanged(false);
        if (failure != null) {
            setState(STATE_IDLE);
            ExoPlaybackException error = ExoPlaybackException.createForSource(failure);
            for (EventListener l : listeners) l.onPlayerError(error);
            return;
        }
        durationMs = duration;
        Timeline timeline = new Timeline(duration);
        for (EventListener l : listeners) l.onTimelineChanged(timeline, null);
        for (EventListener l : listeners) l.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY);
        lastTick = SystemClock.uptimeMillis();
        setState(STATE_READY);
        scheduleTick();
    }

    private void open(Uri uri) throws IOException {
        if (uri == null) throw new FileNotFoundException("no media uri");
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            if (!file.canRead()) throw new FileNotFoundException(file.getPath());
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try {
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                int code = connection.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code + " for " + uri);
            } finally {
                connection.disconnect();
            }
        } else if ("asset".equals(scheme)) {
            if (context == null) throw new IOException("no context to open " + uri);
            String path = uri.getPath() != null && uri.getPath().startsWith("/") ? uri.getPath().substring(1) : uri.getPath();
            context.getAssets().open(path).close();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            if (context == null) throw new IOException("no context to open " + uri);
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException(uri.toString());
            in.close();
        } else {
            throw new IOException("unsupported uri " + uri);
        }
    }

    private long readDuration(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equals(scheme)) return NOMINAL_DURATION_MS;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = value != null ? Long.parseLong(value) : 0;
            return duration > 0 ? duration : NOMINAL_DURATION_MS;
        } catch (RuntimeException e) {
            return NOMINAL_DURATION_MS;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private final Runnable tick = () -> {
        advanceClock();
        scheduleTick();
    };

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        if (state == STATE_READY && playWhenReady) handler.postDelayed(tick, TICK_MS);
    }

    private void advanceClock() {
        long now = SystemClock.uptimeMillis();
        if (state == STATE_READY && playWhenReady && durationMs > 0) {
            positionMs += Math.max(0, now - lastTick);
            if (positionMs >= durationMs) {
                if (source != null && source.isLooping()) {
                    positionMs %= durationMs;
                    for (EventListener l : listeners) l.onPositionDiscontinuity();
                } else {
                    positionMs = durationMs;
                    setState(STATE_ENDED);
                }
            }
        }
        lastTick = now;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void stop() {
        generation++;
        handler.removeCallbacks(tick);
        positionMs = 0;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        generation++;
        handler.removeCallbacks(tick);
        listeners.clear();
        state = STATE_IDLE;
        source = null;
    }
}
