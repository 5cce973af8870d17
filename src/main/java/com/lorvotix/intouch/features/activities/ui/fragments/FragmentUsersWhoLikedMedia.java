/*
 * Shows the users who liked a media item as a list driven by PresenterUsersWhoLikedMedia, with a
 * search field in the toolbar. makeFragment stores the ids in the arguments. onViewCreated reads
 * the two uuids into the presenter and then attaches this fragment as its view. The presenter then
 * calls back into onUsersLoaded, onContentWasUpdated and the search-progress methods.
 * Pull-to-refresh and pagination events from the base class go to the presenter, while row taps go
 * to the hosting activity through the cached container(). The search field swaps places with the
 * search button and toolbar title through delayed transitions.
 */
package com.lorvotix.intouch.features.activities.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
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
import com.lorvotix.intouch.common.ui.widgets.text.RevealCustomFontEditText;
import com.lorvotix.intouch.features.activities.presenter.PresenterUsersWhoLikedMedia;
import com.lorvotix.intouch.features.activities.ui.adapter.AdapterLastActiveUsers;
import com.lorvotix.intouch.features.activities.ui.views.ContainerUsersWhoLikedMedia;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmResults;

/**
 * One instance serves as both the adapter's row listener and the presenter's view, so list clicks
 * and presenter callbacks land on the same fragment.
 */
