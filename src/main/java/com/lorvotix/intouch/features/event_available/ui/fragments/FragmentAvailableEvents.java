/*
 * Lists events near the user, pulls to refresh, loads more pages and opens an event's details on a
 * tap. PresenterInboxAvailable, attached once the view exists, drives the screen through its View
 * callbacks. onEventsNearbyLoaded puts a new adapter over the presenter's RealmList,
 * onContentUpdated and hideProgress stop the spinners, and the GPS, permission and error callbacks
 * all show a message in place of the list through one helper. Refresh and next-page requests from
 * the base class go straight to the presenter, and the hosting activity is reached through a
 * ContainerAvailableEvents reference that is cast once and cached.
 */
package com.lorvotix.intouch.features.event_available.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperPullToRefreshFragment;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.event_available.presenter.PresenterInboxAvailable;
import com.lorvotix.intouch.features.event_available.ui.views.ContainerAvailableEvents;
import com.lorvotix.intouch.features.event_feed.ui.adapter.AdapterFilteredFeed;
import com.lorvotix.intouch.utils.ColorUtils;

import io.realm.RealmList;

/**
 * Events near the user's position, each with its distance, paged and pulled to refresh. The
 * presenter asks for the location permission itself; a denied permission or a switched-off GPS is
 * shown in place of the list.
 */
public class FragmentAvailableEvents extends BaseRecyclerViewWrapperPullToRefreshFragment
        implements PresenterInboxAvailable.View, OnEventClickListener {

    /**
     * Created with the fragment, so it outlives view recreation; getPresenter returns it.
     */
    private final PresenterInboxAvailable presenter = new PresenterInboxAvailable();
    /**
     * Set the first time container() finds that the activity is a ContainerAvailableEvents, and
     * null until then.
     */
    private ContainerAvailableEvents rootContainer;

    public static FragmentAvailableEvents makeFragment() {
        FragmentAvailableEvents fragment = new FragmentAvailableEvents();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_available_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        recyclerViewWrapper.setPaginationOffsetCount(10);
        // Attached last, after the bar colour and the paging offset are set, so the presenter's
        // first callbacks find the list wrapper configured.
        presenter.attachView(this);
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public Activity asActivity() {
        return getActivity();
    }

    @Override
    public void onEventsNearbyLoaded(RealmList<ModelEvent> nearbyEvents) {
        if (recyclerViewWrapper != null) {
            // Each load builds a fresh adapter over the given list.
            AdapterFilteredFeed adapter = new AdapterFilteredFeed(nearbyEvents, this);
            // Stable ids let RecyclerView match items by id rather than by position when the
            // content changes.
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setAdapter(adapter, true);
        }
        // Runs even when the wrapper is gone, so the base class hears that content is ready
        // whether or not a list was set.
        onContentReady();
    }

    @Override
    public void onContentUpdated() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            // No events nearby shows the wrapper's empty message.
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
        // The base class's progress goes first, then both of the wrapper's indicators: the refresh
        // circle and the pagination bar.
        super.hideProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
        }
    }

    /**
     * A tap on the notice opens the location settings; the list reloads when the user is back
     * (pull to refresh).
     */
    @Override
    public void onGpsNotEnabled() {
        showMessageInsteadOfList(getString(R.string.please_enable_gps), v -> openGpsSettings());
    }

    @Override
    public void onLocationPermissionsDenied() {
        // No click listener is given, so this notice has no retry or settings action on a tap.
        showMessageInsteadOfList(getString(R.string.available_events_location_denied), null);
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
        RecyclerView.Adapter<?> adapter = recyclerViewWrapper.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            showMessageInsteadOfList(message, v -> {
                // The message is cleared, then the presenter repeats whatever operation it ran
                // last.
                removeError();
                presenter.retryLastOperation();
            });
        } else {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            snackBar(getView(), message);
        }
    }

    /**
     * Shared by the GPS, permission and error cases. A null onClick replaces any tap action an
     * earlier message set, so the message has none.
     */
    private void showMessageInsteadOfList(String message, View.OnClickListener onClick) {
        if (recyclerViewWrapper != null) {
            // Both progress indicators go before the message appears, so it is not shown under a
            // spinner.
            recyclerViewWrapper.hideProgress();
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.setOnMessageClickListener(onClick);
            recyclerViewWrapper.showError(message);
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
        // The refresh spinner started by the base class stops in onContentUpdated, hideProgress or
        // showError.
        presenter.refreshContent();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The pagination bar appears only when the presenter returns true for the request; on
        // false nothing is shown.
        if (recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void onEventClicked(View v, ModelEvent model) {
        if (container() != null) {
            // The second argument is null; the event's uuid and title are what the container gets
            // to open the details.
            container().showEventDetails(v, null, model.getUuid(), model.getTitle(), getFragmentNavigationId());
        }
    }

    @OnClick(R.id.main_menu_button)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    //---------------------- FRAGMENT UTILS ----------------------

    private ContainerAvailableEvents container() {
        // Checked again on each call until the activity matches; once found, the reference is
        // never reset.
        if (rootContainer == null && getActivity() instanceof ContainerAvailableEvents) {
            rootContainer = (ContainerAvailableEvents) getActivity();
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
        // Passed to showEventDetails as this page's navigation id.
        return 20;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
