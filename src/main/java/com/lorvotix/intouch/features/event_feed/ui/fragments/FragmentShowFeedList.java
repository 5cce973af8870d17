package com.lorvotix.intouch.features.event_feed.ui.fragments;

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
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.BaseRecyclerViewWrapper;
import com.lorvotix.intouch.features.event_feed.presenter.PresenterFeedListView;
import com.lorvotix.intouch.features.event_feed.ui.adapter.AdapterFeedGridList;
import com.lorvotix.intouch.features.event_feed.ui.views.ContainerFeed;
import com.lorvotix.intouch.features.event_feed.ui.views.FeedLayoutManager;
import com.lorvotix.intouch.utils.ColorUtils;

import io.realm.RealmList;

/**
 * The default screen of the main content: the user's feed as a grid of event covers, paged and
 * pulled to refresh, with the entries to search, to create an event and to the today / tomorrow /
 * week lists.
 */
public class FragmentShowFeedList extends BaseRecyclerViewWrapperPullToRefreshFragment
        implements PresenterFeedListView.View, AdapterFeedGridList.OnEventClickListener {

    // Values PresenterFeedSearch.setSearchFor understands.
    private static final int FILTER_TODAY = 1;
    private static final int FILTER_TOMORROW = 2;
    private static final int FILTER_WEEK = 3;

    private final PresenterFeedListView presenter = new PresenterFeedListView();
    private ContainerFeed rootContainer;

    public static FragmentShowFeedList makeFragment() {
        FragmentShowFeedList fragment = new FragmentShowFeedList();
        // Arguments are always set, even though empty.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_feed_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The grid manager can't be named in XML (it has no attribute constructor), and the base
        // class follows pagination only for a manager already set, so it goes in before super.
        BaseRecyclerViewWrapper wrapper = (BaseRecyclerViewWrapper) view.findViewById(R.id.rv_recycler_view_wrapper);
        wrapper.setLayoutManager(new FeedLayoutManager(getContext()));
        super.onViewCreated(view, savedInstanceState);
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        recyclerViewWrapper.setPaginationOffsetCount(10);
        presenter.attachView(this);
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public void onFeedListLoaded(RealmList<ModelEvent> eventList) {
        if (recyclerViewWrapper != null) {
            // Stable ids must be set before setAdapter, while the adapter has no observers.
            AdapterFeedGridList adapter = new AdapterFeedGridList(eventList, this);
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setAdapter(adapter, true);
        }
        // The stored feed is on screen now, so the drawer may close.
        onContentReady();
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            // An empty feed shows the wrapper's empty message.
            recyclerViewWrapper.adapterContentChanged();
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
     * filled list it is a snackbar, so the events stay visible.
     */
    @Override
    public void showError(String message) {
        if (recyclerViewWrapper == null) {
            return;
        }
        recyclerViewWrapper.hideProgress();
        recyclerViewWrapper.removePaginationProgressBar();
        RecyclerView.Adapter<?> adapter = recyclerViewWrapper.getAdapter();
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
        presenter.refreshFeedList();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The pagination row shows only when the presenter started a page request.
        if (recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void onEventClicked(View transitionView, ModelEvent data) {
        if (container() != null) {
            // The cover already loaded in the grid is handed on, so details can show it at once.
            container().showEventDetails(transitionView, data.getEventCoverAccessPath(), data.getUuid(), data.getTitle(), getFragmentNavigationId());
        }
    }

    //---------------------- CLICKS ----------------------

    @OnClick(R.id.main_menu_button)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.feed_button_search)
    void onSearchButtonClicked(View view) {
        if (container() != null) {
            container().showSearch(view, getFragmentNavigationId());
        }
    }

    @OnClick(R.id.feed_button_create_event)
    void onCreateEventButtonClicked() {
        if (container() != null) {
            container().showCreateEventView(getFragmentNavigationId());
        }
    }

    @OnClick(R.id.feed_button_today)
    void onTodayButtonClicked() {
        showFilteredFeed(FILTER_TODAY);
    }

    @OnClick(R.id.feed_button_tomorrow)
    void onTomorrowButtonClicked() {
        showFilteredFeed(FILTER_TOMORROW);
    }

    @OnClick(R.id.feed_button_week)
    void onWeekButtonClicked() {
        showFilteredFeed(FILTER_WEEK);
    }

    private void showFilteredFeed(int filterFor) {
        if (container() != null) {
            container().showFilteredFeed(filterFor, getFragmentNavigationId());
        }
    }

    //---------------------- FRAGMENT UTILS ----------------------

    /**
     * Cached on the first successful cast; stays null while the activity is not a ContainerFeed,
     * and callers then skip their action.
     */
    private ContainerFeed container() {
        if (rootContainer == null && getActivity() instanceof ContainerFeed) {
            rootContainer = (ContainerFeed) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Back is left to the activity.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        return 10;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
