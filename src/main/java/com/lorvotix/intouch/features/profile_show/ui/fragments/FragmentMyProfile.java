/*
 * Shows the signed-in user's own profile, driven by a presenter that pushes loading, error or data
 * states into render. Those states select one of three displays: a delayed progress spinner, an
 * error panel with a retry button that is inflated from a stub, or the profile itself with its
 * avatar, background, info widget and two-tab event pager. On the first data after a view is
 * created, the content fades in and the menu button turns white. Later updates are compared with
 * the cached myProfile, and only the parts DataUpdateHelper reports as changed are redrawn. Colors
 * taken from the loaded avatar tint the avatar, the toolbar scrims and the navigation bar, and
 * navigation actions go to the hosting activity when it is a ContainerUserProfile.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.common.storage.cache.ColorInfo;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.viewstate.Lce;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.event_feed.ui.FeedBitmapPostprocessor;
import com.lorvotix.intouch.features.profile_show.listeners.ScrollArbiter;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterMyProfile;
import com.lorvotix.intouch.features.profile_show.ui.WidgetProfileInfo;
import com.lorvotix.intouch.features.profile_show.ui.WidgetUserInterests;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserProfile;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DataUpdateHelper;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.List;

public class FragmentMyProfile extends BaseFragment
        implements PresenterMyProfile.View, WidgetProfileInfo.Callback, WidgetUserInterests.OnInterestClickListener {

    /**
     * Its paint color is set to black while loading or showing an error, and goes to white once a
     * profile is shown.
     */
    @BindView(R.id.fragment_container) MainMenuIconWidget buttonMenu;
    @BindView(R.id.progress_bar) ImageView progressBar;

    @BindView(R.id.collapsing_app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.draweeAvatarBackground) SimpleDraweeView draweeAvatarBackground;
    @BindView(R.id.draweeAvatar) CircleDraweeWithShadow draweeAvatar;
    @BindView(R.id.widgetProfileInfo) WidgetProfileInfo widgetProfileInfo;
    @BindView(R.id.main_content) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.viewPager) FixedPager viewPager;

    @BindView(R.id.toolbar_title_user_nickname) TextView toolbarTitleUserNickname;

    /**
     * Created on the main looper the first time progress is rendered; hideProfileProgress clears
     * its queue so a pending delayed spinner cannot appear after a result.
     */
    private Handler progressHandler;
    private AdapterMyEvents adapter;
    /**
     * Last rendered profile; null means nothing has been shown in the current view, which selects
     * the fade-in path and a full redraw in renderProfile.
     */
    private ModelUser myProfile;
    private final PresenterMyProfile presenter = new PresenterMyProfile();
    /**
     * Inflated from its ViewStub on the first error and reused afterwards, because a ViewStub can
     * be inflated only once; reset in onViewCreated since a new view has a fresh stub.
     */
    private ViewGroup viewWithSomeError;
    private ContainerUserProfile rootContainer;

    public static FragmentMyProfile makeFragment() {
        final Bundle args = new Bundle();
        final FragmentMyProfile fragment = new FragmentMyProfile();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed navigation id, also passed as the origin when an interest search is started.
        return 50;
    }

    @Override
    public void render(final Lce<ModelUser> state) {
        // States can arrive after the view is gone, and every branch below touches views.
        if (getView() == null) {
            return;
        }

        // Loading takes priority over an error, and an error over data; a state with none of the
        // three set changes nothing.
        if (state.isLoading) {
            renderProgress();
        } else if (state.errorMessage != null) {
            // Rendering waits until the root view is measured, since later steps such as the fade
            // epicenter read measured sizes.
            WidgetUtils.waitForMeasuring(getView(), () -> {
                renderErrorMessage(state.errorMessage, getString(R.string.loading_profile_retry));
            });
        } else if (state.data != null) {
            if (state.data.isBlocked()) {
                onBlocked();
            } else {
                WidgetUtils.waitForMeasuring(getView(), () -> renderProfile(state.data));
            }
        }
    }

    private void renderProgress() {
        if (progressHandler == null) {
            progressHandler = new Handler(Looper.getMainLooper());
        }

        // The transition starts before the visibility changes so the hiding of the content below
        // is animated.
        TransitionManager.beginDelayedTransition((ViewGroup) progressBar.getParent(), new Fade());
        if (buttonMenu != null) {
            buttonMenu.setPaintColor(Color.BLACK);
        }
        // The spinner appears only after 600 ms, so fast loads never flash it; hideProfileProgress
        // removes this callback if a result comes first.
        progressHandler.postDelayed(
                () -> {
                    WidgetUtils.visible(progressBar);
                    AnimatorHelper.startIfAnimatable(progressBar);
                },
                600
        );
        WidgetUtils.gone(draweeAvatar, draweeAvatarBackground, appBarLayout, viewPager, viewWithSomeError);
    }

    private void renderErrorMessage(final String errorMessage, final String retryButtonText) {
        // Checked again because this runs from a deferred callback.
        if (getView() == null) {
            return;
        }

        TransitionManager.beginDelayedTransition((ViewGroup) progressBar.getParent(), new AutoTransition());
        if (buttonMenu != null) {
            buttonMenu.setPaintColor(Color.BLACK);
        }
        // Cancels a spinner that is still waiting to appear and stops its animation.
        hideProfileProgress();

        // First error in this view inflates the stub; later errors only make the existing panel
        // visible again.
        if (viewWithSomeError == null) {
            final ViewStub stub = (ViewStub) getView().findViewById(R.id.profile_with_some_error_stub);
            viewWithSomeError = (ViewGroup) stub.inflate();
        } else {
            WidgetUtils.visible(viewWithSomeError);
        }

        WidgetUtils.setText(
                (TextView) viewWithSomeError.findViewById(R.id.pickup_no_circle_view_message),
                errorMessage
        );

        final Button button = (Button) viewWithSomeError.findViewById(R.id.pickup_no_circle_view_retry_button);
        button.setText(retryButtonText);
        // The retry button hands control back to the presenter, which produces the next state.
        button.setOnClickListener(this::retryButtonClicked);
        WidgetUtils.gone(draweeAvatar, draweeAvatarBackground, appBarLayout, viewPager);
    }

    private void retryButtonClicked(final View view) {
        presenter.retryLastOperation();
    }

    private void hideProfileProgress() {
        if (progressBar != null) {
            // The handler only exists once a progress state has been rendered
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
            }
            // Stops the animated drawable as well as hiding the view.
            AnimatorHelper.cancelIfAnimatable(progressBar.getDrawable());

            progressBar.setVisibility(View.GONE);
        }
    }

    private void renderProfile(final @NonNull ModelUser updatedProfile) {
        WidgetUtils.setText(
                toolbarTitleUserNickname,
                TextHelper.firstNotEmpty(updatedProfile.getNickName(), updatedProfile.getUserName())
        );

        // First data in this view: animate the menu button color and fade the content in around
        // the avatar.
        if (myProfile == null) {
            if (buttonMenu != null) {
                if (CommonUtils.isLollipop()) {
                    animateMenuButtonColorChanges().start();
                } else {
                    buttonMenu.setPaintColor(Color.WHITE);
                }
            }

            final Fade fade = new Fade();
            fade.setDuration(150);

            if (CommonUtils.isLollipop()) {
                final CircularPropagation circularPropagation = new CircularPropagation();
                // A speed above 1 shortens the delay between views at different distances from the
                // epicenter.
                circularPropagation.setPropagationSpeed(1.5f);
                fade.setPropagation(circularPropagation);
                fade.setEpicenterCallback(new Transition.EpicenterCallback() {
                    @Override
                    public Rect onGetEpicenter(Transition transition) {
                        View view = getView();
                        Rect r = new Rect();
                        // Epicenter is a square of avatar size centered horizontally at one third
                        // of the height; e.g. a 1080x1920 view and a 200 px avatar give s = 100
                        // and the Rect (440, 540, 640, 740).
                        int s = dimen_i(R.dimen.my_profile_avatar_circle_size) / 2;
                        r.left = view.getMeasuredWidth() / 2 - s;
                        r.right = view.getMeasuredWidth() / 2 + s;
                        r.top = view.getMeasuredHeight() / 3 - s;
                        r.bottom = view.getMeasuredHeight() / 3 + s;
                        return r;
                    }
                });

            }
            // Like the other states, the transition is rooted at the progress bar's parent so the
            // visibility changes below are animated.
            TransitionManager.beginDelayedTransition((ViewGroup) progressBar.getParent(), fade);
        }

        hideProfileProgress();
        WidgetUtils.gone(viewWithSomeError);
        WidgetUtils.visible(draweeAvatar, draweeAvatarBackground, appBarLayout, viewPager);

        hideProfileProgress();

        // Nickname, counters, about text, interests, link and title are redrawn only on the first
        // render or when the content differs from the cached profile.
        if(myProfile == null || DataUpdateHelper.User.shouldUpdateContent(myProfile, updatedProfile)) {
            initProfileInfoWidget(updatedProfile);
            showConfirmedProfileIconIfRequired(updatedProfile.isConfirmedAccount());

            WidgetUtils.setText(
                    toolbarTitle,
                    TextHelper.firstNotEmpty(updatedProfile.getNickName(), updatedProfile.getUserName())
            );
        }

        // The confirmed tick is refreshed on every profile update, whether or not the content
        // changed.
        showConfirmedProfileIconIfRequired(updatedProfile.isConfirmedAccount());

        // Avatar and background are reloaded only when their own fields change, which avoids
        // restarting image loads on unrelated updates.
        if(myProfile == null  || DataUpdateHelper.User.shouldUpdateAvatar(myProfile, updatedProfile)) {
            loadProfileAvatar(updatedProfile.getAvatarThumbnailPath());
        }

        if(myProfile == null || DataUpdateHelper.User.shouldUpdateBackground(myProfile, updatedProfile)) {
            loadProfileBackground(updatedProfile.getBackgroundAccessPath(), updatedProfile.getBackgroundThumbnailPath());
        }

        // Save changes in memory
        myProfile = updatedProfile;

        // A new view has a pager without an adapter; the adapter kept on the fragment is reused
        // and the tabs are linked to the pager.
        if(viewPager.getAdapter() == null ){
            if(adapter == null) {
                adapter = new AdapterMyEvents(appContext(), getChildFragmentManager());
            }
            viewPager.setAdapter(adapter);
            tabs.setupWithViewPager(viewPager);
        }

        onContentReady();
        // Removes the coordinator background once the content is shown.
        coordinatorLayout.setBackground(null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ValueAnimator animateMenuButtonColorChanges() {
        // ofArgb needs API 21, hence the TargetApi annotation and the isLollipop check at the call
        // site.
        final ValueAnimator result = ValueAnimator.ofArgb(Color.BLACK, Color.WHITE);
        result.addUpdateListener((animation) -> {
            // If the bound view is gone mid-animation, the animator stops itself instead of
            // painting a missing view.
            if (buttonMenu != null) {
                final int newColor = (int) animation.getAnimatedValue();
                buttonMenu.setPaintColor(newColor);
            } else {
                animation.cancel();
            }
        });
        result.setDuration(250);
        return result;
    }

    /**
     * Pushes every profile field into the widget and then registers this fragment for its counter
     * clicks.
     */
    private void initProfileInfoWidget(ModelUser profile) {
        if (widgetProfileInfo != null) {
            updateNickName(profile.getNickName());
            updateUserNameOrCity(profile.getUserName(), profile.getCity());
            updateCounters(profile.getHostedEventsCount(), profile.getSubscribersCount(), profile.getSubscriptionsCount());
            updateAboutInfo(profile.getAbout());
            updateInterests(profile.getInterests());
            updateLink(profile.getLink());
            updateConfirmedStatus(profile.isConfirmedAccount());

            widgetProfileInfo.setCallback(this);
        }
    }

    @Override
    public void updateNickName(String newNickName) {
        if (widgetProfileInfo != null) {
            widgetProfileInfo.updateNickName(newNickName);
        }
    }

    @Override
    public void updateUserNameOrCity(String newUserName, String newCity) {
        if (widgetProfileInfo != null) {
            widgetProfileInfo.updateUserNameOrCity(newUserName, newCity);
        }
    }

    @Override
    public void updateAboutInfo(String aboutInfo) {
        if (widgetProfileInfo != null) {
            widgetProfileInfo.updateAboutInfo(aboutInfo);
        }
    }

    @Override
    public void updateInterests(List<ModelInterest> interests) {
        if (widgetProfileInfo != null) {
            widgetProfileInfo.updateInterests(interests);
        }
    }

    @Override
    public void updateLink(String newLink) {
        if (widgetProfileInfo != null) {
            widgetProfileInfo.updateLink(newLink);
        }
    }

    private void updateCounters(int hostedEventsCount, int followersCount, int followingsCount) {
        if (widgetProfileInfo != null) {
            widgetProfileInfo.initCounters(hostedEventsCount, followersCount, followingsCount);
        }
    }

    @Override
    public void updateConfirmedStatus(boolean isConfirmed) {
        showConfirmedProfileIconIfRequired(isConfirmed);
    }

    void showConfirmedProfileIconIfRequired(boolean isConfirmed){
        if(isConfirmed){
            // The tick is placed from the avatar's measured size, so it waits for a measure pass;
            // e.g. a 200 px avatar, 8 px margin and 40 px tick give bounds (152, 152, 192, 192),
            // in the bottom-right corner.
            WidgetUtils.waitForReMeasure(draweeAvatar, () -> {
                if (draweeAvatar != null) {
                    final Drawable avatarOverlayTick = AppCompatDrawableManager
                            .get().getDrawable(getContext(), R.drawable.ic_avatar_ok);
                    final int size = dimen_i(R.dimen.avatar_overlay_tick_size);
                    final int margin = dimen_i(R.dimen.avatar_overlay_tick_margin);
                    final int avatarRight = draweeAvatar.getMeasuredWidth() - margin;
                    final int avatarbottom = draweeAvatar.getMeasuredHeight() - margin;
                    avatarOverlayTick.setBounds(avatarRight - size, avatarbottom - size,
                            avatarRight, avatarbottom);
                    // The overlay is cleared first so repeated calls do not stack ticks.
                    draweeAvatar.getOverlay().clear();
                    draweeAvatar.getOverlay().add(avatarOverlayTick);
                }
            });
        } else if (draweeAvatar != null) {
            draweeAvatar.getOverlay().clear();
        }
    }

    @Override
    public void loadProfileAvatar(String avatarPath) {

        if (avatarPath != null) {
            final PipelineDraweeControllerBuilder newControllerBuilder = Fresco.newDraweeControllerBuilder();
            // The path's hash is given to the postprocessor and later used as the ColorBitmapCache
            // key, so the two uses must agree on it.
            final int uriIdCode = avatarPath.hashCode();

            final ImageRequest requestRoundIcon = DraweeUtils.simpleRequest(avatarPath,
                    new FeedBitmapPostprocessor(uriIdCode, -1, ColorUtils.primary(getActivity())), 0, 0);
            newControllerBuilder.setImageRequest(requestRoundIcon);
            // Passing the old controller lets Fresco reuse it rather than build a fresh one each
            // time.
            newControllerBuilder.setOldController(draweeAvatar.getController());
            newControllerBuilder.setControllerListener(new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // The lookup may return null; setExtractedColors then changes nothing.
                    final ColorInfo primaryColorInfo = ColorBitmapCache.getInstance().getColorInfo(uriIdCode);
                    setExtractedColors(primaryColorInfo);
                }
            });

            draweeAvatar.setController(newControllerBuilder.build());
        } else {
            // A null path clears the avatar instead of keeping the previous image.
            draweeAvatar.setController(null);
        }
    }

    @Override
    public void loadProfileBackground(String backgroundPath, String backgroundThumbnailPath) {
        if (backgroundPath != null) {
            // Both the full image path and the thumbnail path are given; zero width and height are
            // passed as the size arguments.
            final DraweeController controller = DraweeUtils.simpleDraweeController(
                    draweeAvatarBackground,
                    backgroundPath,
                    backgroundThumbnailPath,
                    0,0
            );

            draweeAvatarBackground.setController(controller);
        } else {
            draweeAvatarBackground.setController(null);
        }
    }

    protected void setExtractedColors(@Nullable ColorInfo colorInfo) {
        // All three of colorInfo, draweeAvatar and toolbarTitleUserNickname must be non-null,
        // otherwise no color changes at all.
        if (CommonUtils.allNotNull(colorInfo, draweeAvatar, toolbarTitleUserNickname)) {
            draweeAvatar.setRequiredTintColor(colorInfo.colorBackground);
            toolbarTitleUserNickname.setTextColor(Color.WHITE);

            if (collapsingToolbar != null) {
                collapsingToolbar.setStatusBarScrimColor(colorInfo.colorBackground);
                collapsingToolbar.setContentScrimColor(colorInfo.colorBackground);
            }
            updateNavigationBarColor(colorInfo.colorBackground);
        }
    }

    @OnClick(R.id.editProfileButtonLayout)
    void onEditProfileButtonClicked(final View buttonLayout) {
        if (container() != null) {
            // The reveal starts from the button's center in window coordinates; e.g. a 200x80
            // button at (100, 500) gives (200, 540).
            final int[] location = WidgetUtils.getLocationInWindow(buttonLayout);
            final RevealAnimationParams params = new RevealAnimationParams(
                    location[0] + buttonLayout.getWidth() / 2,
                    location[1] + buttonLayout.getHeight() / 2
            );
            if (draweeAvatar != null) {
                // The reveal starts in the avatar's current tint when the avatar view exists.
                params.startColor = draweeAvatar.getCurrentTintColor();
            }
            container().editProfile(params);
        }
    }

    @Override
    public void onHostedEventsClicked() {
        if (container() != null) {
            container().showMyCreatedEvents();
        }
    }

    @Override
    public void onFollowersCounterClicked() {
        if (container() != null) {
            container().showMyFollowers();
        }
    }

    @Override
    public void onFollowingsCounterClicked() {
        if (container() != null) {
            container().showMyFollowings();
        }
    }

    @OnClick(R.id.fragment_container)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        applyWindowAttrsIfRequired();
        updateNavigationBarColor(ColorUtils.navBar(getActivity()));
        super.onViewCreated(view, savedInstanceState);

        // Per-view state is reset so a recreated view takes the first-render path and inflates its
        // own error stub.
        myProfile = null;
        viewWithSomeError = null;
        widgetProfileInfo.setCallback(this);
        widgetProfileInfo.setInterestsClickListener(this);
        // The presenter is attached last, after the widget callbacks are set.
        presenter.attachView(this);
    }

    private void applyWindowAttrsIfRequired() {
        if (CommonUtils.isLollipop()) {
            WidgetUtils.makeFitsSystemWindow(
                    true,
                    appBarLayout,
                    collapsingToolbar,
                    draweeAvatarBackground
            );
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable connectivityRetryStrategy) {
        // Returns true in every case; the retry strategy argument is not used.
        return true;
    }

    @Override
    public void onInterestClicked(WidgetUserInterests widgetUserInterests, ModelInterest interest) {
        if (container() != null) {
            container().searchForInterests(interest.getInterest(), getFragmentNavigationId());
        }
    }

    protected ContainerUserProfile container(){
        // The cast result is cached; if the activity is not a ContainerUserProfile this stays
        // null, which is why every caller checks for null.
        if (rootContainer == null && getActivity() instanceof ContainerUserProfile) {
            rootContainer = (ContainerUserProfile) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Two-page adapter for the going-to and favourite event lists; each page gets this adapter as
     * its ScrollArbiter.
     */
    final class AdapterMyEvents extends FragmentStatePagerAdapter implements ScrollArbiter {
        private final Context appContext;

        AdapterMyEvents(Context appContext, FragmentManager fm) {
            super(fm);
            this.appContext = appContext;
        }

        @Override
        public BaseFragment getItem(int position) {
            BasePagerRecyclerViewWrapperFragment result;
            // Position 0 is going-to; any other position falls through default into case 1 and
            // yields favourites.
            switch (position) {
                case 0:
                    final FragmentProfileGoingTo goingTo = FragmentProfileGoingTo.makeFragment();
                    goingTo.setScrollArbiter(this);
                    result = goingTo;
                    break;

                default:
                case 1:
                    final FragmentProfileFavouritesEvents favouritesEvents = FragmentProfileFavouritesEvents.makeFragment();
                    favouritesEvents.setScrollArbiter(this);
                    result = favouritesEvents;
                    break;
            }

            return result;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same mapping as getItem: 0 is going-to and everything else is
            // favourite.
            switch (position) {
                case 0:
                    return appContext.getString(R.string.my_events_pager_tab_going_to);

                default:
                case 1:
                    return appContext.getString(R.string.my_events_pager_tab_favourite);
            }
        }

        @Override
        public boolean allowVerticalScrolling(int verticalDirection) {
            // True only when the app bar is fully collapsed; e.g. height 600 and scroll range 450
            // give 150, which equals getBottom only at offset -450. The direction argument is
            // ignored.
            return appBarLayout != null
                    && appBarLayout.getMeasuredHeight() - appBarLayout.getTotalScrollRange() == appBarLayout.getBottom();
        }
    }

}
