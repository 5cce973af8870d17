package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterProfileOtherUserEventsView;
import com.lorvotix.intouch.features.profile_show.ui.adapter.AdapterProfileEvents;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserCreatedEvents;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmList;

/**
 * The events another user created, opened from his profile's counter: the stored list first,
 * refreshed from the server in pages of 50, with headers over the coming and the finished ones.
 */
public class FragmentProfileOtherUserEvents extends BaseRecyclerViewWrapperFragment
        implements PresenterProfileOtherUserEventsView.View, OnEventClickListener, AdapterProfileEvents.OnSectionsUpdateListener {

    private static final String ARG_USER_UUID = "ARG_USER_UUID";
    private static final String ARG_NICKNAME = "ARG_NICKNAME";

    private final PresenterProfileOtherUserEventsView presenter = new PresenterProfileOtherUserEventsView();

    private AdapterProfileEvents adapter;

    private SectionDecorator sectionDecorator;

    private String sectionNotFinished;
    private String sectionFinished;

    private ContainerUserCreatedEvents rootContainer;

    public static FragmentProfileOtherUserEvents makeFragment(String userUuid, String nickname) {
        Bundle args = new Bundle(2);
        args.putString(ARG_USER_UUID, userUuid);
        args.putString(ARG_NICKNAME, nickname);
        FragmentProfileOtherUserEvents fragment = new FragmentProfileOtherUserEvents();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_created_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String nickname = stringFromArgs(ARG_NICKNAME, null);
        if (TextUtils.isEmpty(nickname)) {
            WidgetUtils.setText(toolbarTitle, R.string.profile_created_events_title);
        } else {
            WidgetUtils.setText(toolbarTitle, getString(R.string.profile_other_user_created_events_title, nickname));
        }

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
        recyclerViewWrapper.setMessage(R.string.profile_other_user_created_events_empty);

        // The user must be known before attachView, which reads his stored events.
        presenter.setInitData(stringFromArgs(ARG_USER_UUID));
        presenter.attachView(this);
    }

    @Override
    public void onEventsLoaded(RealmList<ModelEvent> events) {
        if (recyclerViewWrapper != null) {
            adapter = new AdapterProfileEvents(events, this, this);
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    public void onContentUpdated() {
        if (recyclerViewWrapper != null) {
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
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
        }
        super.hideProgress();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        if (adapter != null && recyclerViewWrapper != null && presenter.onLoadNextPage(adapter.getItemCount())) {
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
        if (recyclerViewWrapper != null && (adapter == null || adapter.getItemCount() == 0)) {
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.showError(message);
        }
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

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
