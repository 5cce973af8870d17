/*
 * Plays one remote or local video item in an endless loop inside the fragment, with a preview
 * image, an error text and an animated sound toggle. resumeContent starts playback and installs a
 * seek-bar listener that reports the item as loaded once the loop wraps around. pauseContent and
 * onDestroyView stop playback and release the player. The player is created per start and kept
 * only in videoView, not in a field, and this fragment receives its events as listener. The guard
 * flag playbackStarted and the inherited sound setting contentSoundEnabled are shared between
 * these paths.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.ui.widgets.layouts.CoordinatorLayoutWithVisibilityCallback;
import com.lorvotix.intouch.features.cameramodule.editor.widget.TwoStateImageButton;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment;
import com.lorvotix.intouch.features.event_translation.ui.widgets.TranslationExoPlayerSeekBar;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

public class FragmentTranslationVideoItem extends BaseEventTranslationFragment implements ExoPlayer.EventListener {

    @BindView(R.id.video_view)
    SimpleExoPlayerView videoView;

    @BindView(R.id.draweePlaceholder)
    SimpleDraweeView draweePlaceholder;

    @BindView(R.id.seekBar)
    TranslationExoPlayerSeekBar seekBar;

    @BindView(R.id.volume_control)
    TwoStateImageButton volumeControl;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayoutWithVisibilityCallback coordinatorLayout;

    @BindView(R.id.text_error)
    TextView textError;

    private boolean playbackStarted;

    /**
     * The uuid goes into the arguments bundle because arguments are restored when Android
     * re-creates the fragment.
     */
    public static FragmentTranslationVideoItem makeFragment(String itemUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_ITEM_UUID", itemUuid);

        FragmentTranslationVideoItem fragment = new FragmentTranslationVideoItem();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_translation_item_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icon flips at once: default state 0 becomes 1 and asks for sound on, alternate state
        // 1 becomes 0 and asks for sound off. With no callback only the icon changes.
        volumeControl.setStateClickListener(new TwoStateImageButton.StateClickListener() {
            @Override public void onDefaultStateClicked(View view) {
                volumeControl.setState(1);
                if (translationCallback != null) {
                    translationCallback.onSoundChangeRequest(true);
                }

            }

            @Override public void onAlternateStateClicked(View view) {
                volumeControl.setState(0);
                if (translationCallback != null) {
                    translationCallback.onSoundChangeRequest(false);
                }
            }
        });
    }

    @Override
    protected void resumeContent() {
        startPlayback();
        // A fresh listener each resume restarts currentProgress at 0, so the first update never
        // counts as a wrap. Example: progress 97 followed by 2 gives 97 >= 2, so the item is
        // reported loaded, and this repeats on every later lap.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int currentProgress = 0;
            @Override
            public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
                // progress going back means the looping video has played through once
                if (currentProgress != 0 && currentProgress >= progress) {
                    contentWasLoaded = true;
                    if (itemContentLoadingCallback != null) {
                        itemContentLoadingCallback.onContentItemLoaded(MediaType.VIDEO);
                    }
                }
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    protected void pauseContent() {
        // Removing the listener keeps a paused fragment from reporting loop completions.
        stopPlayback();
        seekBar.setOnSeekBarChangeListener(null);
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped before super runs, while videoView is still set and the player can
        // still be reached and released.
        stopPlayback();
        super.onDestroyView();
    }

    private void startPlayback() {
        // Without this guard a second resume would build a second player over the first; with no
        // item nothing starts and the flag stays false.
        if (playbackStarted || item == null) { return; }

        playbackStarted = true;

        // Clears an error left visible by an earlier failed attempt.
        WidgetUtils.gone(textError);

        // Local files play directly; other URIs go through the preview placeholder and the proxy.
        // A null URI that is not reported local plays nothing.
        if (ContentUriResolver.isFileLocal(item.getResourceUri())) {
            videoIsLocal();
        } else if (item.getResourceUri() != null) {
            videoIsRemote();
        }
    }

    private void videoIsLocal() {
        Uri imagePath = item.getResourceUri();
        if (imagePath != null) {
            configureExoPlayerAndStartPlayback(imagePath);
        }
    }

    private void videoIsRemote() {
        // The preview stays visible until onPlayerStateChanged sees STATE_READY and hides it.
        if (draweePlaceholder != null) {
            draweePlaceholder.setVisibility(View.VISIBLE);
            draweePlaceholder.setImageURI(item.getPreviewUri());
        }

        if (item.getResourceUri() != null) {
            Uri videoPath = getProxyUri(item.getResourceUri());

            if (videoPath != null) {
                configureExoPlayerAndStartPlayback(videoPath);
            }
        }
    }

    private void configureExoPlayerAndStartPlayback(Uri videoPath) {
        if (videoView != null) {
            videoView.requestFocus();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    appContext(),
                    Util.getUserAgent(appContext(), getString(R.string.app_name)),
                    bandwidthMeter);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                    .setFragmentedMp4ExtractorFlags(15);

            // FixedTrackSelection picks a single track with no adaptive switching between
            // qualities.
            TrackSelection.Factory videoTrackSelectionFactory = new FixedTrackSelection.Factory();
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(
                    new DefaultRenderersFactory(appContext()), trackSelector, new DefaultLoadControl());

            // The two nulls give the source no event handler or listener, so load failures surface
            // only through onPlayerError.
            MediaSource videoSource = new ExtractorMediaSource(
                    videoPath, dataSourceFactory, extractorsFactory, null, null);
            // Without a loop count LoopingMediaSource repeats forever, which is what makes the
            // seek-bar progress wrap back.
            MediaSource loopingSource = new LoopingMediaSource(videoSource);
            // The view becomes the only holder of the player; stopPlayback and the volume code
            // read it back with getPlayer().
            videoView.setPlayer(exoPlayer);
            exoPlayer.addListener(this);

            // Volume is set from the current sound setting before prepare, so a muted item never
            // plays an audible first frame.
            exoPlayer.setVolume(contentSoundEnabled ? 1f : 0f);
            exoPlayer.prepare(loopingSource);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void setContentSoundEnabled(final boolean contentSoundEnabled) {
        super.setContentSoundEnabled(contentSoundEnabled);

        // The pre-check skips posting when the volume already matches. Example: enabling with
        // volume 0 posts, enabling with volume 1 does nothing.
        if (shouldChangeVolume(contentSoundEnabled)) {
            // deferred to the view's message queue; the state is checked again when it runs
            videoView.post(() -> {
                // The player or the setting may have changed before the posted runnable runs, so
                // the condition is tested again.
                if (shouldChangeVolume(contentSoundEnabled)) {
                    videoView.getPlayer().setVolume(contentSoundEnabled ? 1f : 0f);
                    updateVolumeControlButtonState();
                }
            });
        }
    }

    /**
     * True only when the volume disagrees with the request: sound wanted and volume exactly 0, or
     * mute wanted and volume anything but 0, such as 0.5. False whenever there is no view or no
     * player.
     */
    private boolean shouldChangeVolume(boolean contentSoundEnabled) {
        return videoView != null && videoView.getPlayer() != null
                && (contentSoundEnabled
                ? videoView.getPlayer().getVolume() == 0f
                : videoView.getPlayer().getVolume() != 0f);
    }

    private void stopPlayback() {
        // Clearing the flag first lets the next resume build a new player even when none was
        // created.
        playbackStarted = false;
        if (videoView != null && videoView.getPlayer() != null) {
            SimpleExoPlayer exoPlayer = videoView.getPlayer();
            // Detaching first keeps events from stopping and releasing out of this fragment's
            // callbacks.
            exoPlayer.removeListener(FragmentTranslationVideoItem.this);
            exoPlayer.stop();
            // The view still refers to the released player until the next start replaces it
            // through setPlayer.
            exoPlayer.release();
        }
    }

    @Override
    public MediaType getContentType() {
        return MediaType.VIDEO;
    }

    private Uri getProxyUri(Uri uri) {
        // When CommonUtils.isLollipop() is true the URL is routed through proxyCache; otherwise
        // the original URI is played.
        return CommonUtils.isLollipop() ? CommonUtils.parseUri(proxyCache.getProxyUrl(uri.toString())) : uri;
    }

    @Override
    public int getFragmentNavigationId() {
        return 3;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {
        
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY can arrive again after rebuffering, so the button state is re-synced each time and
        // the reveal runs only while the button is hidden.
        if (playbackState == ExoPlayer.STATE_READY) {
            if (volumeControl != null) {
                updateVolumeControlButtonState();

                if (volumeControl.getVisibility() != View.VISIBLE) {
                    // Scale and alpha are zeroed before showing so the 200 ms animation grows the
                    // button from nothing.
                    volumeControl.setScaleX(0);
                    volumeControl.setScaleY(0);
                    volumeControl.setAlpha(0);

                    volumeControl.setVisibility(View.VISIBLE);
                    volumeControl.animate().scaleX(1).scaleY(1).alpha(1).withLayer().setDuration(200);
                }
            }

            WidgetUtils.gone(draweePlaceholder, textError);
        }
    }

    private void updateVolumeControlButtonState() {
        if (volumeControl != null) {
            // State 1 means sound on and 0 means muted, the same mapping the click handler uses.
            if (contentSoundEnabled) {
                volumeControl.setState(1);
            } else {
                volumeControl.setState(0);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error leaves the placeholder as it is and hides only the sound toggle.
        WidgetUtils.visible(textError);
        WidgetUtils.gone(volumeControl);
    }

    @Override
    public void onPositionDiscontinuity() {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) {}
}