public class FragmentUsersWhoLikedMedia extends BaseRecyclerViewWrapperPullToRefreshFragment
        implements OnSocialUserClickListener, PresenterUsersWhoLikedMedia.View {

    @BindView(R.id.buttonShowSearch)
    View buttonShowSearch;

    @BindView(R.id.etSearch)
    RevealCustomFontEditText etSearch;

    @BindView(R.id.textProgressMessage)
    TextView textProgressMessage;

    @BindView(R.id.progressBarUpdateContent)
    WidgetUpdatingProgress progressBarUpdateContent;

    /**
     * Filled lazily by container() and kept for later calls.
     */
    private ContainerUsersWhoLikedMedia rootContainer;

    /**
     * Stays null until the wrapper adds its dynamic empty-state content.
     */
    private TextView textEmptyMessage;
    /**
     * Created once per fragment instance; each new view re-sets its data and re-attaches this
     * fragment in onViewCreated.
     */
    private final PresenterUsersWhoLikedMedia presenter;

    public FragmentUsersWhoLikedMedia(){
        presenter = new PresenterUsersWhoLikedMedia();
    }

    /**
     * onViewCreated reads the event and resource uuids back by these exact keys, falling back to
     * "" if either is missing.
     */
    public static FragmentUsersWhoLikedMedia makeFragment(String eventUuid, String uuid, String title) {

        // The capacity matches the three entries put below.
        final Bundle args = new Bundle(3);

        args.putString("ARG_EVENT_UUID", eventUuid);
        args.putString("ARG_RESOURCE_UUID", uuid);
        args.putString("ARG_EVENT_TITLE", title);

        FragmentUsersWhoLikedMedia fragment = new FragmentUsersWhoLikedMedia();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_last_active_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSearchField();
        // Scrolling the list dismisses the soft keyboard opened for search.
        WidgetUtils.hideKeyboardWhenRecyclerViewScrolled(getActivity(), recyclerViewWrapper.getRecyclerView());

        // The empty-state view is added later by the wrapper, so its message is set when that
        // content appears rather than here.
        recyclerViewWrapper.setDynamicContentCallback(new BaseRecyclerViewWrapper.DynamicContentCallback() {
            @Override
            public void onDynamicContentAdded(View content) {
                textEmptyMessage = (TextView) content.findViewById(R.id.textEmptyMessage);
                textEmptyMessage.setText(R.string.msg_no_users_yet);
            }

            @Override
            public void onDynamicContentVisibilityUpdated(View content, int visibility) {

            }
        });

        setTopBottomSpacingDecoration(R.dimen.size_normal_2);
        doNotAnimateItemChanges();

        // The ids are set before attachView so they are in place by the time this view is
        // attached.
        presenter.setUserData(stringFromArgs("ARG_EVENT_UUID", ""), stringFromArgs("ARG_RESOURCE_UUID", ""));
        presenter.attachView(this);
    }

    private void initSearchField() {
        // The field collapses only if it is empty when the clear callback runs; otherwise it stays
        // open.
        etSearch.setClearButtonClickListener(oldText -> {
            if (TextUtils.isEmpty(etSearch.getText())) {
                hideSearchField();
            }
        });

        // IME Done only hides the keyboard and consumes the action; any other action returns false
        // and keeps its default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideSoftKeyboard(etSearch);
                handled = true;
            }
            return handled;
        });
    }

    @OnClick(R.id.mainMenuButton)
    void onMainMenuButtonClicked() {
        // container() is null when the activity does not implement ContainerUsersWhoLikedMedia, so
        // the click is then ignored.
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.buttonShowSearch)
    void onSearchButtonClicked(View view) {
        // Clicks that arrive while the button is not VISIBLE, such as after it was gone by
        // showSearchField, do nothing.
        if (view.getVisibility() == View.VISIBLE) {
            showSearchField();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void showSearchField() {
        if (etSearch != null) {
            // The transition must be started before the visibility changes below so that those
            // changes are animated on the field's parent.
            final Transition transition = TransitionHelper.createFor(new AutoTransition(),
                    etSearch,
                    buttonShowSearch,
                    toolbarTitle);

            // Focus and the keyboard wait for the transition to end so the field is on screen when
            // it receives input.
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    etSearch.requestFocus();
                    KeyboardHelper.showSoftKeyboard(etSearch);
                }
            });
            TransitionManager.beginDelayedTransition((ViewGroup) etSearch.getParent(), transition);

            WidgetUtils.gone(buttonShowSearch, toolbarTitle);
            WidgetUtils.visible(etSearch);
        }
    }

    private void hideSearchField() {
        // A field that still holds a query is left open.
        if (etSearch != null && TextUtils.isEmpty(etSearch.getText())) {
            final Transition transition = TransitionHelper.createFor(new AutoTransition(),
                    buttonShowSearch,
                    toolbarTitle);

            TransitionManager.beginDelayedTransition((ViewGroup) etSearch.getParent(), transition);

            KeyboardHelper.hideSoftKeyboard(etSearch);

            WidgetUtils.visibleAnyway(toolbarTitle);
            WidgetUtils.visible(buttonShowSearch);
            WidgetUtils.gone(etSearch);
        }
    }

    //---------------------- PROGRESS BLOCK ----------------------

    @Override
    public void showUpdateContentProgress(String message) {
        // The text is updated even when the bar is already shown, so a new search message replaces
        // the old one in place.
        WidgetUtils.setText(textProgressMessage, message);
        // The parent is required for the transition root; an already visible bar is not animated
        // again.
        if (progressBarUpdateContent != null
                                && progressBarUpdateContent.getParent() != null
                                && progressBarUpdateContent.getVisibility() != View.VISIBLE) {
            final Transition transition;

            // Lollipop and later slide the bar in from the top; older versions fade it in.
            if (CommonUtils.isLollipop()) {
                transition =  new Slide(Gravity.TOP);
                } else {
                    transition = new Fade(Fade.IN);
                }

            TransitionManager.beginDelayedTransition((ViewGroup) progressBarUpdateContent.getParent(),
                        transition.addTarget(progressBarUpdateContent));

            progressBarUpdateContent.setVisibility(View.VISIBLE);
            }
    }

    public void hideUpdateContentProgress() {
        if (progressBarUpdateContent != null
                                && progressBarUpdateContent.getParent() != null
                                && progressBarUpdateContent.getVisibility() == View.VISIBLE) {

            // After the widget's own hide finishes, a transition targeting only the bar is started
            // on its parent. The parent is checked again because the view may have been detached
            // while hiding.
            progressBarUpdateContent.hide(() -> {
                if (progressBarUpdateContent.getParent() != null) {
                    final Transition transition;

                    if (CommonUtils.isLollipop()) {
                        transition = new Slide(Gravity.TOP);
                    } else {
                        transition = new Fade(Fade.OUT);
                    }

                    TransitionManager.beginDelayedTransition((ViewGroup) progressBarUpdateContent.getParent(),
                                    transition.addTarget(progressBarUpdateContent));
                }
            });
        }
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public void onContentWasUpdated() {
        // Stops the refresh spinner, drops the pagination footer shown by onLoadNextPage,
        // refreshes the adapter and hides the update bar, in one step.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
            hideUpdateContentProgress();
        }
    }

    @Override
    public void onUsersLoaded(RealmResults<ModelUserSimple> users) {
        if (recyclerViewWrapper != null) {
            // Each call replaces the adapter with a new one over the given results, with this
            // fragment as the row listener.
            AdapterLastActiveUsers adapter = new AdapterLastActiveUsers(users, this);
            adapter.setHasStableIds(true);

            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    protected void onRefreshing() {
        onPullToRefreshAction();
    }

    private void onPullToRefreshAction() {
        if (recyclerViewWrapper != null) {
            // A refresh is forwarded only while the list wrapper exists.
            presenter.onRefreshing();
        }
    }

    @Override
    protected void onLoadNextPage(int totalItemsCount) {
        if (recyclerViewWrapper != null) {
            // The presenter reports whether a page request actually started; the footer is shown
            // only then, and onContentWasUpdated removes it.
            if (presenter.onLoadNextPage(totalItemsCount)) {
                recyclerViewWrapper.showPaginationProgressBar();
            }
        }
    }

    @Override
    public void onUserItemClicked(View itemView, String userUuid) {
        if (container() != null) {
            // Any running refresh indicator is stopped before navigating to the profile.
            recyclerViewWrapper.setRefreshing(false);
            container().showProfile(itemView, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemLongClick(View view, View viewAnchor, String userUuid) {
        if (CommonUtils.allNotNull(container(), recyclerViewWrapper)) {
            recyclerViewWrapper.setRefreshing(false);
            // Vertical scrolling is turned off before the profile preview popup is shown.
            recyclerViewWrapper.setVerticalScrollingEnabled(false);

            container().showProfilePopupPreview(view, viewAnchor, userUuid);
        }
    }

    @Override
    public void onButtonClicked(String uuid, String username, boolean subscribed) {
        // The current subscription state picks the opposite call. For example, subscribed true
        // leads to unsubscribeFromUser.
        if (subscribed) {
            presenter.unsubscribeFromUser(uuid, username);
        } else {
            presenter.subscribeToUser(uuid, username);
        }
    }

    @Override
    public EditText getSearchField() {
        return etSearch;
    }

    @Override
    public void showSearchProgress(@Nullable String query) {
        // A null query shows no progress at all.
        if (query != null) {
            showUpdateContentProgress(getString(R.string.msg_searching_by_data, query));
        }
    }

    @Override
    public void hideSearchProgress() {
        hideUpdateContentProgress();
    }

    @Override
    public void onUserSubscriptionError(String message) {
        // The error appears in a snackbar anchored to the fragment's root view.
        snackBar(getView(), message);
    }

    @Override
    public void showSearchField(String query, boolean animate) {
        // The text is set before the reveal so the field opens already holding the query; animate
        // is not consulted.
        if (etSearch != null) {
            etSearch.setText(query);
            showSearchField();
        }
    }

    //---------------------- FRAGMENT AND VIEW UTILS ----------------------

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable defaultPressedHandleAction) {
        // Always reports the back press as handled without running defaultPressedHandleAction.
        return true;
    }

    protected ContainerUsersWhoLikedMedia container() {
        // The lookup is retried on each call until the activity implements the interface, then the
        // cast result is reused.
        if (rootContainer == null && getActivity() instanceof ContainerUsersWhoLikedMedia) {
            rootContainer = (ContainerUsersWhoLikedMedia) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        // Passed to showProfile when a user row is clicked.
        return 33;
    }
}
