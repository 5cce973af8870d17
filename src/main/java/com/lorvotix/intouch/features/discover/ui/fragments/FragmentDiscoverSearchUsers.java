package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchUsers;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverSearchUsers;

import java.util.ArrayList;

/**
 * Users page of the discover search tabs: a tap opens the profile, a long press its preview
 * popup, the button follows or unfollows. The search itself is set up by
 * BaseDiscoverSearchPageFragment.
 */
public class FragmentDiscoverSearchUsers
        extends BaseDiscoverSearchPageFragment<ModelUserSimple, PresenterDiscoverSearchUsers, AdapterDiscoverSearchUsers>
        implements PresenterDiscoverSearchUsers.View, OnSocialUserClickListener {

    public FragmentDiscoverSearchUsers() {
        super(new PresenterDiscoverSearchUsers());
    }

    public static FragmentDiscoverSearchUsers makeFragment() {
        FragmentDiscoverSearchUsers fragment = new FragmentDiscoverSearchUsers();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected AdapterDiscoverSearchUsers createAdapter() {
        return new AdapterDiscoverSearchUsers(new ArrayList<>(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onUserItemClicked(View v, String userUuid) {
        if (container() != null) {
            presenter.saveToHistory(userUuid);
            container().showProfile(v, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemLongClick(View view, View anchor, String userUuid) {
        if (container() != null && recyclerViewWrapper != null) {
            // Scrolling stays off while the preview popup is open; onProfilePreviewPopupWasHidden
            // turns it back on.
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(view, anchor, userUuid);
        }
    }

    @Override
    public void onButtonClicked(String userUuid, String userName, boolean isSubscribed) {
        // The flag is the row's current state, so a followed user is unfollowed and the other way.
        if (isSubscribed) {
            presenter.unsubscribeFromUser(userUuid, userName);
        } else {
            presenter.subscribeToUser(userUuid, userName);
        }
    }

    @Override
    public void updateUser(String uuid) {
        if (adapter != null) {
            adapter.userChanged(uuid);
        }
    }

    @Override
    public void onUserSubscriptionError(String errorMessage) {
        snackBar(getView(), errorMessage);
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    @Override
    public int getFragmentNavigationId() {
        return 15;
    }
}
