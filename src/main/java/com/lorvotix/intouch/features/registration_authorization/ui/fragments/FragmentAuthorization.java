/*
 * Shows the entry screen: a looping background video, a three-page walkthrough pager, and sign-up
 * and log-in buttons. onViewCreated sets up the pager and starts the video. onPause stops and
 * releases the player and clears playbackStarted, and onResume starts playback again only when
 * that flag is false, so the resume right after view creation does not build a second player.
 * While the video loads, a placeholder view covers it and fades out once the player reports it is
 * ready. The buttons forward to the host activity only when it implements ContainerAuthorization.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentAuthorization extends BaseFragment {

    /**
     * These views are filled by FragmentAuthorization_ViewBinding and set back to null on unbind,
     * so the playback code checks videoView and placeholder for null before using them.
     */
    @BindView(R.id.videoView) SimpleExoPlayerView videoView;
    @BindView(R.id.pagerWalkthrough) FixedPager viewPager;
    @BindView(R.id.viewPagerIndicator) ExtensiblePageIndicator pagerIndicator;
    @BindView(R.id.viewBackground) View placeholder;
    
    /**
     * Set right after each startVideoPlayback call, even when videoView was null and nothing
     * started. onPause resets it after releasing the player, and onResume reads it.
     */
    private boolean playbackStarted;

    public static  FragmentAuthorization makeFragment() {
        return new FragmentAuthorization();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authorization, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtils.enableNavigationBarTranslucency(getActivity(), true, true);
        configureViewPager();
        startVideoPlayback();
        // Set here so that the onResume following view creation skips a second startVideoPlayback.
        playbackStarted = true;
    }

    private void configureViewPager() {
        // The child fragment manager makes the walkthrough pages belong to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new AdapterWalkthrough(getChildFragmentManager()));
        pagerIndicator.initViewPager(viewPager);
    }

    private void startVideoPlayback() {
        if (videoView != null) {
            // The placeholder is shown first; the listener below hides it once the player reaches
            // STATE_READY.
            WidgetUtils.visible(placeholder);
            // 1. Create a default TrackSelector
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // One bandwidth meter is shared by the data source factory and the adaptive track
            // selection, so both work from the same throughput estimate.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext(),
                Util.getUserAgent(appContext(), getString(R.string.label_video_user_agent)), bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            // 2. Create the player
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(appContext(), trackSelector, new DefaultLoadControl());

            // 3. Create the looping source
            MediaSource mediaSource = new LoopingMediaSource(new ExtractorMediaSource(Uri.parse(getString(R.string.video_authentication)),
                dataSourceFactory, extractorsFactory, null, null));

            // 4. Prepare the source
            player.prepare(mediaSource);
            videoView.requestFocus();
            player.prepare(mediaSource);
            // Playback begins as soon as the player is ready, with no further call needed.
            player.setPlayWhenReady(true);
            // Only onPlayerStateChanged acts; the other callbacks are empty because the
            // ExoPlayer.EventListener interface requires them.
            player.addListener(new ExoPlayer.EventListener() {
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
                    // placeholder can be null here if the binding was cleared before the player
                    // reached the ready state.
                    if (playbackState == ExoPlayer.STATE_READY && placeholder != null) {
                        // Fades the placeholder out over 250 ms within its parent. The transition
                        // animates the change to GONE that follows it, so that change must come
                        // after beginDelayedTransition.
                        TransitionManager.beginDelayedTransition((ViewGroup) placeholder.getParent(),
                            new Fade(Fade.OUT).addTarget(placeholder).setDuration(250));
                        placeholder.setVisibility(View.GONE);
                    }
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
            });
            // Attaching the player to the view is what lets onPause reach it later through
            // videoView.getPlayer().
            videoView.setPlayer(player);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause has released the player, a resume builds a new one. On the first resume
        // after onViewCreated the flag is already true, so nothing happens.
        if (!playbackStarted) {
            startVideoPlayback();
            playbackStarted = true;
        }
    }

    @Override
    public void onPause() {
        // Covers the video area again until the next player becomes ready.
        WidgetUtils.visible(placeholder);
        if (videoView != null) {
            // Stops and releases the player attached to videoView; onResume creates a new one.
            videoView.getPlayer().stop();
            videoView.getPlayer().release();
            playbackStarted = false;
        }
        super.onPause();
    }

    @Override
    public Presenter getPresenter() {
        // No presenter drives this screen.
        return null;
    }

    @Override
    public int getFragmentNavigationId() {
        // Returns 100, the same navigation id that FragmentAuthorizationBlockedUser returns.
        return 100;
    }

    @OnClick(R.id.buttonSignUp)
    protected void onButtonSignUpClicked() {
        // The click is ignored when the host activity is not a ContainerAuthorization.
        if (getActivity() instanceof ContainerAuthorization) {
            ((ContainerAuthorization) getActivity()).signUp();
        }
    }

    @OnClick(R.id.buttonLogIn)
    protected void onButtonLogInClicked() {
        if (getActivity() instanceof ContainerAuthorization) {
            ((ContainerAuthorization) getActivity()).logIn();
        }
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_screen_authorization);
    }

    /**
     * Pager adapter that gives one FragmentWalkthrough per entry of textResIds. getCount and
     * getItem both read that array, so adding a string id adds a page.
     */
    static final class AdapterWalkthrough extends FragmentPagerAdapter {

        private final int[] textResIds = {R.string.walkthrough_text_1, R.string.walkthrough_text_2, R.string.walkthrough_text_3};

        AdapterWalkthrough(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to 2, bounded by getCount.
            return  FragmentWalkthrough.makeFragment(textResIds[position]);
        }

        @Override
        public int getCount() {
            return textResIds.length;
        }
    }
}
