/*
 * Shows live events as swipeable full-screen pages and lets the user open a translation overlay on
 * top of the current page. PresenterEventsLive is attached in onViewCreated and calls back with
 * the profile, the events, errors and updates. AdapterLiveItems maps a long looping page range
 * onto the real event list. Pages request opening via openTranslation. The overlay closes via
 * closeTranslation, the cancel gesture, the back key or a block. The shared flag
 * shouldHandleTranslationEvents ignores new open or close requests while a transition runs. Empty
 * and error messages are views added to and removed from the coordinator layout at runtime.
 */
package com.lorvotix.intouch.features.event_live.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.listeners.TransitionListenerAdapter;
import com.lorvotix.intouch.common.ui.transitions.TransitionHelper;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.features.event_live.presenter.PresenterEventsLive;
import com.lorvotix.intouch.features.event_live.presenter.PresenterSingleLiveEvent;
import com.lorvotix.intouch.features.event_live.ui.LiveItemsPageTransformer;
import com.lorvotix.intouch.features.event_translation.ui.views.TranslationCallback;
import com.lorvotix.intouch.features.event_translation.ui.widgets.WidgetTranslation;
import com.lorvotix.intouch.features.main_content.ContainerMainContent;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.OrderedRealmCollection;

/**
 * Acts as the presenter's view, as the host that pages call back into for translation, author,
 * comments and likes, and as the translation widget's callback.
 */
