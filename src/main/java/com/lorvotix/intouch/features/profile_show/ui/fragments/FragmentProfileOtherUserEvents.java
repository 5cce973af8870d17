/*
 * Shows the events another user created, titled with his nickname when one is given. The user's
 * uuid and nickname travel in the arguments, the uuid is passed to a
 * PresenterProfileOtherUserEventsView before it is attached, and the presenter then delivers his
 * stored events, signals refreshes and answers page requests. Unlike my own list, a refresh of the
 * shown events shows the wrapper's refresh indicator, which onContentUpdated and hideProgress turn
 * off.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterProfileOtherUserEventsView;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmList;

/**
 * The events another user created, opened from his profile's counter: the stored list first,
 * refreshed from the server in pages of 50, with headers over the coming and the finished ones.
 */
public class FragmentProfileOtherUserEvents extends BaseProfileCreatedEventsFragment
        implements PresenterProfileOtherUserEventsView.View {

    /**
     * Argument keys for the user's uuid and nickname, written by makeFragment and read back in
     * onViewCreated.
     */
    private static final String ARG_USER_UUID = "ARG_USER_UUID";
    private static final String ARG_NICKNAME = "ARG_NICKNAME";

    private final PresenterProfileOtherUserEventsView presenter = new PresenterProfileOtherUserEventsView();

    public static FragmentProfileOtherUserEvents makeFragment(String userUuid, String nickname) {
        // Sized for the two arguments it holds.
        Bundle args = new Bundle(2);
        args.putString(ARG_USER_UUID, userUuid);
        args.putString(ARG_NICKNAME, nickname);
        FragmentProfileOtherUserEvents fragment = new FragmentProfileOtherUserEvents();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty nickname, as with makeFragment(uuid, null), gives the plain
        // created-events title; a nickname such as "Ann" is put into the other-user title string.
        final String nickname = stringFromArgs(ARG_NICKNAME, null);
        if (TextUtils.isEmpty(nickname)) {
            WidgetUtils.setText(toolbarTitle, R.string.profile_created_events_title);
        } else {
            WidgetUtils.setText(toolbarTitle, getString(R.string.profile_other_user_created_events_title, nickname));
        }
        setUpList(R.string.profile_other_user_created_events_empty);

        // The user must be known before attachView, which reads his stored events.
        presenter.setInitData(stringFromArgs(ARG_USER_UUID));
        presenter.attachView(this);
    }

    @Override
    public void onEventsLoaded(RealmList<ModelEvent> events) {
        // A RealmList, like the RealmResults of my own events, is an OrderedRealmCollection, so
        // the same showEvents serves both.
        showEvents(events);
    }

    @Override
    public void onContentUpdated() {
        if (recyclerViewWrapper != null) {
            // Ends the refresh indicator turned on by showUpdateContentProgress, then removes the
            // footer spinner and redraws the list.
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    public void showUpdateContentProgress() {
        // The stored events stay on screen while they are refreshed.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        // The base hideProgress removes the footer spinner, so both indicators are off after any
        // ending request.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
        }
        super.hideProgress();
    }

    @Override
    protected boolean loadNextPage(int currentEventsCount) {
        // True means the presenter started a request and the base class shows the footer spinner.
        return presenter.onLoadNextPage(currentEventsCount);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
