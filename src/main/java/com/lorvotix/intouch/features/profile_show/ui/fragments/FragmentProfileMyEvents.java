/*
 * Shows the events the current user created, using the list, section headers and paging of
 * BaseProfileCreatedEventsFragment together with a PresenterProfileMyEventsView. The presenter
 * hands the stored events to onEventsLoaded, signals refreshes and new pages through
 * onContentUpdated, and answers each page request made through loadNextPage.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterProfileMyEventsView;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmResults;

/**
 * The events I created, opened from my profile's counter: the stored list first, refreshed from
 * the server in pages of 50, with headers over the coming and the finished ones.
 */
public class FragmentProfileMyEvents extends BaseProfileCreatedEventsFragment
        implements PresenterProfileMyEventsView.View {

    /**
     * One presenter per fragment instance, attached whenever the view is created.
     */
    private final PresenterProfileMyEventsView presenter = new PresenterProfileMyEventsView();

    public static FragmentProfileMyEvents makeFragment() {
        FragmentProfileMyEvents fragment = new FragmentProfileMyEvents();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WidgetUtils.setText(toolbarTitle, R.string.profile_created_events_title);
        setUpList(R.string.profile_created_events_empty);
        // setUpList runs first so the section decorator and empty message exist before the
        // presenter can deliver events.
        presenter.attachView(this);
    }

    @Override
    public void onEventsLoaded(RealmResults<ModelEvent> events) {
        // Each call builds a fresh adapter over the given results.
        showEvents(events);
    }

    @Override
    public void onContentUpdated() {
        if (recyclerViewWrapper != null) {
            // A page or refresh has arrived, so the footer spinner goes before the list is
            // redrawn.
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    protected boolean loadNextPage(int currentEventsCount) {
        // True makes the base class show the footer spinner; false, for example when no further
        // page is due, leaves the list as it is.
        return presenter.onLoadNextPage(currentEventsCount);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
