/*
 * Shows the user's activity list, which the presenter loads, in a pull-to-refresh recycler
 * wrapper, and sends row and toolbar clicks to the hosting activity when it implements
 * ContainerActivities. The presenter is attached in onViewCreated and then drives the screen
 * through the view callbacks: the data arrives as a RealmResults adapter, and progress, refresh
 * and error states follow. Every navigation call carries getFragmentNavigationId, and the
 * container reference is looked up once and cached, so a host that is not a ContainerActivities
 * turns every click into a no-op.
 */
package com.lorvotix.intouch.features.activities.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperPullToRefreshFragment;
import com.lorvotix.intouch.features.activities.presenter.PresenterActivitiesView;
import com.lorvotix.intouch.features.activities.ui.adapter.AdapterActivityDetails;
import com.lorvotix.intouch.features.activities.ui.listeners.OnActivityDetailsClickListener;
import com.lorvotix.intouch.features.activities.ui.views.ContainerActivities;
import com.lorvotix.intouch.utils.ColorUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's activities (notifications), newest first: each row opens the event, comment, added
 * or liked content, or the users it names. The toolbar leads to the invitations inbox, with the
 * count of invitations beside it.
 */
public class FragmentActivities extends BaseRecyclerViewWrapperPullToRefreshFragment
        implements PresenterActivitiesView.View, OnActivityDetailsClickListener {

    /**
     * Created with the fragment and attached only in onViewCreated; getPresenter hands this same
     * instance to the base class.
     */
    private final PresenterActivitiesView presenter = new PresenterActivitiesView();
    /**
     * Filled lazily by container(); it stays null when the host activity does not implement
     * ContainerActivities.
     */
    private ContainerActivities rootContainer;

    public static FragmentActivities makeFragment() {
        FragmentActivities fragment = new FragmentActivities();
        // The list needs no input, but an empty Bundle still makes getArguments non-null for the
        // base class and later code.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activities, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        // Attached after the base setup in super.onViewCreated, because the callbacks that follow
        // reach into recyclerViewWrapper.
        presenter.attachView(this);
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public void onActivityDetailsLoaded(RealmResults<ModelActivityDetails> activityDetails) {
        // Every presenter callback checks the wrapper for null, since a callback can arrive when
        // the wrapper is not there.
        if (recyclerViewWrapper != null) {
            // The whole list comes in one request, so there is no pagination row.
            recyclerViewWrapper.setAdapter(new AdapterActivityDetails(activityDetails, this), false);
        }
        // Called even without a wrapper, so the base class still leaves its loading state.
        onContentReady();
    }

    @Override
    public void onContentUpdated() {
        if (recyclerViewWrapper != null) {
            // The pull-to-refresh spinner stops before the wrapper re-checks the adapter's
            // content.
            recyclerViewWrapper.setRefreshing(false);
            // No activities shows the wrapper's empty message.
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
    public void showTutorial() {
        snackBar(getView(), R.string.activities_tutorial_message);
    }

    /**
     * With nothing to show the error takes the place of the list and a tap on it retries; over a
     * filled list it is a snackbar.
     */
    @Override
    public void showError(String message) {
        if (recyclerViewWrapper == null) {
            return;
        }
        recyclerViewWrapper.hideProgress();
        RecyclerView.Adapter<?> adapter = recyclerViewWrapper.getAdapter();
        // Both a missing adapter and an empty one count as nothing to show: with 0 rows the error
        // fills the list area, and with 5 rows it becomes a snackbar.
        if (adapter == null || adapter.getItemCount() == 0) {
            recyclerViewWrapper.setOnMessageClickListener(v -> {
                // The error is cleared first, and then the presenter repeats whatever operation
                // failed.
                removeError();
                presenter.retryLastOperation();
            });
            recyclerViewWrapper.showError(message);
        } else {
            // The list stays visible, so only the refresh spinner has to stop.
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
        // A pull to refresh is handed straight to the presenter, and the spinner stops in
        // onContentUpdated, hideProgress or showError.
        presenter.refreshContent();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // Not paged: the presenter loads every activity at once.
    }

    //---------------------- ROW CLICKS ----------------------

    @Override
    public void openCommentsForEvent(String eventUuid, String eventTitle, String commentUuid) {
        if (container() != null) {
            // Each row click follows the same pattern: it does nothing without a container and
            // otherwise passes this screen's navigation id along.
            container().showCommentsForEvent(eventUuid, eventTitle, commentUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void openCommentsForMedia(String eventUuid, String eventTitle, String resourceUuid, String commentUuid) {
        if (container() != null) {
            container().showCommentsForMedia(eventUuid, resourceUuid, commentUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void showLikedContent(String eventUuid, String contentIds) {
        if (container() != null) {
            container().showLikedContent(eventUuid, contentIds, getFragmentNavigationId());
        }
    }

    @Override
    public void showUserAddedContent(String eventUuid, String contentIds) {
        if (container() != null) {
            container().showNewContent(eventUuid, contentIds, getFragmentNavigationId());
        }
    }

    @Override
    public void openEventDetails(View v, String eventUuid, String eventTitle) {
        if (container() != null) {
            container().showEventDetails(v, null, eventUuid, eventTitle, getFragmentNavigationId());
        }
    }

    /**
     * ContainerActivities offers no profile preview, and a long-pressed nickname has no avatar for
     * one to grow from, so the profile itself is opened.
     */
    @Override
    public void openUserProfilePreview(View v, String userUuid) {
        openUserProfile(v, userUuid);
    }

    @Override
    public void openUserProfile(View v, String userUuid) {
        if (container() != null) {
            container().showProfile(v, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void openUserProfilesList(List<ModelActivityDetailsUser> users) {
        if (container() != null) {
            // The users are reduced to their uuids in the same order: three users give a list of
            // three uuids.
            List<String> userUuids = new ArrayList<>(users.size());
            for (ModelActivityDetailsUser user : users) {
                userUuids.add(user.getUuid());
            }
            container().showActiveUsersList(userUuids, getFragmentNavigationId());
        }
    }

    //---------------------- TOOLBAR CLICKS ----------------------

    @OnClick(R.id.main_menu_button)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.activities_button_invitations)
    void onInvitationsButtonClicked() {
        if (container() != null) {
            container().showInboxInvitations(getFragmentNavigationId());
        }
    }

    //---------------------- FRAGMENT UTILS ----------------------

    private ContainerActivities container() {
        // A found container is cached; if the host does not match, null comes back and the lookup
        // is tried again on the next call.
        if (rootContainer == null && getActivity() instanceof ContainerActivities) {
            rootContainer = (ContainerActivities) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Returning true lets the back press go through, since this screen has nothing of its own
        // to close first.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // The id 30 goes out with each container call above; the sibling screens in this package
        // use 31 and 32.
        return 30;
    }

    @Override
    public Presenter getPresenter() {
        // The base class reaches the presenter attached in onViewCreated through this method.
        return presenter;
    }
}
