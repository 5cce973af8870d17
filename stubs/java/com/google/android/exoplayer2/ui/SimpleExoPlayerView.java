// Stand-in for ExoPlayer 2.5-era API (the code uses that API; only 2.14+ is served, with another
// API): the player's view. The stand-in player renders no frames, so the view shows what it holds
// and keeps a TimeBar up to date: the real view's controller hosts the time bar through its
// controller layout, the stand-in adopts the first TimeBar inside it, or else beside it in its
// parent, and moves it with the player's position while attached.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class SimpleExoPlayerView extends FrameLayout {
    private static final long UPDATE_MS = 200;

    private SimpleExoPlayer player;
    private TimeBar timeBar;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) this.player.removeListener(stateListener);
        this.player = player;
        if (player != null) player.addListener(stateListener);
        timeBar = findTimeBar(this);
        if (timeBar == null && getParent() instanceof ViewGroup) {
            timeBar = findTimeBar((ViewGroup) getParent());
        }
        removeCallbacks(update);
        post(update);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    private static TimeBar findTimeBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TimeBar) return (TimeBar) child;
            if (child instanceof ViewGroup) {
                TimeBar found = findTimeBar((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            SimpleExoPlayer current = player;
            if (current == null || timeBar == null) return;
            long duration = current.getDuration();
            if (duration > 0) {
                timeBar.setDuration(duration);
                timeBar.setBufferedPosition(current.getBufferedPosition());
                timeBar.setPosition(current.getCurrentPosition());
            }
            // Polls only while the player can move and the view is on screen.
            int state = current.getPlaybackState();
            if (isAttachedToWindow() && (state == ExoPlayer.STATE_BUFFERING
                    || (state == ExoPlayer.STATE_READY && current.getPlayWhenReady()))) {
                postDelayed(this, UPDATE_MS);
            }
        }
    };

    /**
     * Restarts the polling whenever the player's state changes (a released player drops it).
     */
    private final ExoPlayer.EventListener stateListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            removeCallbacks(update);
            post(update);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null) post(update);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(update);
        super.onDetachedFromWindow();
    }
}
