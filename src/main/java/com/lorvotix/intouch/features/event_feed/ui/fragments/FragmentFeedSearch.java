/*
 * Shows the feed's events for one period. makeFragment stores the period in the arguments, and
 * onViewCreated reads it back, titles the toolbar and hands it to PresenterFeedSearch before
 * attaching. The presenter calls back through PresenterFeedSearch.View. onEventsLoaded installs
 * the adapter over the stored RealmList, while onContentWasUpdated and hideProgress stop the
 * refresh and pagination spinners. showError chooses between an in-list error and a snackbar.
 * Pull-to-refresh and the base class's paging hook go to reloadFeedList and onLoadNextPage. An
 * event tap opens its details through the host activity when that activity is a
 * ContainerFeedSearch.
 */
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
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.event_feed.presenter.PresenterFeedSearch;
import com.lorvotix.intouch.features.event_feed.ui.adapter.AdapterFilteredFeed;
import com.lorvotix.intouch.features.event_feed.ui.views.ContainerFeedSearch;
import com.lorvotix.intouch.utils.ColorUtils;

import io.realm.RealmList;

/**
 * The feed's events of one period (1 today, 2 tomorrow, 3 the coming week) as a paged list that
 * can be pulled to refresh.
 */
public class FragmentFeedSearch extends BaseRecyclerViewWrapperPullToRefreshFragment
        implements PresenterFeedSearch.View, OnEventClickListener {

    /**
     * Bundle key for the period number (1, 2 or 3).
     */
    private static final String ARG_SEARCH_FOR = "ARG_SEARCH_FOR";

    /**
     * Created with the fragment rather than the view, so it outlives a view rebuild; attachView
     * runs again in each onViewCreated.
     */
    private final PresenterFeedSearch presenter = new PresenterFeedSearch();
    /**
     * Host activity, cached lazily by container().
     */
    private ContainerFeedSearch rootContainer;

    public static FragmentFeedSearch makeFragment(int searchFor) {
        Bundle args = new Bundle(1);
        args.putInt(ARG_SEARCH_FOR, searchFor);
        FragmentFeedSearch fragment = new FragmentFeedSearch();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        // 2 is passed as the fallback, which is tomorrow in titleFor.
        int searchFor = intFromArgs(ARG_SEARCH_FOR, 2);
        // toolbarTitle comes from the base class and can be null, so the title is set only when
        // the view exists.
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleFor(searchFor));
        }
        recyclerViewWrapper.setPaginationOffsetCount(10);
        // The period must reach the presenter before attachView, which picks the stored list.
        presenter.setSearchFor(searchFor);
        presenter.attachView(this);
    }

    /**
     * Same mapping as the presenter: anything but 1 or 3 is tomorrow.
     */
    private static int titleFor(int searchFor) {
        // For example, 3 gives the week title, and 0 or 7 fall through to tomorrow.
        switch (searchFor) {
            case 1:
                return R.string.feed_filter_today;
            case 3:
                return R.string.feed_filter_week;
            default:
                return R.string.feed_filter_tomorrow;
        }
    }

    //---------------------- PRESENTER VIEW IMPLEMENTATION ----------------------

    @Override
    public void onEventsLoaded(RealmList<ModelEvent> eventList) {
        // Without a view no adapter is installed, but onContentReady still runs.
        if (recyclerViewWrapper != null) {
            AdapterFilteredFeed adapter = new AdapterFilteredFeed(eventList, this);
            // Set before setAdapter, because RecyclerView rejects a stable-id change once the
            // adapter has observers.
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setAdapter(adapter, true);
        }
        onContentReady();
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            // The reload has finished, so both the pull spinner and the pagination row are
            // removed.
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            // An empty period shows the wrapper's empty message.
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    /**
     * Stored events stay on screen while they are reloaded; the pull-to-refresh spinner says so.
     */
    @Override
    public void showUpdateContentProgress() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        // A load can end in either a refresh or a page request, so both wrapper spinners are
        // cleared after the base progress.
        super.hideProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
        }
    }

    /**
     * With nothing to show the error takes the place of the list and a tap on it reloads; over a
     * filled list it is a snackbar.
     */
    @Override
    public void showError(String message) {
        if (recyclerViewWrapper == null) {
            return;
        }
        // Every progress indicator goes before either the error or the snackbar appears.
        recyclerViewWrapper.hideProgress();
        recyclerViewWrapper.removePaginationProgressBar();
        RecyclerView.Adapter<?> adapter = recyclerViewWrapper.getAdapter();
        // A missing adapter counts as empty, for example when the error arrives before
        // onEventsLoaded.
        if (adapter == null || adapter.getItemCount() == 0) {
            // A retry clears the error, shows full progress and reloads the whole list rather than
            // only the failed page.
            recyclerViewWrapper.setOnMessageClickListener(v -> {
                removeError();
                showProgress();
                presenter.reloadFeedList();
            });
            recyclerViewWrapper.showError(message);
        } else {
            // Only the pull spinner stops; the loaded events remain.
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
        // Pull-to-refresh reloads from the start, the same call the error tap makes.
        presenter.reloadFeedList();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The pagination row is shown only when the presenter reports that it started a page
        // request.
        if (recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void onEventClicked(View v, ModelEvent model) {
        if (container() != null) {
            // No cover path is passed (null), only the uuid and title, with the tapped cover view.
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

    private ContainerFeedSearch container() {
        // The cast is retried on each call until it succeeds; while the host is not a
        // ContainerFeedSearch, callers skip their action.
        if (rootContainer == null && getActivity() instanceof ContainerFeedSearch) {
            rootContainer = (ContainerFeedSearch) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // Passed along with showEventDetails on every event tap.
        return 18;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
