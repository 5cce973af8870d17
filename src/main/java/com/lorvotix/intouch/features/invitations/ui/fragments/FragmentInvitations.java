/*
 * Shows the invitations the user received in a pull-to-refresh, paged list driven by
 * PresenterInboxInvitations, and forwards row taps to the hosting activity. The presenter is
 * attached in onViewCreated and then calls back into the View methods: onInvitationsLoaded
 * installs the adapter, onContentUpdated and hideProgress stop the spinners, and showError picks
 * between an in-place error with retry and a snackbar. The base class's refresh and next-page
 * hooks are passed on to the presenter. Every host call goes through container(), which stays null
 * when the activity is not a ContainerInvitations, and then the tap does nothing.
 */
package com.lorvotix.intouch.features.invitations.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperPullToRefreshFragment;
import com.lorvotix.intouch.features.invitations.listeners.InvitationsClickListener;
import com.lorvotix.intouch.features.invitations.presenter.PresenterInboxInvitations;
import com.lorvotix.intouch.features.invitations.ui.adapter.AdapterInboxInvitations;
import com.lorvotix.intouch.features.invitations.ui.views.ContainerInvitations;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.RealmResults;

/**
 * The invitations the user received: who invited, to which event, and the user's answer so far.
 * A row opens the event, the inviter's avatar opens the profile, a long press on it the preview.
 */
public class FragmentInvitations extends BaseRecyclerViewWrapperPullToRefreshFragment
        implements PresenterInboxInvitations.View, InvitationsClickListener.OnInvitation {

    /**
     * One presenter per fragment instance, also handed out by getPresenter.
     */
    private final PresenterInboxInvitations presenter = new PresenterInboxInvitations();
    /**
     * Filled lazily by container(); it is never set back to null.
     */
    private ContainerInvitations rootContainer;

    public static FragmentInvitations makeFragment() {
        FragmentInvitations fragment = new FragmentInvitations();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        recyclerViewWrapper.setPaginationOffsetCount(10);
        // Attached last, after the pagination setting, so callbacks that follow attaching find the
        // list already configured.
        presenter.attachView(this);
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public void onInvitationsLoaded(RealmResults<ModelInboxInvitation> invitations) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setAdapter(new AdapterInboxInvitations(invitations, this), true);
        }
        // Runs even when the list view is gone, so content is reported ready either way.
        onContentReady();
    }

    @Override
    public void onContentUpdated() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            // A refresh result also ends any next-page spinner left at the bottom of the list.
            recyclerViewWrapper.removePaginationProgressBar();
            // No invitations shows the wrapper's empty message.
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
            recyclerViewWrapper.removePaginationProgressBar();
        }
    }

    /**
     * With nothing to show the error takes the place of the list and a tap on it retries; over a
     * filled list it is a snackbar.
     */
    @Override
    public void showError(String message) {
        // Without a list view there is nowhere to show the error, so it is dropped.
        if (recyclerViewWrapper == null) {
            return;
        }
        recyclerViewWrapper.hideProgress();
        recyclerViewWrapper.removePaginationProgressBar();
        RecyclerView.Adapter<?> adapter = recyclerViewWrapper.getAdapter();
        // Example: with no adapter or 0 rows the error replaces the list, and a tap on it first
        // removes the error and then repeats the presenter's last operation; with 12 rows the list
        // stays and the message appears as a snackbar.
        if (adapter == null || adapter.getItemCount() == 0) {
            recyclerViewWrapper.setOnMessageClickListener(v -> {
                removeError();
                presenter.retryLastOperation();
            });
            recyclerViewWrapper.showError(message);
        } else {
            recyclerViewWrapper.setRefreshing(false);
            snackBar(getView(), message);
        }
    }

    @Override
    public void hideError() {
        removeError();
        if (recyclerViewWrapper != null) {
            // The retry (or settings) tap belonged to the error; the empty message has none.
            recyclerViewWrapper.setOnMessageClickListener(null);
        }
    }

    @Override
    protected void onRefreshing() {
        presenter.refreshInvitationsList();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The bottom spinner appears only when the presenter accepts the request by returning
        // true.
        if (recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    //---------------------- ROW CLICKS ----------------------

    @Override
    public void onInvitationItemClicked(View sender, String eventUuid, String eventTitle) {
        if (container() != null) {
            // The navigation id is passed as the origin, here and in showProfile.
            container().showEventDetails(sender, null, eventUuid, eventTitle, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemClicked(View sender, String userUuid) {
        if (container() != null) {
            container().showProfile(sender, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemLongClicked(View sender, View clickedView, String userUuid) {
        // allNotNull checks both values before either is used.
        if (CommonUtils.allNotNull(container(), recyclerViewWrapper)) {
            // Stops any refresh spinner so it does not keep running under the preview.
            recyclerViewWrapper.setRefreshing(false);
            // The list holds still under the preview; onProfilePreviewPopupWasHidden frees it.
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(sender, clickedView, userUuid);
        }
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    @OnClick(R.id.main_menu_button)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    //---------------------- FRAGMENT UTILS ----------------------

    private ContainerInvitations container() {
        // While the activity does not implement the interface this stays null and is checked again
        // on every call; once found, it is cached.
        if (rootContainer == null && getActivity() instanceof ContainerInvitations) {
            rootContainer = (ContainerInvitations) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Returns true without running the callback.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        return 21;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
