package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.profile_show.ui.adapter.AdapterProfileEvents;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserCreatedEvents;

import io.realm.OrderedRealmCollection;

/**
 * The list of events a user created (mine or another user's): the stored list first, refreshed
 * from the server in pages, with headers over the coming and the finished ones.
 */
public abstract class BaseProfileCreatedEventsFragment extends BaseRecyclerViewWrapperFragment
        implements OnEventClickListener, AdapterProfileEvents.OnSectionsUpdateListener {

    protected AdapterProfileEvents adapter;

    private SectionDecorator sectionDecorator;

    private String sectionNotFinished;
    private String sectionFinished;

    private ContainerUserCreatedEvents rootContainer;

    /** Asks the presenter for the next page; true if it started a request. */
    protected abstract boolean loadNextPage(int currentEventsCount);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_created_events, container, false);
    }

    protected void setUpList(@StringRes int emptyMessage) {
        // Kept by the fragment and added to every new list.
        if (sectionDecorator == null) {
            sectionDecorator = SectionDecorator.createDefault(appContext());
        }
        recyclerViewWrapper.addItemDecoration(sectionDecorator);
        sectionNotFinished = getString(R.string.profile_not_finished_events_title);
        sectionFinished = getString(R.string.profile_finished_events_title);

        recyclerViewWrapper.setPullToRefreshEnabled(false);
        // Rows change in place as the stored list is refreshed, so they are not animated.
        removeAllItemAnimations();
        recyclerViewWrapper.setMessage(emptyMessage);
    }

    protected void showEvents(OrderedRealmCollection<ModelEvent> events) {
        if (recyclerViewWrapper != null) {
            adapter = new AdapterProfileEvents(events, this, this);
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The spinner shows only when the presenter started a request for the next page.
        if (adapter != null && recyclerViewWrapper != null && loadNextPage(adapter.getItemCount())) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void needAddSectionsTo(int notFinishedEventsSectionPosition, int finishedEventsSectionPosition) {
        if (sectionDecorator != null && getActivity() != null) {
            sectionDecorator.clear();
            sectionDecorator.addSectionTo(notFinishedEventsSectionPosition, sectionNotFinished);
            sectionDecorator.addSectionTo(finishedEventsSectionPosition, sectionFinished);
            if (recyclerViewWrapper != null) {
                recyclerViewWrapper.getRecyclerView().invalidateItemDecorations();
            }
        }
    }

    @Override
    public void onEventClicked(View v, ModelEvent event) {
        if (container() != null) {
            container().showEventDetails(v, null, event.getUuid(), event.getTitle(), getFragmentNavigationId());
        }
    }

    @OnClick(R.id.btn_main_menu)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @Override
    public void showError(String message) {
        // Over events already shown the error is dropped.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            if (adapter == null || adapter.getItemCount() == 0) {
                recyclerViewWrapper.showError(message);
            }
        }
    }

    @Override
    public void hideProgress() {
        // A failed page ends with hideProgress only, so the footer spinner is removed here too.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
        }
        super.hideProgress();
    }

    @Override
    public void hideError() {
        removeError();
    }

    protected ContainerUserCreatedEvents container() {
        if (rootContainer == null && getActivity() instanceof ContainerUserCreatedEvents) {
            rootContainer = (ContainerUserCreatedEvents) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        return 53;
    }
}
