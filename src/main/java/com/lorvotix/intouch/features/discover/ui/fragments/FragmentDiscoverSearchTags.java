package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchHashTags;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverSearchHashTags;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSearch;
import com.lorvotix.intouch.features.discover.ui.views.SearchProvider;

import java.util.ArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Hashtags page of the discover search tabs: a tap lists the events with that tag. The search field belongs to the parent
 * FragmentDiscoverSearch; the page is active only while it is the visible tab, so typing searches
 * only the page the user sees.
 */
public class FragmentDiscoverSearchTags extends BasePagerRecyclerViewWrapperFragment implements PresenterDiscoverSearchHashTags.View, OnDiscoverItemClickListener<ModelHashTag> {

    private final PresenterDiscoverSearchHashTags presenter = new PresenterDiscoverSearchHashTags();
    private final PublishSubject<Boolean> activationSubject = PublishSubject.create();
    private final PublishSubject<String> nextPageSubject = PublishSubject.create();

    private AdapterDiscoverSearchHashTags adapter;
    private ContainerDiscoverSearch rootContainer;

    public static FragmentDiscoverSearchTags makeFragment() {
        FragmentDiscoverSearchTags fragment = new FragmentDiscoverSearchTags();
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
        adapter = new AdapterDiscoverSearchHashTags(new ArrayList<>(), this);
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
    public void render(DiscoverViewState<SearchingItemWrapper<ModelHashTag>> state) {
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
    public void onImageClicked(View v, ModelHashTag item) {
        showEventsWithTag(v, item);
    }

    @Override
    public void onContentClicked(View v, ModelHashTag item) {
        showEventsWithTag(v, item);
    }

    private void showEventsWithTag(View v, ModelHashTag tag) {
        if (container() != null) {
            presenter.saveToHistory(tag);
            // The raw tag text, without '#', as the event description's tag links pass it.
            container().showEventsWithHashtags(v, tag.realmGet$text(), getFragmentNavigationId());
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
        return 16;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
