package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchUsers;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverSearchUsers;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSearch;
import com.lorvotix.intouch.features.discover.ui.views.SearchProvider;

import java.util.ArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Users page of the discover search tabs: a tap opens the profile, a long press its preview
 * popup, the button follows or unfollows. The search field belongs to the parent
 * FragmentDiscoverSearch; the page is active only while it is the visible tab, so typing searches
 * only the page the user sees.
 */
public class FragmentDiscoverSearchUsers extends BasePagerRecyclerViewWrapperFragment implements PresenterDiscoverSearchUsers.View, OnSocialUserClickListener {

    private final PresenterDiscoverSearchUsers presenter = new PresenterDiscoverSearchUsers();
    private final PublishSubject<Boolean> activationSubject = PublishSubject.create();
    private final PublishSubject<String> nextPageSubject = PublishSubject.create();

    private AdapterDiscoverSearchUsers adapter;
    private ContainerDiscoverSearch rootContainer;

    public static FragmentDiscoverSearchUsers makeFragment() {
        FragmentDiscoverSearchUsers fragment = new FragmentDiscoverSearchUsers();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter keeps its own copy of the rows: the presenter's state list is changed off
        // the main thread while the list reads it.
        adapter = new AdapterDiscoverSearchUsers(new ArrayList<>(), this);
        recyclerViewWrapper.setPaginationOffsetCount(10);
        recyclerViewWrapper.setAdapter(adapter, true);
        presenter.attachView(this);
    }

    @Override
    protected void fragmentBecomesVisible() {
        activationSubject.onNext(true);
    }

    @Override
    protected void fragmentBecomesInvisible() {
        activationSubject.onNext(false);
    }

    @Override
    public void render(DiscoverViewState<SearchingItemWrapper<ModelUserSimple>> state) {
        if (recyclerViewWrapper != null && adapter != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            adapter.replaceContent(new ArrayList<>(state.data));
            // Only a finished search that found nothing shows the empty message; the start page
            // (history and top events) may be empty without it.
            recyclerViewWrapper.adapterContentChanged(state.state == DiscoverViewState.SEARCH);
        }
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        if (recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
            nextPageSubject.onNext(getSearchField().getText().toString());
        }
    }

    @Override
    public EditText getSearchField() {
        return ((SearchProvider) getParentFragment()).getSearchField();
    }

    @Override
    public Observable<String> searchIntent() {
        return RxTextView.textChanges(getSearchField()).map(CharSequence::toString);
    }

    @Override
    public Observable<Boolean> activationIntent() {
        return activationSubject.asObservable();
    }

    @Override
    public Observable<String> nextPageIntent() {
        return nextPageSubject.asObservable();
    }

    @Override
    public void onUserItemClicked(View v, String userUuid) {
        if (container() != null) {
            presenter.saveToHistory(userUuid);
            container().showProfile(v, userUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserItemLongClick(View view, View anchor, String userUuid) {
        if (container() != null && recyclerViewWrapper != null) {
            // Scrolling stays off while the preview popup is open; onProfilePreviewPopupWasHidden
            // turns it back on.
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(view, anchor, userUuid);
        }
    }

    @Override
    public void onButtonClicked(String userUuid, String userName, boolean isSubscribed) {
        // The flag is the row's current state, so a followed user is unfollowed and the other way.
        if (isSubscribed) {
            presenter.unsubscribeFromUser(userUuid, userName);
        } else {
            presenter.subscribeToUser(userUuid, userName);
        }
    }

    @Override
    public void updateUser(String uuid) {
        if (adapter != null) {
            adapter.userChanged(uuid);
        }
    }

    @Override
    public void onUserSubscriptionError(String errorMessage) {
        snackBar(getView(), errorMessage);
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    protected ContainerDiscoverSearch container() {
        if (rootContainer == null && getActivity() instanceof ContainerDiscoverSearch) {
            rootContainer = (ContainerDiscoverSearch) getActivity();
        }
        return rootContainer;
    }

    @Override
    public void showError(String message) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.showError(message);
        }
    }

    @Override
    public void hideError() {
        removeError();
    }

    @Override
    public int getFragmentNavigationId() {
        return 15;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
