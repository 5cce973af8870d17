/*
 * Shows a list of followers or followings, chosen by a follow type stored in the fragment
 * arguments. PresenterFollowingsFollowers drives it through the callbacks this fragment
 * implements. initFor… sets pull-to-refresh and the empty-list text, onUsersLoaded installs an
 * adapter over RealmResults, and onContentWasUpdated ends refresh and pagination. A slide-in
 * banner shows update and search progress, and a toolbar search field expands in place of the
 * title. Row taps go to the hosting ContainerFollowingsFollowers activity (profile, popup
 * preview), while follow-button taps go to the presenter as subscribe or unsubscribe requests.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperPullToRefreshFragment;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.common.ui.listeners.TransitionListenerAdapter;
import com.lorvotix.intouch.common.ui.transitions.TransitionHelper;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.BaseRecyclerViewWrapper;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontEditText;
import com.lorvotix.intouch.common.ui.widgets.text.RevealCustomFontEditText;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.features.subscriptions_subscribers.presenter.PresenterFollowingsFollowers;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.adapter.AdapterFollowingsFollowers;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.views.ContainerFollowingsFollowers;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmResults;

@SuppressWarnings("all")
public class FragmentFollowingsFollowers extends BaseRecyclerViewWrapperPullToRefreshFragment implements OnSocialUserClickListener, PresenterFollowingsFollowers.View {

    @BindView(R.id.text_progress_message)
    TextView textProgressMessage;

    @BindView(R.id.progress_bar_update_content)
    WidgetUpdatingProgress progressBarUpdateContent;

    @BindView(R.id.button_show_search)
    View buttonShowSearch;

    @BindView(R.id.et_search)
    RevealCustomFontEditText etSearch;

    /**
     * Created with the fragment and kept for its lifetime; getPresenter hands this same instance
     * to the base class.
     */
    private final PresenterFollowingsFollowers presenter = new PresenterFollowingsFollowers();

    /**
     * 1 means followers and 2 means followings, going by getToolbarTitle. It is set in
     * makeFragment and read again from the arguments in onViewCreated, so a fragment rebuilt from
     * its arguments still knows its type.
     */
    private int currentFollowType;

    /**
     * Set by the initFor… callbacks and copied into the empty-state view when the wrapper adds it.
     */
    private String defaultEmptyMessage;
    private TextView textEmptyMessage;

    /**
     * Lazily cached by container(); it stays null while the activity is not a
     * ContainerFollowingsFollowers.
     */
    private ContainerFollowingsFollowers rootContainer;

    /**
     * The user uuid, name and follow type go into the arguments Bundle. getToolbarTitle expects
     * the follow type to be 1 or 2.
     */
    public static FragmentFollowingsFollowers makeFragment(final int followType, String usernameUuid, String name) {
        // Sized for the three arguments.
        final Bundle args = new Bundle(3);
        args.putInt("ARG_FOLLOW_TYPE", followType);
        args.putString("ARG_OPTIONAL_USER_UUID", usernameUuid);
        args.putString("ARG_OPTIONAL_USERNAME", name);
        final FragmentFollowingsFollowers fragment = new FragmentFollowingsFollowers();
        fragment.setArguments(args);
        // Also kept in the field, which onViewCreated uses as the fallback if the argument is
        // missing.
        fragment.currentFollowType = followType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_followings_followers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        super.onViewCreated(view, savedInstanceState);
        doNotAnimateItemChanges();
        // Reads the follow type back from the arguments before the title and presenter need it.
        currentFollowType = intFromArgs("ARG_FOLLOW_TYPE", currentFollowType);
        initToolbarTitle();
        initSearchField();
        // Scrolling the list dismisses the keyboard the search field may have opened.
        WidgetUtils.hideKeyboardWhenRecyclerViewScrolled(getActivity(), recyclerViewWrapper.getRecyclerView());
        // When the wrapper adds its dynamic content view, text_empty_message receives the current
        // defaultEmptyMessage. Visibility updates are ignored.
        recyclerViewWrapper.setDynamicContentCallback(new BaseRecyclerViewWrapper.DynamicContentCallback() {
            @Override
            public void onDynamicContentAdded(View dynamicContentView) {
                textEmptyMessage = (TextView) dynamicContentView.findViewById(R.id.text_empty_message);
                textEmptyMessage.setText(defaultEmptyMessage);
            }

            @Override
            public void onDynamicContentVisibilityUpdated(View dynamicContentView, int currentContentVisibility) {

            }
        });
        setTopBottomSpacingDecoration(R.integer.spacing_followings_followers);
        // The user uuid is null when that argument is absent. The presenter gets the uuid and
        // follow type before attachView so it has them when the view attaches.
        presenter.setUserData(stringFromArgs("ARG_OPTIONAL_USER_UUID", null), currentFollowType);
        presenter.attachView(this);
    }

    private void initToolbarTitle() {
        // getToolbarTitle returns 0 for any type other than 1 or 2, and then the layout's own
        // title text is left in place.
        if (getToolbarTitle() != 0) {
            toolbarTitle.setText(getToolbarTitle());
        }
    }

    private void initSearchField() {
        etSearch.setClearButtonClickListener(new CustomFontEditText.ClearButtonClickListener() {
            @Override
            public void onClearButtonClicked(CharSequence defaultText) {
                // The field collapses only if its text is empty at the moment of the click;
                // hideSearchField repeats this check.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    hideSearchField();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the Done action is consumed, hiding the keyboard. Other actions return
                // false so the default handling still runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    KeyboardHelper.hideSoftKeyboard(etSearch);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void showUpdateContentProgress(String message) {
        // The message is updated on every call, even when the banner is already showing.
        WidgetUtils.setText(textProgressMessage, message);
        // The animation runs only when the banner has a parent and is not yet visible, so repeated
        // calls just change the text.
        if (progressBarUpdateContent != null && progressBarUpdateContent.getParent() != null && progressBarUpdateContent.getVisibility() != View.VISIBLE) {
            Transition transition;
            // Lollipop and later slide the banner down from the top, and older versions fade it
            // in.
            if (CommonUtils.isLollipop()){
                transition = new Slide(Gravity.TOP);
            } else {
                transition = new Fade(Fade.IN);
            }
            // Starting the delayed transition before the visibility change makes that change
            // animate. addTarget limits the animation to the banner.
            TransitionManager.beginDelayedTransition((ViewGroup) progressBarUpdateContent.getParent(), transition.addTarget(progressBarUpdateContent));
            progressBarUpdateContent.setVisibility(View.VISIBLE);
        }
    }

    public void hideUpdateContentProgress() {
        // Acts only on a banner that is attached and currently visible.
        if (progressBarUpdateContent != null && progressBarUpdateContent.getParent() != null && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
            // The widget's hide receives a runnable that starts a slide or fade on the parent. The
            // parent is checked again inside the runnable before it is cast.
            progressBarUpdateContent.hide(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    if (progressBarUpdateContent.getParent() != null) {
                        Transition transition;
                        if (CommonUtils.isLollipop()){
                            transition = new Slide(Gravity.TOP);
                        } else {
                            transition = new Fade(Fade.OUT);
                        }
                        TransitionManager.beginDelayedTransition((ViewGroup) progressBarUpdateContent.getParent(), transition.addTarget(progressBarUpdateContent));
                    }
                }
            });
        }
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            // Order on each update: stop the pull spinner, drop the pagination spinner, notify the
            // adapter, then hide the banner.
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
            hideUpdateContentProgress();
        }
    }

    @Override
    public void onUsersLoaded(RealmResults<ModelUserSimple> models) {
        if (recyclerViewWrapper != null) {
            // Each call builds a new adapter over the given RealmResults. Stable ids let the list
            // match rows by id across changes.
            final AdapterFollowingsFollowers adapter = new AdapterFollowingsFollowers(models, this);
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    protected void onLoadNextPage(int offset) {
        // The pagination spinner appears only when the presenter returns true for the requested
        // offset.
        if (recyclerViewWrapper != null && presenter.onLoadNextPage(offset)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @OnClick(R.id.main_menu_button)
    void onMainMenuButtonClicked() {
        // container() is null when the activity is not a ContainerFollowingsFollowers, and then
        // the tap does nothing.
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.button_show_search)
    void onSearchButtonClicked(View searchButton) {
        // Taps are ignored while the button is not visible, for example while the search field has
        // replaced it.
        if (searchButton.getVisibility() == View.VISIBLE) {
            showSearchField();
        }
    }

    @SuppressLint("NewApi")
    private void showSearchField() {
        if (etSearch != null) {
            // A single AutoTransition animates the field, the search button and the title
            // together.
            final Transition transition = TransitionHelper.createFor(new AutoTransition(), etSearch, buttonShowSearch, toolbarTitle);
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // Focus and keyboard wait for the transition to end, so they are applied once
                    // the field has finished expanding.
                    etSearch.requestFocus();
                    KeyboardHelper.showSoftKeyboard(etSearch);
                }
            });
            TransitionManager.beginDelayedTransition((ViewGroup) etSearch.getParent(), transition);
            WidgetUtils.gone(buttonShowSearch, toolbarTitle);
            WidgetUtils.visible(etSearch);
        }
    }

    @SuppressLint("NewApi")
    private void hideSearchField() {
        // A field still holding text stays open, so an active filter keeps it visible.
        if (etSearch != null && TextUtils.isEmpty(etSearch.getText())) {
            final Transition transition = TransitionHelper.createFor(new AutoTransition(), buttonShowSearch, toolbarTitle);
            TransitionManager.beginDelayedTransition((ViewGroup) etSearch.getParent(), transition);
            KeyboardHelper.hideSoftKeyboard(etSearch);
            WidgetUtils.visibleAnyway(toolbarTitle);
            WidgetUtils.visible(buttonShowSearch);
            WidgetUtils.gone(etSearch);
        }
    }

    @Override
    protected void onRefreshing() {
        presenter.onRefreshing();
    }

    @Override
    public void onUserItemClicked(View avatarImageView, String userUuid) {
        if (container() != null) {
            // Any pull-to-refresh spinner is stopped before the profile opens. This fragment's
            // navigation id is passed along.
            recyclerViewWrapper.setRefreshing(false);
            container().showProfile(avatarImageView, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onButtonClicked(String userUuid, String username, boolean isMarkedAsFollowingByMe) {
        // The flag holds the row's current state, so a followed user is unfollowed and any other
        // user is followed.
        if (isMarkedAsFollowingByMe) {
            presenter.unsubscribeFromUser(userUuid, username);
        } else {
            presenter.subscribeToUser(userUuid, username);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onUserItemLongClick(View contentView, View avatarImageView, String userUuid) {
        // Vertical scrolling is turned off while the preview popup is showing.
        // onProfilePreviewPopupWasHidden turns it back on.
        if (CommonUtils.allNotNull(container(), recyclerViewWrapper)) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(contentView, avatarImageView, userUuid);
        }
    }

    @Override
    public void onUserSubscriptionError(String errorMessage) {
        snackBar(getView(), errorMessage);
    }

    @Override
    public EditText getSearchField() {
        return etSearch;
    }

    @Override
    public void showSearchProgress(String filter) {
        // A null filter shows no banner. Otherwise the filter is formatted into the search
        // progress message.
        if (filter != null) {
            showUpdateContentProgress(getString(R.string.progress_message_search_filter_pattern, filter));
        }
    }

    @Override
    public void hideSearchProgress() {
        hideUpdateContentProgress();
    }

    @Override
    public void showSearchField(String filter, boolean showWithAnimation) {
        if (etSearch != null) {
            // The text is set before the field is revealed, so it expands already showing the
            // filter.
            etSearch.setText(filter);
            showSearchField();
        }
    }

    @Override
    public void hideError() {

    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    @Override
    public void initForMyFollowers() {
        // Pull-to-refresh is on for the user's own followers list.
        recyclerViewWrapper.setPullToRefreshEnabled(true);
        defaultEmptyMessage = getString(R.string.subscription_message_empty_followers);
    }

    @Override
    public void initForMyFollowings() {
        // The only variant with pull-to-refresh turned off.
        recyclerViewWrapper.setPullToRefreshEnabled(false);
        defaultEmptyMessage = getString(R.string.subscription_message_empty_followings);
    }

    @Override
    public void initForOtherUserFollowers() {
        recyclerViewWrapper.setPullToRefreshEnabled(true);
        // Falls back to the follow_this_user string when no username argument was passed.
        String name = stringFromArgs("ARG_OPTIONAL_USERNAME", getString(R.string.follow_this_user));
        defaultEmptyMessage = getString(R.string.subscription_message_empty_others_followers, name);
        // Unlike the variants for the user's own lists, this one also pushes the message to the
        // wrapper at once.
        recyclerViewWrapper.setMessage(defaultEmptyMessage);
    }

    @Override
    public void initForOtherUserFollowings() {
        recyclerViewWrapper.setPullToRefreshEnabled(true);
        String name = stringFromArgs("ARG_OPTIONAL_USERNAME", getString(R.string.follow_this_user));
        defaultEmptyMessage = getString(R.string.subscription_message_empty_others_followings, name);
        recyclerViewWrapper.setMessage(defaultEmptyMessage);
    }

    /**
     * Maps the follow type to a title resource: 1 gives followers, 2 gives followings, and
     * anything else gives 0.
     */
    protected int getToolbarTitle() {
        int stringResId = 0;
        switch (currentFollowType) {
            case 1:
                stringResId = R.string.screen_title_followers;
                break;
            case 2:
                stringResId = R.string.screen_title_followings;
                break;
        }
        return stringResId;
    }

    /**
     * Casts and caches the activity on first use, and retries on later calls while the cache is
     * still empty.
     */
    protected ContainerFollowingsFollowers container() {
        if (rootContainer == null && getActivity() instanceof ContainerFollowingsFollowers) {
            rootContainer = (ContainerFollowingsFollowers) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable runnableSkipActionToSuperClass) {
        // Returns true for every back press and never runs the runnable it receives.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed id, also passed to showProfile in onUserItemClicked.
        return 54;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
