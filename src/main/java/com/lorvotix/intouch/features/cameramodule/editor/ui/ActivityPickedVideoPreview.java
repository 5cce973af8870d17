/*
 * Plays a picked or recorded video on a loop under the base preview's editing tools, and on Done
 * sends the video with the drawn overlay to a presenter for upload. The player is created in
 * initMediaContent, and onPause stops and releases it. playbackStarted records whether a live
 * player exists, so onResume builds a new one only after a release. On Done, the drawing and the
 * motion view's entities are composed into one bitmap off the main thread, then passed with the
 * event id and video path to the presenter. A player error shows an error message and hides the
 * editing and Done buttons. A non-gallery file is deleted when editing is dismissed.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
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
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.features.cameramodule.editor.presenter.PresenterPickedVideoEditor;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

import rx.schedulers.Schedulers;

public class ActivityPickedVideoPreview extends BasePickedContentPreviewActivity implements
    PresenterPickedVideoEditor.View{

  /**
   * Filled in by the generated view binding; onPause also handles it being null.
   */
  @BindView(R.id.videoView)
  SimpleExoPlayerView videoView;

  @BindView(R.id.message_error)
  View errorMessage;

  private final PresenterPickedVideoEditor presenter = new PresenterPickedVideoEditor();

  /**
   * True from player creation until onPause releases it; onResume uses it to avoid creating a
   * second player.
   */
  private boolean playbackStarted;

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_picked_video_preview;
  }

  public static Intent createIntent(Context callingContext, Params params) {
    return new Intent(callingContext, ActivityPickedVideoPreview.class)
        .putExtra("EXTRA_PARAMS", params);
  }

  @Override
  protected boolean initMediaContent() {
    final Params contentParams = getIntent().getParcelableExtra("EXTRA_PARAMS");
    // A video path is required; without it nothing is shown and false is returned.
    if (contentParams == null || contentParams.resourcePath == null) return false;

    initVideoPlayback(contentParams.resourcePath);
    // Set right after the player exists, so a following onResume does not build another one.
    playbackStarted = true;

    // Preview availability is checked only for params whose localItemId is not -1L.
    if (contentParams.localItemId != -1L) {
      presenter.checkPreviewAvailability(
          contentParams.previewPath,
          contentParams.resourcePath,
          contentParams.localItemId);
    }

    return true;
  }

  /**
   * Builds a new SimpleExoPlayer on every call; onPause releases the previous one before this can
   * run again.
   */
  private void initVideoPlayback(String videoFilePath) {
    videoView.requestFocus();
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, getString(R.string.app_name)),
            bandwidthMeter);
    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

    // A fixed track selection picks one track per group with no adaptive switching.
    TrackSelection.Factory videoTrackSelectionFactory = new FixedTrackSelection.Factory();
    TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

    SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());
    // The file path is turned into a file Uri; the two nulls are the optional event handler and
    // listener, so no load events are reported.
    MediaSource videoSource = new ExtractorMediaSource(
        ContentUriResolver.filePathToFileUri(videoFilePath),
        dataSourceFactory,
        extractorsFactory,
        null, null);
    // LoopingMediaSource repeats the clip without end, so playback never reaches an ended state.
    LoopingMediaSource mediaSource = new LoopingMediaSource(videoSource);

    videoView.setPlayer(player);
    player.prepare(mediaSource);
    // Playback starts on its own as soon as the prepared source is ready.
    player.setPlayWhenReady(true);
    // Of these callbacks, only onPlayerError reacts; the others are intentionally empty.
    player.addListener(new ExoPlayer.EventListener() {
      @Override
      public void onTimelineChanged(Timeline timeline, Object manifest) {
        //skip
      }

      @Override
      public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        //skip
      }

      @Override
      public void onLoadingChanged(boolean isLoading) {
        //skip
      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        //skip
      }

      @Override
      public void onPlayerError(ExoPlaybackException error) {
        WidgetUtils.visible(errorMessage);
        // Hiding Done as well stops the user from uploading a video that could not be played.
        WidgetUtils.gone(buttonAddDrawing, buttonAddText, buttonAddEmoji, buttonDone);
      }

      @Override
      public void onPositionDiscontinuity() {
        //skip
      }

      @Override
      public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        //skip
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();

    // After onPause released the player, playbackStarted is false, so resuming rebuilds playback
    // from the intent params.
    if (!playbackStarted) {
      initMediaContent();
    }
  }

  @Override
  protected void onPause() {
    // The flag is reset only when a player actually existed and was released.
    if (videoView != null && videoView.getPlayer() != null) {
      videoView.getPlayer().stop();
      videoView.getPlayer().release();
      playbackStarted = false;
    }
    super.onPause();
  }

  @OnClick(R.id.buttonDone)
  void onButtonDoneClicked() {
    if (!shouldHandleButtonClick()) return;

    // The presenter is attached before the checks, so it stays attached even if the click then
    // does nothing.
    presenter.attachView(this);

    final Params contentParams = getIntent().getParcelableExtra("EXTRA_PARAMS");
    if (contentParams == null) return;

    // eventUuid and resourcePath are both required. Unlike the photo screen, there is no
    // save-to-file fallback, so without an event the click does nothing.
    if (!CommonUtils.allNotNull(drawView,
        motionView,
        contentParams.eventUuid,
        contentParams.resourcePath)) {
      return;
    }

    drawView
        .composeDrawingContent(motionView.getEntities())
        .subscribeOn(Schedulers.io())
        .subscribe(bitmap -> {
          // The composed overlay is passed as emitted, together with the original video path; the
          // video file itself is not re-encoded here.
          presenter.onVideoReadyToUpload(getApplicationContext(),
              contentParams.eventUuid,
              contentParams.resourcePath,
              bitmap);
        }, (Throwable error) -> {
        });
  }

  @Override
  protected void onMediaEditingDismissed() {
    final Params contentParams = getIntent().getParcelableExtra("EXTRA_PARAMS");
    // TextUtils.isEmpty also skips an empty path, not just null.
    if (contentParams != null &&
        !contentParams.isPickedFromGallery &&
        !TextUtils.isEmpty(contentParams.resourcePath)) {
      presenter.removeFile(contentParams.resourcePath);
    }
  }

  @Override
  public void onVideoScheduledToUpload() {
    // Scheduling the upload ends this screen without setting a result.
    finish();
  }

  @Override
  protected Presenter getPresenter() {
    return presenter;
  }

  /**
   * These presenter view callbacks are deliberately empty on this screen.
   */
  @Override
  public void onBlocked() {
    // nothing

  }

  @Override
  public void onTokenExpired() {
    // nothing

  }

  @Override
  public void unsupportedAppVersion() {
    // nothing

  }

  @Override
  protected int getScreenTypeForWindowAnimation() {
    return -1;
  }
}