public class FragmentLive extends BaseFragment implements PresenterEventsLive.View,
        FragmentLivePagerItem.OpenCancelTranslationCallback, TranslationCallback {

    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.text_title) View textTitleLive;
    @BindView(R.id.text_counter) TextView textLiveItemsCounter;
    @BindView(R.id.button_menu) View buttonMenu;
    @BindView(R.id.view_pager) FixedPager viewPager;
    @BindView(R.id.widget_translation) WidgetTranslation widgetTranslation;
    /**
     * Both transition sets are built lazily on first use and then reused, so their listeners are
     * attached only once.
     */
    private TransitionSet openTranslationTransition;
    private TransitionSet closeTranslationTransition;

    private final PresenterEventsLive presenter = new PresenterEventsLive();
    /**
     * Set to false when an animated open or close starts, and back to true when that transition
     * ends or is cancelled. While false, openTranslation does nothing and closeTranslation skips
     * the animated branch.
     */
    private boolean shouldHandleTranslationEvents = true;

    /**
     * Both message views are created in code and added to coordinatorLayout. They are null
     * whenever they are not attached, which is what removeMessages relies on.
     */
    private View emptyState;
    private CustomFontTextView errorMessage;
    private ContainerMainContent rootContainer;
    /**
     * Last alpha pushed to the header views, kept so repeated identical offsets do not touch the
     * views again.
     */
    private float currentOffsetAlpha;
    private AdapterLiveItems adapter;
    private ModelUser myProfile;

    /**
     * Arguments are set to an empty Bundle so the fragment always has a non-null arguments object.
     */
    public static FragmentLive makeFragment() {
        FragmentLive fragment = new FragmentLive();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        applyWindowAttrsIfRequired(view);
        super.onViewCreated(view, savedInstanceState);
        // A recreated view no longer contains message views added to an earlier layout, so the
        // stale references are dropped.
        emptyState = null;
        errorMessage = null;
        // The widget gets a supplier instead of a FragmentManager, so it asks for the child
        // manager at the moment it needs one.
        widgetTranslation.setFragmentManagerProvider(FragmentLive.this::getChildFragmentManager);
        widgetTranslation.setTranslationCallback(this);
        // Keeps two pages on each side of the current one alive, so neighbouring live items stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new LiveItemsPageTransformer());
        // The presenter is attached only after the pager and widget are configured, because its
        // callbacks use them.
        presenter.attachView(this);
        setupTranslationSoundControl();
    }

    private void applyWindowAttrsIfRequired(final View view) {
        if (CommonUtils.isLollipop() && view != null) {
            WidgetUtils.makeFitsSystemWindow(true, view.findViewById(R.id.coordinator_layout));
        }
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
    }

    @Override
    public void onMyProfileLoaded(final ModelUser myProfile) {
        this.myProfile = myProfile;
    }

    /**
     * Reuses the existing adapter instead of building a new one, then reapplies the translation
     * layout through restoreTranslationState.
     */
    @Override
    public void restoreContentWithTranslation() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        viewPager.setAdapter(adapter);
        viewPager.setVisibility(View.VISIBLE);
        removeMessages();
        restoreTranslationState();
    }

    private void removeMessages() {
        if (emptyState != null) {
            coordinatorLayout.removeView(emptyState);
            emptyState = null;
        }
        if (errorMessage != null) {
            coordinatorLayout.removeView(errorMessage);
            errorMessage = null;
        }
    }

    @Override
    public void showProgress() {
        removeMessages();
        super.showProgress();
    }

    /**
     * Each load builds a fresh adapter over the collection and jumps, without animation, to the
     * adapter's middle start position. This lets the user swipe in both directions. onContentReady
     * runs even when the view is gone.
     */
    @Override
    public void onEventsLoaded(final OrderedRealmCollection<ModelEvent> events) {
        if (viewPager != null) {
            adapter = new AdapterLiveItems(getChildFragmentManager(), events);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(adapter.getStartPosition(), false);
            // Starts a delayed fade before the views become visible, so the pager (300 ms) and the
            // header texts fade in instead of popping.
            TransitionManager.beginDelayedTransition(coordinatorLayout, new TransitionSet()
                    .addTransition(new Fade(Fade.IN).addTarget(viewPager).setDuration(300))
                    .addTransition(new Fade(Fade.IN).addTarget(textTitleLive)
                            .addTarget(textLiveItemsCounter)));
            WidgetUtils.visible(textTitleLive, textLiveItemsCounter, viewPager);
            removeMessages();
        }
        onContentReady();
    }

    /**
     * When the collection becomes empty, the pager is replaced by the empty state. Otherwise
     * notifyDataSetChanged rebuilds every page, because getItemPosition returns POSITION_NONE. The
     * counter is refreshed in both cases.
     */
    @Override
    public void onContentWasUpdated() {
        if (adapter != null) {
            if (adapter.data.isEmpty()) {
                setEmptyState();
            } else {
                adapter.notifyDataSetChanged();
            }
            updateCounter(viewPager.getCurrentItem(), getContentItemsCount());
        }
    }

    @Override
    public void showUpdateContentProgress() {
        snackBar(getView(), R.string.frag_events_updating_events_messag);
    }

    /**
     * The explore button navigates to the feed and only clears the reference. The menu button is
     * tinted white. The pager is hidden even when the layout is gone.
     */
    private void setEmptyState() {
        if (coordinatorLayout != null) {
            removeMessages();
            emptyState = View.inflate(getContext(), R.layout.view_empty_collection_live, null);
            emptyState.findViewById(R.id.button_explore).setOnClickListener(view -> {
                container().showFeed(getFragmentNavigationId());
                emptyState = null;
            });
            if (getView() != null) {
                ColorUtils.applyColorFilterWithColorResId(getView().findViewById(R.id.button_menu),
                        R.color.white);
            }
            TransitionManager.beginDelayedTransition(coordinatorLayout,
                    new Fade(Fade.IN).addTarget(emptyState));
            coordinatorLayout.addView(emptyState, new CoordinatorLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        WidgetUtils.gone(viewPager);
    }

    /**
     * The presenter is told about every request. The overlay itself opens only if the views and
     * myProfile exist and no transition is running, so nothing opens before onMyProfileLoaded.
     * Paging is locked while the overlay is shown.
     */
    @Override
    public void openTranslation(final String eventUuid) {
        presenter.openTranslation();
        if (translationCanBeShown() && shouldHandleTranslationEvents) {
            shouldHandleTranslationEvents = false;
            viewPager.setPagingEnabled(false);
            widgetTranslation.translationWasOpened();
            widgetTranslation.openFor(
                    eventUuid,
                    myProfile.getUuid(),
                    myProfile.getNickName(),
                    myProfile.getAvatarPreviewUri()
            );
            // The delayed transition must begin before the visibility changes below, so it
            // captures the header fading out over 150 ms and the widget fading in.
            TransitionManager.beginDelayedTransition(coordinatorLayout, prepareOpenTranslationTransition());
            WidgetUtils.gone(textTitleLive, textLiveItemsCounter, buttonMenu);
            WidgetUtils.visible(widgetTranslation);
            trackTranslationOpened();
        }
    }

    /**
     * The listener restores shouldHandleTranslationEvents on both end and cancel, so an
     * interrupted open does not leave requests blocked for good.
     */
    private Transition prepareOpenTranslationTransition() {
        if (openTranslationTransition == null) {
            openTranslationTransition = new TransitionSet()
                    .addTransition(TransitionHelper.createFor(new Fade(Fade.OUT),
                            textTitleLive, textLiveItemsCounter, buttonMenu)
                            .setDuration(150))
                    .addTransition(new Fade(Fade.IN).addTarget(widgetTranslation))
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(final Transition transition) {
                            shouldHandleTranslationEvents = true;
                        }

                        @Override
                        public void onTransitionCancel(final Transition transition) {
                            shouldHandleTranslationEvents = true;
                        }
                    });
        }
        return openTranslationTransition;
    }

    /**
     * Applies the open-translation layout without animation. Paging stays locked, the header is
     * hidden and the widget is shown whenever translationCanBeShown passes.
     */
    private void restoreTranslationState() {
        if (translationCanBeShown()) {
            viewPager.setPagingEnabled(false);
            WidgetUtils.gone(textTitleLive, textLiveItemsCounter, buttonMenu);
            widgetTranslation.setVisibility(View.VISIBLE);
            shouldHandleTranslationEvents = true;
        }
    }

    private boolean translationCanBeShown() {
        return CommonUtils.allNotNull(widgetTranslation, viewPager,
                textTitleLive, textLiveItemsCounter, myProfile);
    }

    /**
     * Paging is locked first in both branches. In the animated branch, the close transition
     * listener unlocks it. In the instant branch, it is unlocked at the end of this method. An
     * animated request that arrives while another transition runs falls through to the instant
     * branch.
     */
    public void closeTranslation(final boolean withAnimation) {
        presenter.closeTranslation();
        if (widgetTranslation != null) {
            viewPager.setPagingEnabled(false);
            widgetTranslation.translationWasClosed();
            trackTranslationClosed();
            if (withAnimation && shouldHandleTranslationEvents) {
                shouldHandleTranslationEvents = false;
                // Alpha is reset before the fade-in, because onOffsetChanged may have left the
                // header partly transparent.
                WidgetUtils.resetAlpha(textTitleLive, textLiveItemsCounter, buttonMenu);
                TransitionManager.beginDelayedTransition(coordinatorLayout, prepareCloseTranslationTransition());
                WidgetUtils.visible(textTitleLive, textLiveItemsCounter, buttonMenu);
                // The widget fades to 0 over 150 ms, is then hidden, and its alpha is restored to
                // 1 so the next open shows it fully opaque. The null check covers the view being
                // destroyed before the animation ends.
                widgetTranslation.animate().alpha(0.f).withLayer()
                        .setDuration(150)
                        .withEndAction(() -> {
                            if (widgetTranslation != null) {
                                widgetTranslation.setVisibility(View.GONE);
                                widgetTranslation.setAlpha(1);
                            }
                        });
                if (adapter != null) {
                    final PresenterSingleLiveEvent.View currentLiveItem =
                            adapter.getCurrentItem();
                    if (currentLiveItem != null) {
                        currentLiveItem.closeTranslation(true);
                    }
                }
            } else {
                WidgetUtils.gone(widgetTranslation);
                if (adapter != null) {
                    final PresenterSingleLiveEvent.View currentLiveItem = adapter.getCurrentItem();
                    if (currentLiveItem != null) {
                        currentLiveItem.closeTranslation(false);
                    }
                }
                WidgetUtils.visible(textTitleLive, textLiveItemsCounter, buttonMenu);
                WidgetUtils.resetAlpha(textTitleLive, textLiveItemsCounter, buttonMenu);
                viewPager.setPagingEnabled(true);
            }
        }
    }

    /**
     * Fades the header back in over 350 ms. On end or cancel, paging is unlocked (if the pager
     * still exists) and the flag is restored.
     */
    private Transition prepareCloseTranslationTransition() {
        if (closeTranslationTransition == null) {
            closeTranslationTransition = new TransitionSet()
                    .addTransition(TransitionHelper.createFor(new Fade(Fade.IN),
                            textTitleLive, textLiveItemsCounter, buttonMenu)
                            .setDuration(350))
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(final Transition transition) {
                            if (viewPager != null) {
                                viewPager.setPagingEnabled(true);
                            }
                            shouldHandleTranslationEvents = true;
                        }

                        @Override
                        public void onTransitionCancel(final Transition transition) {
                            if (viewPager != null) {
                                viewPager.setPagingEnabled(true);
                            }
                            shouldHandleTranslationEvents = true;
                        }
                    });
        }
        return closeTranslationTransition;
    }

    /**
     * The percent is applied directly as the alpha of the title, counter and menu button. Equal
     * consecutive values are skipped.
     */
    @Override
    public void onOffsetChanged(final float percent) {
        if (currentOffsetAlpha != percent) {
            currentOffsetAlpha = percent;
            WidgetUtils.setAlpha(percent, textTitleLive, textLiveItemsCounter, buttonMenu);
        }
    }

    /**
     * The pager position is first mapped to the real event index, and then made one-based. For
     * example, with 3 events and pager position 253: 253 % 3 = 1, so the string gets 2 and 3.
     * Nothing changes when the count is 0.
     */
    @Override
    public void updateCounter(final int currentPagerPosition, final int allItemsCount) {
        if (adapter != null && allItemsCount > 0) {
            final int realPosition = adapter.realPosition(currentPagerPosition);
            WidgetUtils.setText(textLiveItemsCounter,
                    getString(R.string.item_counter, realPosition + 1, allItemsCount));
        }
    }

    @Override
    public void onTranslationItemsLoaded(final int itemsInTranslation) {
        // empty
    }

    /**
     * A cancel gesture always asks for the animated close; closeTranslation decides whether it can
     * animate.
     */
    @Override
    public void onCancelGesture() {
        closeTranslation(true);
    }

    /**
     * Navigation happens only with a host container and a non-empty author uuid.
     */
    @Override
    public void onItemAuthorClicked(
            final View sharedView,
            final String authorUuid,
            final String authorNickname,
            final String authorUsername) {
        if (container() != null && !TextUtils.isEmpty(authorUuid)) {
            container().showProfile(sharedView, authorUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onCommentsClicked(final String eventUuid, final String itemUuid) {
        if (container() != null) {
            container().showCommentsForMedia(eventUuid, itemUuid, null, getFragmentNavigationId());
        }
    }

    /**
     * The likes screen also receives the title of the event on the current pager page.
     */
    @Override
    public void onLikesClicked(final String eventUuid, final String itemUuid) {
        if (container() != null) {
            container().showUsersWhoLikedMedia(eventUuid, itemUuid,
                    adapter.getEventTitleForPosition(viewPager.getCurrentItem()),
                    getFragmentNavigationId());
        }
    }

    /**
     * Delegates the menu button to the hosting container, if the activity is one.
     */
    @OnClick(R.id.button_menu)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    /**
     * Replaces any existing message with a tappable error. Tapping it shows progress, asks the
     * presenter to repeat its last operation and removes the message.
     */
    @Override
    public void showError(final String message) {
        if (shouldShowErrorMessage()) {
            removeMessages();
            errorMessage = generateInfoMessage(message, R.drawable.ic_outline_info_24px, view -> {
                showProgress();
                presenter.retryLastOperation();
                coordinatorLayout.removeView(errorMessage);
                errorMessage = null;
            });
            // Index 1 matches the second drawable slot, which generateInfoMessage fills through
            // setVectorDrawableRelative(0, withDrawable, 0, 0).
            errorMessage.updateDrawableTint(1,
                    ColorUtils.getColorFromResources(getContext(), R.color.a_red_select));
            TransitionManager.beginDelayedTransition(coordinatorLayout,
                    new Fade(Fade.IN).addTarget(errorMessage));
            coordinatorLayout.addView(errorMessage);
            hideProgress();
            WidgetUtils.gone(viewPager);
        }
    }

    /**
     * The flag is forced to true first, so closeTranslation takes the animated branch even if an
     * open transition is still running. The current page is then closed without animation and
     * marked as blocked, and the widget is reset.
     */
    @Override
    public void onTranslationWasBlocked() {
        shouldHandleTranslationEvents = true;
        closeTranslation(true);
        snackBar(getView(), R.string.message_error_translation_no_permission);
        if (CommonUtils.allNotNull(adapter, viewPager, widgetTranslation)) {
            adapter.getCurrentItem().closeTranslation(false);
            adapter.getCurrentItem().eventWasBlocked();
            widgetTranslation.reset();
        }
    }

    /**
     * Errors are shown only when CommonUtils.isNullOrEmpty holds for the pager and the coordinator
     * layout still exists.
     */
    private boolean shouldShowErrorMessage() {
        return CommonUtils.isNullOrEmpty(viewPager) && coordinatorLayout != null;
    }

    /**
     * While the translation widget is visible, back cancels the widget and returns false, so the
     * press is not processed normally.
     */
    @Override
    public boolean shouldHandleHardwareBackButtonPressed(final Runnable callback) {
        boolean processNormally = true;
        if (isVisible(widgetTranslation)) {
            widgetTranslation.cancelWidgetExplicit();
            processNormally = false;
        }
        return processNormally;
    }

    @Override
    public int getFragmentNavigationId() {
        return 0;
    }

    @Override
    public int getContentItemsCount() {
        // Returns the real number of events, not the inflated looping page count.
        return CommonUtils.isNullOrEmpty(adapter) ? 0 : adapter.realCount();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Builds a centred, wrap-content text view with equal margins on all sides, grey text sized in
     * pixels from a dimension and 1.3 line spacing. The drawable is passed in the second slot of
     * setVectorDrawableRelative. The click listener is optional.
     */
    private CustomFontTextView generateInfoMessage(final String withText, final int withDrawable,
                                                   final View.OnClickListener onClick) {
        final CustomFontTextView emptyMessage = new CustomFontTextView(getContext());
        final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        final int margin = dimen_i(R.dimen.material_margin_top_bottom);
        params.setMargins(margin, margin, margin, margin);
        params.gravity = Gravity.CENTER;
        emptyMessage.setLayoutParams(params);
        emptyMessage.setTextColor(ColorUtils.textGrey(getContext()));
        emptyMessage.setGravity(Gravity.CENTER);
        emptyMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen_i(R.dimen.text_size_22));
        emptyMessage.setLineSpacing(0, 1.3f);
        emptyMessage.setText(withText);
        emptyMessage.setVectorDrawableRelative(0, withDrawable, 0, 0);
        if (onClick != null) {
            emptyMessage.setOnClickListener(onClick);
        }
        return emptyMessage;
    }

    /**
     * The activity is cast once and cached. Null is returned while the activity is not a
     * ContainerMainContent, so every caller checks for null.
     */
    private ContainerMainContent container() {
        if (rootContainer == null) {
            if (!(getActivity() instanceof ContainerMainContent)) {
                return null;
            }
            rootContainer = (ContainerMainContent) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    private void trackTranslationOpened() {
        analytics.reportScreen(getString(R.string.output_out_of_app_open_translation));
    }

    private void trackTranslationClosed() {
        // Reporting a null screen is how closing the translation is tracked.
        analytics.reportScreen(null);
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.output_out_of_app_live);
    }

    /**
     * Only ACTION_UP of the volume keys is consumed, so ACTION_DOWN still reaches the system. On
     * release, sound is re-enabled when the translation widget is visible. Other keys return
     * false.
     */
    private void setupTranslationSoundControl() {
        final View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        if (widgetTranslation != null && widgetTranslation.getVisibility() == View.VISIBLE) {
                            widgetTranslation.setSoundEnabled(true);
                        }
                        return true;
                    }
                }
                return false;
            });
        }
    }

    /**
     * Makes the pager appear endless: with two or more events it reports 500 extra pages and maps
     * each page back to an event by modulo.
     */
    static class AdapterLiveItems extends FragmentStatePagerAdapter {
        private static final int ROUND_ITEMS_COUNT = 500;
        private static final int ROUND_START_POSITION_EVERY_NTH_ITEM = ROUND_ITEMS_COUNT / 2;
        private final OrderedRealmCollection<ModelEvent> data;
        // keep record of the current primary page
        private PresenterSingleLiveEvent.View currentItem;

        private AdapterLiveItems(final FragmentManager fm,
                                 final OrderedRealmCollection<ModelEvent> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public void setPrimaryItem(final ViewGroup container, final int position,
                                   @NonNull final Object object) {
            super.setPrimaryItem(container, position, object);
            currentItem = (PresenterSingleLiveEvent.View) object;
        }

        @Override
        public Fragment getItem(final int position) {
            // A new page fragment is created for the event at the mapped real position, identified
            // by its uuid.
            return FragmentLivePagerItem.makeFragment(data.get(realPosition(position)).getUuid());
        }

        @Override
        public int getCount() {
            int realCount = 0;

            if (RealmHelper.isValid(data)) {
                // With fewer than two events there is nothing to loop, so the real size is used.
                // With 3 events the pager reports 3 + 500 = 503 pages. An invalid collection gives
                // 0.
                realCount = data.size() < 2 ? data.size() : data.size() + ROUND_ITEMS_COUNT;
            }

            return realCount;
        }

        public int realCount() {
            int realCount = 0;

            if (RealmHelper.isValid(data)) {
                realCount = data.size();
            }

            return realCount;
        }

        /**
         * Maps a pager position onto the collection by modulo. It returns 0 for an invalid or
         * empty collection, so there is no division by zero.
         */
        public int realPosition(final int position) {
            int realPosition = 0;
            if (RealmHelper.isValid(data) && !data.isEmpty()) {
                realPosition = position % data.size();
            }
            return realPosition;
        }

        /**
         * Rounds the middle (250) down to a multiple of the size, then adds one size, so the start
         * lands on the first event. For example, with 3 events: 250 - (250 % 3 = 1) + 3 = 252.
         * Since 252 % 3 = 0, the pager starts at the first event, with 252 pages before it and 250
         * after it in the 503-page range.
         */
        public int getStartPosition() {
            int startPosition = 0;
            if (RealmHelper.isValid(data) && !data.isEmpty()) {
                startPosition = ROUND_START_POSITION_EVERY_NTH_ITEM -
                        (ROUND_START_POSITION_EVERY_NTH_ITEM % data.size()) + data.size();
            }
            return startPosition;
        }

        @Nullable
        public String getEventTitleForPosition(final int position) {
            // Returns null instead of reading from a collection that is no longer valid.
            return data.isValid() ? data.get(realPosition(position)).getTitle() : null;
        }

        public PresenterSingleLiveEvent.View getCurrentItem() {
            return currentItem;
        }


        /**
         * Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages,
         * so they pick up changed data.
         */
        @Override
        public int getItemPosition(final Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
