/*
 * Shows one members tab. makeFragment packs the event and status into arguments, and onViewCreated
 * gives the event uuid and status to PresenterEventMembersView before attaching. The presenter
 * delivers RealmResults through onEventMembersLoaded, which builds AdapterEventMembers with this
 * fragment as its listeners. The adapter then reports through needAddSectionsTo where the friends
 * and others groups start, and the shared SectionDecorator draws their titles. Follow buttons
 * subscribe or unsubscribe depending on the current state. A long press freezes scrolling until
 * the preview popup reports it was hidden. Resume and pause are forwarded to the adapter.
 */
package com.lorvotix.intouch.features.event_members.ui.fragments;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.event_members.presenter.PresenterEventMembersView;
import com.lorvotix.intouch.features.event_members.ui.adapter.AdapterEventMembers;
import com.lorvotix.intouch.features.event_members.ui.views.ContainerEventMembers;

import io.realm.RealmResults;

/**
 * One tab of FragmentEventMembers: the users of an event with one going status (going, not going,
 * invited), the viewer's own row first, then the people the viewer follows, then the others.
 */
public class FragmentEventMembersPagerItem extends BasePagerRecyclerViewWrapperFragment implements PresenterEventMembersView.View, OnSocialUserClickListener, AdapterEventMembers.OnSectionsUpdateListener {

    /**
     * Argument keys; the status is stored by its enum name.
     */
    private static final String ARG_EVENT_UUID = "ARG_EVENT_UUID";
    private static final String ARG_EVENT_AUTHOR_UUID = "ARG_EVENT_AUTHOR_UUID";
    private static final String ARG_STATUS = "ARG_STATUS";
    private static final String ARG_EMPTY_MESSAGE = "ARG_EMPTY_MESSAGE";

    /**
     * Created with the fragment, so it survives a view rebuild; attachView runs again in each
     * onViewCreated.
     */
    private final PresenterEventMembersView presenter = new PresenterEventMembersView();

    /**
     * Null until the first load; onLoadNextPage, onResume, onPause and showError all check for
     * that.
     */
    private AdapterEventMembers adapter;
    /**
     * Kept across view rebuilds: it is created once and the same instance is added to each new
     * RecyclerView.
     */
    private SectionDecorator sectionDecorator;
    private ContainerEventMembers rootContainer;

