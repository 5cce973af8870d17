/*
 * Lists a fixed set of users, given as uuids in the fragment arguments, and lets the user open,
 * preview, follow or unfollow each one. makeFragment stores the uuids; onViewCreated passes them
 * to the presenter and attaches it, and the presenter then calls back through the View methods to
 * install the adapter and to show progress, updates and errors. Row clicks go to the hosting
 * activity when it implements ContainerLastActiveUsers, found on first use and cached, while
 * follow taps go to the presenter.
 */
package com.lorvotix.intouch.features.activities.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.activities.presenter.PresenterLastActiveUsersView;
import com.lorvotix.intouch.features.activities.ui.adapter.AdapterLastActiveUsers;
import com.lorvotix.intouch.features.activities.ui.views.ContainerLastActiveUsers;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The users one activity names (for example everybody who liked a photo), each with a follow
 * button. Opened from an activity row with more than one user.
 */
public class FragmentLastActiveUsers extends BaseRecyclerViewWrapperFragment
        implements PresenterLastActiveUsersView.View, OnSocialUserClickListener {

    /**
     * Its value is an ArrayList of user uuids; makeFragment always writes one, empty when none
     * were given.
     */
    private static final String ARG_USER_UUIDS = "ARG_USER_UUIDS";

    @BindView(R.id.buttonShowSearch)
    View buttonShowSearch;

    /**
     * Created with the fragment, so it lives as long as this instance, not just as long as its
     * view.
     */
    private final PresenterLastActiveUsersView presenter = new PresenterLastActiveUsersView();
    /**
     * Filled by container(); stays null while the activity is not a ContainerLastActiveUsers.
     */
    private ContainerLastActiveUsers rootContainer;

    public static FragmentLastActiveUsers makeFragment(List<String> userUuids) {
        Bundle args = new Bundle(1);
        // A null list becomes an empty one, and the copy keeps later changes to the caller's list
        // out of the arguments.
        args.putStringArrayList(ARG_USER_UUIDS, userUuids != null ? new ArrayList<>(userUuids) : new ArrayList<>());
        FragmentLastActiveUsers fragment = new FragmentLastActiveUsers();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_last_active_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with the likes list, whose search this list has no use for.
        WidgetUtils.gone(buttonShowSearch);
        // The presenter reloads only when its stored list is stale; there is nothing to pull.
        recyclerViewWrapper.setPullToRefreshEnabled(false);
        recyclerViewWrapper.setMessage(R.string.msg_no_users_yet);
        // The uuids must reach the presenter before attachView, which throws without them.
        ArrayList<String> userUuids = getArguments() != null ? getArguments().getStringArrayList(ARG_USER_UUIDS) : null;
        // Missing arguments or a missing list become an empty list, so the presenter is never
        // given null.
        presenter.setUserUuids(userUuids != null ? userUuids : new ArrayList<>());
        presenter.attachView(this);
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public void onUsersLoaded(RealmResults<ModelUserSimple> users) {
        // Every callback checks the wrapper first, since the presenter can answer when the wrapper
        // is null.
        if (recyclerViewWrapper != null) {
            // Stable ids must be set before setAdapter, while the adapter has no observers.
            AdapterLastActiveUsers adapter = new AdapterLastActiveUsers(users, this);
            adapter.setHasStableIds(true);
            // The presenter loads the given users in one request, so there is no pagination row.
            recyclerViewWrapper.setAdapter(adapter, false);
        }
        // Runs even when there is no wrapper, so the base class learns the load finished either
        // way.
        onContentReady();
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            // The refresh spinner is stopped before the adapter is told its data changed.
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    public void showUpdateContentProgress() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
        }
    }

    @Override
    public void showError(String message) {
        if (recyclerViewWrapper == null) {
            return;
        }
        // The wrapper's progress is hidden in both branches below.
        recyclerViewWrapper.hideProgress();
        RecyclerView.Adapter<?> adapter = recyclerViewWrapper.getAdapter();
        // With no rows the error replaces the list; with rows already shown, say five users, the
        // rows stay and the message appears in a snackbar.
        if (adapter == null || adapter.getItemCount() == 0) {
            recyclerViewWrapper.showError(message);
        } else {
            recyclerViewWrapper.setRefreshing(false);
            snackBar(getView(), message);
        }
    }

    @Override
    public void hideError() {
        removeError();
    }

    @Override
    public void onUserSubscriptionError(String errorText) {
        // A failed follow or unfollow only shows a snackbar and never replaces the list.
        snackBar(getView(), errorText);
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // Not paged: the list holds just the given users.
    }

    //---------------------- ROW CLICKS ----------------------

    @Override
    public void onUserItemClicked(View itemView, String userUuid) {
        // The spinner is stopped before the profile screen opens, so it is not left running behind
        // it.
        if (container() != null) {
            recyclerViewWrapper.setRefreshing(false);
            container().showProfile(itemView, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemLongClick(View view, View viewAnchor, String userUuid) {
        // Both the host and the wrapper are needed here, because scrolling is switched off before
        // the preview opens.
        if (CommonUtils.allNotNull(container(), recyclerViewWrapper)) {
            recyclerViewWrapper.setRefreshing(false);
            // The list holds still under the preview; onProfilePreviewPopupWasHidden frees it.
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(view, viewAnchor, userUuid);
        }
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    @Override
    public void onButtonClicked(String userUuid, String username, boolean subscribed) {
        // subscribed is the row's current state: a tap on a followed user unfollows them, and a
        // tap on any other user follows them.
        if (subscribed) {
            presenter.unsubscribeFromUser(userUuid, username);
        } else {
            presenter.subscribeToUser(userUuid, username);
        }
    }

    @OnClick(R.id.mainMenuButton)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    //---------------------- FRAGMENT UTILS ----------------------

    private ContainerLastActiveUsers container() {
        // instanceof is false when there is no activity, so this returns null then and tries again
        // on the next call.
        if (rootContainer == null && getActivity() instanceof ContainerLastActiveUsers) {
            rootContainer = (ContainerLastActiveUsers) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Always true, whatever callback is given.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed id of this screen, passed with the showProfile calls made from it.
        return 31;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
