/*
 * Shows another user's profile: avatar, background image, nickname and a paged list of that user's
 * events inside a bottom-sheet recycler. The presenter gets the user uuid from the fragment
 * arguments and is attached in onViewCreated, then pushes ProfileViewState objects into render,
 * which chooses between loading, error, blocked and profile displays. renderProfile compares each
 * incoming user with the one kept in profile, so it only rebuilds the parts that changed: text and
 * adapter, avatar, and background. Bottom-sheet slides move and fade the background's blur, and a
 * finished avatar load recolors the app bar scrims and navigation bar. Clicks are passed to the
 * host activity when it implements ContainerUserProfile.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.design.widget.AppbarLayoutWithScrimColor;
import android.support.design.widget.OpenBottomSheetBehavior;
import android.support.design.widget.UserProfileBottomSheetBehavior;
import android.support.v7.widget.AppCompatDrawableManager;
import android.transition.AutoTransition;
import android.transition.CircularPropagation;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.common.storage.cache.ColorInfo;
import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.drawee.BoundedDraweeView;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;
import com.lorvotix.intouch.features.event_feed.ui.FeedBitmapPostprocessor;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterShowUserProfileView;
import com.lorvotix.intouch.features.profile_show.presenter.ProfileViewState;
import com.lorvotix.intouch.features.profile_show.ui.WidgetOtherUserProfileInfo;
import com.lorvotix.intouch.features.profile_show.ui.WidgetUserInterests;
import com.lorvotix.intouch.features.profile_show.ui.adapter.AdapterOtherUserProfile;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserProfile;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DataUpdateHelper;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.OrderedRealmCollection;

public class FragmentOtherUserProfile extends BaseRecyclerViewWrapperFragment implements OnEventClickListener,
                                                                                        PresenterShowUserProfileView.View,
                                                                                        WidgetOtherUserProfileInfo
                                                                                            .Callback,
                                                                                        WidgetUserInterests
                                                                                            .OnInterestClickListener,
                                                                                        AdapterOtherUserProfile.OnSectionsUpdateListener {

    /**
     * ButterKnife binds these views by id; several later callbacks check them for null before
     * using them.
     */
    @BindView(R.id.draweeAvatarBackground)
    BoundedDraweeView draweeAvatarBackground;
    @BindView(R.id.title_user_nikeName)
    TextView titleUserNickName;
    @BindView(R.id.draweeAvatar)
    CircleDraweeWithShadow draweeAvatar;
    @BindView(R.id.appbar_layout)
    AppbarLayoutWithScrimColor appbarLayoutWithScrimColor;
    @BindView(R.id.button_menu)
    MainMenuIconWidget buttonMenu;
    @BindView(R.id.progress_bar)
    ImageView progressBar;
    /**
     * Created once per fragment instance and attached again in each onViewCreated, so it outlives
     * a single view hierarchy.
     */
    final private PresenterShowUserProfileView presenter = new PresenterShowUserProfileView();
    /**
     * Set from the profile's hasBackground flag on each render and read in onOffsetChanged to
     * decide whether the blur follows the sheet below the middle offset.
     */
    private boolean shouldUseScaleAndBlur;
    /**
     * Main-looper handler that delays showing the spinner; hideProfileProgress drops all of its
     * pending callbacks.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Lazily inflated from a ViewStub on the first error, then reused; reset to null for each new
     * view because the new layout has its own stub.
     */
    private ViewGroup viewWithSomeError;
    /**
     * Null until the first profile render creates it; the pagination and progress callbacks do
     * nothing while it is null.
     */
    private AdapterOtherUserProfile adapter;
    /**
     * Stays null until the recycler has been measured, see initRequiredBehaviorParams.
     */
    private UserProfileBottomSheetBehavior bottomSheetBehavior;

    /**
     * Last rendered user; null means nothing has been shown yet, which forces a full load of text,
     * avatar and background plus the menu color animation.
     */
    private ModelUser profile;

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Stores the uuid under ARG_USER_UUID, the key that onViewCreated reads back; fragment
     * arguments are kept when the system recreates the fragment.
     */
    public static FragmentOtherUserProfile makeFragment(final String userUuid) {
        Bundle tmpArguments = new Bundle(1);
        tmpArguments.putString("ARG_USER_UUID", userUuid);
        FragmentOtherUserProfile tmpFragment = new FragmentOtherUserProfile();
        tmpFragment.setArguments(tmpArguments);
        return tmpFragment;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed id that this screen passes as the origin when it opens event details or an
        // interest search.
        return 51;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_user_profile, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {

        // Starts from the theme navigation bar color; updateViewColorScheme later replaces it with
        // the color derived from the avatar.
        updateNavigationBarColor(ColorUtils.navBar(getActivity()));

        super.onViewCreated(view, savedInstanceState);

        appbarLayoutWithScrimColor.setViewToApplyElevation(toolbar);

        // The decorator is a fragment field, so it is built once and added to each newly created
        // recycler.
        if (sectionDecorator == null) {
            sectionDecorator = SectionDecorator.createDefault(appContext());
        }

        recyclerViewWrapper.addItemDecoration(sectionDecorator);
        // Cache size for off-screen item views, raised to 15.
        recyclerViewWrapper.getRecyclerView().setItemViewCacheSize(15);

        // Section titles are resolved here so needAddSectionsTo can place them without a context
        // lookup.
        sectionNotFinished = getString(R.string.profile_not_finished_events_title);
        sectionFinished = getString(R.string.profile_finished_events_title);

        appbarLayoutWithScrimColor.setContentScrimColor(ColorUtils.accent(view.getContext()));
        appbarLayoutWithScrimColor.setStatusBarScrimColor(ColorUtils.accent(view.getContext()));

        // Fetching the behavior waits for measuring, so slide callbacks only begin after layout.
        initRequiredBehaviorParams();

        // The fragment can outlive its view; clearing these makes the next render build a new
        // adapter for the new recycler and treat the profile as first-time.
        adapter = null;
        profile = null;
        viewWithSomeError = null;

        removeAllItemAnimations();

        // The uuid is handed over before attachView so the presenter has it as soon as the view is
        // attached.
        presenter.setUserUuid(stringFromArgs("ARG_USER_UUID"));
        presenter.attachView(this);
    }

    @Override
    public void render(final ProfileViewState state) {

        // States can arrive while no view exists; they are then dropped.
        if (getView() == null) {
            return;
        }

        // Precedence is loading, then error, then profile; a state with none of these leaves the
        // screen as it is.
        if (state.isLoading) {
            renderProgress();
        }
        else if (state.errorMessage != null) {
            // Deferred until the view is measured, like the profile branches, whose fade epicenter
            // is computed from the measured view size.
            WidgetUtils.waitForMeasuring(getView(), () -> renderErrorMessage(state.errorMessage, getString(R.string.label_retry)));
        }
        else if (state.profile != null) {

            if (state.profile.isBlocked()) {
                WidgetUtils.waitForMeasuring(getView(), this::renderBlockedProfile);
            }
            else {
                WidgetUtils.waitForMeasuring(getView(), () -> renderProfile(state.profile, state.events));
            }
        }
    }

    private void renderProgress() {

        // Fades the sibling views of the progress bar as they become gone below.
        TransitionManager.beginDelayedTransition((ViewGroup) progressBar.getParent(), new Fade());

        if (buttonMenu != null) {
            buttonMenu.setPaintColor(Color.BLACK);
        }

        // The spinner appears only after 600 ms, so a fast load never flashes it, while the
        // content views are hidden at once.
        progressHandler.postDelayed(() -> {
            WidgetUtils.visible(progressBar);
            AnimatorHelper.startIfAnimatable(progressBar);
        }, 600);

        WidgetUtils.gone(draweeAvatar, draweeAvatarBackground, appbarLayoutWithScrimColor,
                        recyclerViewWrapper, viewWithSomeError);
    }

    private void renderErrorMessage(final String message, final String buttonLabel) {

        if (getView() == null) {
            return;
        }

        // Animates the switch from spinner or content to the error layout.
        TransitionManager.beginDelayedTransition((ViewGroup) progressBar.getParent(), new AutoTransition());

        if (buttonMenu != null) {
            buttonMenu.setPaintColor(Color.BLACK);
        }

        // Cancels a spinner that is still pending or running before the error is shown.
        hideProfileProgress();

        // A ViewStub can be inflated only once, so later errors reuse the inflated group and only
        // make it visible again.
        if (viewWithSomeError == null) {
            ViewStub stub = (ViewStub) getView().findViewById(R.id.stub_profile_some_error_message);
            viewWithSomeError = (ViewGroup) stub.inflate();
        }
        else {
            WidgetUtils.visible(viewWithSomeError);
        }

        WidgetUtils.setText((TextView) viewWithSomeError.findViewById(R.id.text_view_some_error_message), message);

        Button button = (Button) viewWithSomeError.findViewById(R.id.button_some_error_action);
        button.setText(buttonLabel);
        // The retry listener is set again on every call; renderBlockedProfile replaces it
        // afterwards with a back action.
        button.setOnClickListener(l -> presenter.retryLastOperation());

        WidgetUtils.gone(draweeAvatar, draweeAvatarBackground, appbarLayoutWithScrimColor, recyclerViewWrapper);
    }


    private void hideProfileProgress() {

        if (progressBar != null) {
            // Passing null removes every pending callback, including the delayed spinner show from
            // renderProgress, so it cannot appear after a result.
            progressHandler.removeCallbacksAndMessages(null);
            AnimatorHelper.cancelIfAnimatable(progressBar.getDrawable());
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the error layout with a blocked message and a back label, then swaps the button
     * action; this must follow renderErrorMessage, which installs the retry listener.
     */
    final void renderBlockedProfile() {

        if (getView() == null) {
            return;
        }

        renderErrorMessage(getString(R.string.profile_profile_blocked_error_message),
                        getString(R.string.label_back));

        viewWithSomeError.findViewById(R.id.button_some_error_action)
                        .setOnClickListener(l -> {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        });
    }

    private void renderProfile(final ModelUser updatedProfile, final OrderedRealmCollection<ModelEvent> events) {

        if (getView() == null) {
            return;
        }

        // Recomputed on every render, so a background added or removed later changes how slides
        // affect the blur.
        shouldUseScaleAndBlur = updatedProfile.hasBackground();

        // Only on the first profile render: the menu icon turns from the black used during loading
        // or error to white, animated on Lollipop and later.
        if (profile == null && buttonMenu != null) {
            if (CommonUtils.isLollipop()) {
                animateMenuButtonColorChanges().start();
            }
            else {
                buttonMenu.setPaintColor(Color.WHITE);
            }
        }

        // 150 ms fade; on Lollipop it spreads out in a circle from the avatar area.
        Fade fade = new Fade();
        fade.setDuration(150);

        if (CommonUtils.isLollipop()) {

            CircularPropagation p = new CircularPropagation();
            p.setPropagationSpeed(1.5f);
            fade.setPropagation(p);

            fade.setEpicenterCallback(new Transition.EpicenterCallback() {
                @Override
                public Rect onGetEpicenter(Transition transition) {
                    View v = FragmentOtherUserProfile.this.getView();
                    // Half of the dimension is used. With a 1080x1920 view and a dimension of 200,
                    // avatarRadius is 100 and the epicenter is Rect(440, 540, 640, 740), centered
                    // horizontally at one third of the height.
                    int avatarRadius = dimen_i(R.dimen.profile_top_avatar_radius) / 2;
                    return new Rect(v.getMeasuredWidth() / 2 - avatarRadius, v.getMeasuredHeight() / 3 - avatarRadius,
                                    v.getMeasuredWidth() / 2 + avatarRadius, v.getMeasuredHeight() / 3 + avatarRadius);
                }
            });
        }

        TransitionManager.beginDelayedTransition((ViewGroup) progressBar.getParent(), fade);

        hideProfileProgress();
        WidgetUtils.gone(viewWithSomeError);
        WidgetUtils.visible(draweeAvatar, draweeAvatarBackground, appbarLayoutWithScrimColor, recyclerViewWrapper);
        hideProfileProgress();

        // Adapter and title are refreshed on the first render, when the helper reports changed
        // content, or when the subscription flag flips.
        if (profile == null || DataUpdateHelper.User.shouldUpdateContent(profile, updatedProfile) ||
            profile.isSubscribe() != updatedProfile.isSubscribe()) {

            // The adapter is built only once per view; later renders reuse it and pass the new
            // user through updateUserProfile at the end.
            if (recyclerViewWrapper != null && adapter == null) {
                // The fragment serves as each of the listener interfaces the adapter needs,
                // including section placement.
                adapter = new AdapterOtherUserProfile(events, this, this, this, this);
                adapter.setHasStableIds(true);
                // Pagination offset is set to 20 items.
                recyclerViewWrapper.setPaginationOffsetCount(20);
                recyclerViewWrapper.setAdapter(adapter, true);
                recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
            }

            // Falls back to the user name when the nickname is empty.
            WidgetUtils.setText(titleUserNickName, TextHelper.firstNotEmpty(updatedProfile.getNickName(), updatedProfile.getUserName()));
        }

        // Runs on every render so the badge can also disappear when confirmation is revoked.
        showConfirmedProfileIconIfRequired(updatedProfile.isConfirmedAccount());

        // Avatar and background reload only when the helper reports their paths changed, which
        // avoids refetching on unrelated updates.
        if (profile == null || DataUpdateHelper.User.shouldUpdateAvatar(profile, updatedProfile)) {
            loadProfileAvatar(updatedProfile.getAvatarThumbnailPath());
        }

        if (profile == null || DataUpdateHelper.User.shouldUpdateBackground(profile, updatedProfile)) {
            loadProfileBackground(updatedProfile.getBackgroundAccessPath(), updatedProfile.getBackgroundThumbnailPath());
        }

        // Assigned only after all comparisons above, because they compare the previous user with
        // the new one.
        profile = updatedProfile;
        adapter.updateUserProfile(profile);
    }

    /**
     * ValueAnimator.ofArgb needs API 21, which is why the caller checks isLollipop first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ValueAnimator animateMenuButtonColorChanges() {

        ValueAnimator animator = ValueAnimator.ofArgb(Color.BLACK, Color.WHITE);

        // Cancels itself if the menu button has gone away during the 250 ms animation.
        animator.addUpdateListener(animation -> {
            if (buttonMenu != null) {
                int color = (int) animation.getAnimatedValue();
                buttonMenu.setPaintColor(color);
            }
            else {
                animation.cancel();
            }
        });

        animator.setDuration(250);
        return animator;
    }

    private void initRequiredBehaviorParams() {

        // The behavior is looked up only after the recycler is measured; slide offsets go to
        // onOffsetChanged and state changes are ignored.
        WidgetUtils.waitForMeasuring(recyclerViewWrapper, () -> {
            if (recyclerViewWrapper != null) {

                bottomSheetBehavior = (UserProfileBottomSheetBehavior) UserProfileBottomSheetBehavior.from(
                                recyclerViewWrapper);

                bottomSheetBehavior.setBottomSheetCallback(new OpenBottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(final View view, final int newState) {

                        // do nothing
                    }

                    @Override
                    public void onSlide(final View view, final float slideOffset) {

                        FragmentOtherUserProfile.this.onOffsetChanged(view, slideOffset);
                    }
                });
            }
        });
    }

    private void loadProfileAvatar(final String avatarUri) {

        // A null uri clears the controller, so a removed avatar does not leave the previous image
        // behind.
        if (avatarUri != null) {

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();

            // The uri hash keys the postprocessor's result and the ColorInfo lookup below, so both
            // must use this same value.
            final int cacheKey = avatarUri.hashCode();

            ImageRequest request = DraweeUtils.simpleRequest(avatarUri,
                                                             new FeedBitmapPostprocessor(cacheKey, Color.WHITE,
                                                                                         ColorUtils.primary(
                                                                                                         getActivity())),
                                                             0, 0);
            builder.setImageRequest(request);
            // Handing over the old controller lets Fresco reuse it instead of allocating a new
            // one.
            builder.setOldController(draweeAvatar.getController());
            builder.setControllerListener(new FrescoControllerListener() {

                @Override
                public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable animatable) {

                    // Runs after the final image is set; getColorInfo may return null, which
                    // updateViewColorScheme ignores.
                    updateViewColorScheme(ColorBitmapCache.getInstance()
                                                          .getColorInfo(cacheKey));
                }
            });

            draweeAvatar.setController(builder.build());
        }
        else {
            draweeAvatar.setController(null);
        }
    }

    public void loadProfileBackground(final String backgroundUri, final String backgroundPreviewUri) {

        // A null uri clears the image; otherwise the preview path loads as a low-resolution
        // request that Fresco shows until the full image arrives.
        if (backgroundUri != null) {

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();

            ImageRequest request = DraweeUtils.simpleRequest(backgroundUri, 0, 0);
            builder.setImageRequest(request);
            builder.setLowResImageRequest(DraweeUtils.simpleRequest(backgroundPreviewUri, 0, 0));

            builder.setOldController(draweeAvatarBackground.getController());
            draweeAvatarBackground.setController(builder.build());
        }
        else {
            draweeAvatarBackground.setController(null);
        }
    }

    @Override
    public void showEventsLoadingProgress() {

        // The full-list spinner is shown only while the list is empty; otherwise paging uses the
        // pagination bar.
        if (recyclerViewWrapper != null && adapter != null && adapter.getItemCount() == 0) {
            recyclerViewWrapper.showProgress();
        }
    }

    @Override
    protected void onLoadNextPage(final int currentCount) {

        // The pagination bar appears only when the presenter accepts the page request by returning
        // true.
        if (adapter != null && recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void onEventsContentUpdated() {

        // Clears both the list spinner and the pagination bar once new content arrives.
        if (recyclerViewWrapper != null && adapter != null) {
            recyclerViewWrapper.hideProgress();
            recyclerViewWrapper.removePaginationProgressBar();
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable back) {

        // Returns true for every press, and the supplied back runnable is never run here.
        return true;
    }

    @Override
    public void onHostedEventsClicked(final ModelUser profile) {

        if (container() != null) {
            container().showOtherUserCreatedEvent(profile.getUuid(), profile.getNickName());
        }
    }

    @Override
    public void onFollowersCounterClicked(final ModelUser profile) {

        if (container() != null) {
            container().showOtherUserFollowers(profile.getUuid(), profile.getNickName());
        }
    }

    @Override
    public void onFollowingsCounterClicked(final ModelUser profile) {

        if (container() != null) {
            container().showOtherUserFollowings(profile.getUuid(), profile.getNickName());
        }
    }

    /**
     * Left empty: loading and error display come through render instead.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(final String message) {
    }

    @Override
    public void onUserSubscriptionError(final ModelUser profile, final String message) {

        // Subscription failures are shown as a snackbar and do not change the rendered state.
        snackBar(getView(), message);
    }

    @Override
    public void onEventClicked(final View eventView, final ModelEvent event) {

        // Opens the event with this screen's navigation id as the origin.
        if (container() != null) {
            container().showEventDetails(eventView, null, event.getUuid(), event.getTitle(),
                                         getFragmentNavigationId());
        }
    }

    @OnClick(R.id.button_menu)
    void onMainMenuButtonClicked() {

        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.button_complain)
    void onComplainButtonClicked() {

        // Needs both the host and a loaded profile, so the complaint button does nothing before
        // the first profile render.
        if (CommonUtils.allNotNull(container(), profile)) {
            container().onUserReportButtonClicked(profile.getUuid());
        }
    }

    /**
     * Keeps the background image's bottom edge at the sheet's top and sets the blur by slide
     * position.
     */
    private void onOffsetChanged(final View bottomSheet, final float slideOffset) {

        if (bottomSheetBehavior != null && draweeAvatarBackground != null) {

            BoundedDraweeView tmpScalableEventImage = draweeAvatarBackground;

            float tmpMiddleOffsetPercent = bottomSheetBehavior.getMiddleOffsetMultiplier();

            // Shifts the background's bottom bound by the gap between the sheet top and its
            // clipped bottom, so the image ends where the sheet begins.
            tmpScalableEventImage.adjustBottomOffset(
                            bottomSheet.getTop() - tmpScalableEventImage.getClippedBounds().bottom);

            // At or above the middle offset the blur is hidden. Below it, with a background, the
            // alpha grows linearly: middle 0.5 and slide 0.25 give a percent of 0.5 and an alpha
            // of round(127.5) = 128.
            if (slideOffset >= tmpMiddleOffsetPercent) {
                tmpScalableEventImage.setBlurredBitmapAlpha(0);
            }
            else if (shouldUseScaleAndBlur) {
                float percent = slideOffset / tmpMiddleOffsetPercent;
                tmpScalableEventImage.setBlurredBitmapAlpha(Math.round(255 * (1 - percent)));
            }
        }
    }

    protected void updateViewColorScheme(final ColorInfo colors) {

        // With no cached colors, the accent scrims set in onViewCreated stay in place.
        if (colors != null) {

            if (appbarLayoutWithScrimColor != null) {
                appbarLayoutWithScrimColor.setContentScrimColor(colors.colorBackground);
                appbarLayoutWithScrimColor.setStatusBarScrimColor(colors.colorBackground);
            }

            updateNavigationBarColor(colors.colorBackground);
        }
    }

    private void showConfirmedProfileIconIfRequired(final boolean isConfirmedAccount) {

        // Clearing the overlay removes a badge left by an earlier render of a confirmed account.
        if (!isConfirmedAccount) {
            if (draweeAvatar != null) {
                draweeAvatar.getOverlay().clear();
            }
            return;
        }

        // Waits for a re-measure because the badge bounds come from the avatar's measured size.
        WidgetUtils.waitForReMeasure(draweeAvatar, () -> {

            if (draweeAvatar != null) {
                Drawable confirmedIcon = AppCompatDrawableManager.get()
                                                                 .getDrawable(getContext(),
                                                                              R.drawable.ic_profile_confirmed);

                int confirmedIconSize = dimen_i(R.dimen.profile_confirmed_mark_icon_size);
                int margin = dimen_i(R.dimen.profile_avatar_border_width);

                // The badge sits in the bottom-right corner inside the border: for a 300 px
                // avatar, a 6 px margin and a 60 px icon, the bounds are (234, 234, 294, 294).
                int right = draweeAvatar.getMeasuredWidth() - margin;
                int bottom = draweeAvatar.getMeasuredHeight() - margin;

                int left = right - confirmedIconSize;
                int top = bottom - confirmedIconSize;

                confirmedIcon.setBounds(left, top, right, bottom);

                // Clearing first keeps repeated renders from stacking several badges.
                draweeAvatar.getOverlay()
                            .clear();

                draweeAvatar.getOverlay()
                            .add(confirmedIcon);
            }
        });
    }

    /**
     * Filled in onViewCreated from string resources.
     */
    private String sectionNotFinished;
    private String sectionFinished;

    /**
     * Kept on the fragment so it survives view recreation.
     */
    private SectionDecorator sectionDecorator;

    /**
     * Either position may be -1; the values are passed to the decorator unchanged.
     */
    @Override
    public void needAddSectionsTo(@IntRange(from = -1) final int notFinishedEventsSectionPosition,
                                  @IntRange(from = -1) final int finishedEventsSectionPosition) {

        if (sectionDecorator != null && getActivity() != null) {

            // Existing sections are cleared first so headers from an older layout do not remain
            // when positions move.
            sectionDecorator.clear();
            sectionDecorator.addSectionTo(notFinishedEventsSectionPosition, sectionNotFinished);
            sectionDecorator.addSectionTo(finishedEventsSectionPosition, sectionFinished);
        }
    }

    @Override
    public void onDestroyView() {
        if (recyclerViewWrapper != null) {
            // Detaches the adapter from the recycler before the view is destroyed; a new adapter
            // is built for the next view.
            recyclerViewWrapper.getRecyclerView().setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onInterestClicked(final WidgetUserInterests view, final ModelInterest interest) {

        if (container() != null) {
            // Starts an interest search with this screen's navigation id as the origin.
            container().searchForInterests(interest.getInterest(), getFragmentNavigationId());
        }
    }

    /**
     * Host activity, cached on the first successful lookup in container().
     */
    private ContainerUserProfile rootContainer;

    @Nullable
    protected ContainerUserProfile container() {

        // Cached only when the activity implements ContainerUserProfile; otherwise null is
        // returned and every caller skips its action.
        if (rootContainer == null && getActivity() instanceof ContainerUserProfile) {
            rootContainer = (ContainerUserProfile) getActivity();
        }

        return rootContainer;
    }
}