    public static FragmentEventMembersPagerItem makeFragment(String eventUuid, String eventAuthorUuid, GoingToEventStatus status, @StringRes int emptyMessageId) {
        Bundle args = new Bundle(4);
        args.putString(ARG_EVENT_UUID, eventUuid);
        args.putString(ARG_EVENT_AUTHOR_UUID, eventAuthorUuid);
        // status must not be null, or name() throws a NullPointerException.
        args.putString(ARG_STATUS, status.name());
        // Passing 0 keeps the wrapper's own empty message (see onViewCreated).
        args.putInt(ARG_EMPTY_MESSAGE, emptyMessageId);
        FragmentEventMembersPagerItem fragment = new FragmentEventMembersPagerItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_members_pager_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sectionDecorator == null) {
            sectionDecorator = SectionDecorator.createDefault(appContext());
        }
        recyclerViewWrapper.addItemDecoration(sectionDecorator);
        // A 0 id, meaning no custom message, leaves the wrapper's default in place.
        int emptyMessageId = intFromArgs(ARG_EMPTY_MESSAGE);
        if (emptyMessageId != 0) {
            recyclerViewWrapper.setMessage(emptyMessageId);
        }
        // The presenter must have the event and status before attachView. A missing status falls
        // back to GOING's name, and a string that matches no constant makes valueOf throw
        // IllegalArgumentException.
        presenter.setEventUuidAndStatus(stringFromArgs(ARG_EVENT_UUID), GoingToEventStatus.valueOf(stringFromArgs(ARG_STATUS, GoingToEventStatus.GOING.name())));
        presenter.attachView(this);
    }

    @Override
    public void onEventMembersLoaded(RealmResults<ModelUserSimple> users) {
        if (recyclerViewWrapper != null) {
            // A new adapter is built on each load, with the fragment serving as both listeners it
            // takes.
            adapter = new AdapterEventMembers(users, this, this);
            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.adapterContentChanged(false);
        }
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    public void showUpdateContentProgress() {
        // The cached members stay on screen while the list reloads; the wrapper's progress shows
        // only over an empty list.
        showProgress();
    }

    @Override
    public void needAddSectionsTo(int friendsIndex, int othersIndex) {
        if (sectionDecorator != null && recyclerViewWrapper != null) {
            // Titles are rebuilt from scratch on each report so old positions never linger. With
            // friendsIndex 1 and othersIndex 4 both titles are added. With friendsIndex -1 none is
            // added, even when othersIndex is 0.
            sectionDecorator.clear();
            if (friendsIndex != -1) {
                sectionDecorator.addSectionTo(friendsIndex, getString(R.string.event_members_section_friends));
            }
            // The "others" title is drawn only when there are friends above it to tell apart.
            if (othersIndex != -1 && friendsIndex != -1) {
                sectionDecorator.addSectionTo(othersIndex, getString(R.string.event_members_section_others));
            }
            // RecyclerView caches decoration offsets, so this forces it to re-measure them and
            // redraw the new titles.
            recyclerViewWrapper.getRecyclerView().invalidateItemDecorations();
        }
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The adapter check keeps a page from being requested before the first load has delivered
        // any members.
        if (adapter != null && recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void onButtonClicked(String userUuid, String userName, boolean isSubscribed) {
        // isSubscribed is the row's current state, so each tap toggles it.
        if (isSubscribed) {
            presenter.unSubscribeFromUser(userUuid, userName);
        } else {
            presenter.subscribeToUser(userUuid, userName);
        }
    }

    @Override
    public void onUserItemClicked(View v, String userUuid) {
        if (container() != null) {
            container().showProfile(v, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemLongClick(View view, View anchor, String userUuid) {
        if (container() != null && recyclerViewWrapper != null) {
            // Scrolling stays off while the preview is open; onProfilePreviewPopupWasHidden turns
            // it back on.
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(view, anchor, userUuid);
        }
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    @Override
    public void onUserSubscriptionError(String errorMsg) {
        // Subscription failures always show as a snackbar, whatever the list state.
        snackBar(getView(), errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The adapter follows the fragment's lifecycle, resuming after super.onResume.
            adapter.resumed();
        }
    }

    @Override
    public void onPause() {
        // The adapter pauses before super.onPause, the reverse of the order in onResume.
        if (adapter != null) {
            adapter.paused();
        }
        super.onPause();
    }

    @Override
    public void showError(String message) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            // A list that never loaded counts as empty.
            if (adapter == null || adapter.getItemCount() == 0) {
                recyclerViewWrapper.showError(message);
                recyclerViewWrapper.setOnMessageClickListener(view -> {
                    // The tap counts only while the message is visible. The listener removes
                    // itself before retrying, so one error yields at most one retry.
                    if (view.getVisibility() == View.VISIBLE) {
                        recyclerViewWrapper.setOnMessageClickListener(null);
                        presenter.retryLastOperation();
                    }
                });
            } else {
                snackBar(getView(), message);
            }
        }
    }

    @Override
    public void hideError() {
        // Only the error view is removed here; the retry listener clears itself when tapped.
        removeError();
    }

    protected ContainerEventMembers container() {
        // Cached on the first successful cast; while the host is not a ContainerEventMembers this
        // returns null and callers do nothing.
        if (rootContainer == null && getActivity() instanceof ContainerEventMembers) {
            rootContainer = (ContainerEventMembers) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        // Passed along with showProfile on each user tap.
        return 81;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
