/*
 * Events tab of the discover search. It supplies an events adapter and presenter to the generic
 * search page, and it opens an event's details when its image or body is tapped, recording that
 * event in search history first.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchEvents;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverSearchEvents;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

import java.util.ArrayList;

/**
 * Events page of the discover search tabs; the search itself is set up by
 * BaseDiscoverSearchPageFragment.
 */
public class FragmentDiscoverSearchEvents
        extends BaseDiscoverSearchPageFragment<ModelEvent, PresenterDiscoverSearchEvents, AdapterDiscoverSearchEvents>
        implements PresenterDiscoverSearchEvents.View, OnDiscoverItemClickListener<ModelEvent> {

    /**
     * The base class keeps this presenter in a final field for the fragment's lifetime.
     */
    public FragmentDiscoverSearchEvents() {
        super(new PresenterDiscoverSearchEvents());
    }

    public static FragmentDiscoverSearchEvents makeFragment() {
        FragmentDiscoverSearchEvents fragment = new FragmentDiscoverSearchEvents();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected AdapterDiscoverSearchEvents createAdapter() {
        // Starts empty; rows arrive later through the base class's render.
        return new AdapterDiscoverSearchEvents(new ArrayList<>(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated sets up the adapter first, so the presenter attaches to a ready
        // list.
        presenter.attachView(this);
    }

    @Override
    public void onImageClicked(View v, ModelEvent item) {
        showEvent(v, item);
    }

    @Override
    public void onContentClicked(View v, ModelEvent item) {
        showEvent(v, item);
    }

    private void showEvent(View v, ModelEvent event) {
        if (container() != null) {
            // The event is added to history only when navigation can happen, because without a
            // container nothing is saved.
            presenter.saveToHistory(event.getUuid());
            container().showEventDetails(v, null, event.getUuid(), event.getTitle(), getFragmentNavigationId());
        }
    }

    @Override
    public int getFragmentNavigationId() {
        // Navigation id of this tab, passed on when opening an event.
        return 14;
    }
}
