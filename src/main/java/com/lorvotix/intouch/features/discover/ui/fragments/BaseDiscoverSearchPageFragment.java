package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.discover.DiscoverBaseView;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.presenter.BaseDiscoverSearchPresenter;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSearch;
import com.lorvotix.intouch.features.discover.ui.views.SearchProvider;

import java.util.ArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A page of the discover search tabs (events, hashtags, users). The search field belongs to the
 * parent FragmentDiscoverSearch; the page is active only while it is the visible tab, so typing
 * searches only the page the user sees. Subclasses attach the presenter in onViewCreated after
 * this class has set up the list.
 */
public abstract class BaseDiscoverSearchPageFragment<T, P extends BaseDiscoverSearchPresenter<T, ?>,
        A extends BaseRecyclerViewAdapter<SearchingItemWrapper<T>, ?>>
        extends BasePagerRecyclerViewWrapperFragment implements DiscoverBaseView {

    protected final P presenter;
    private final PublishSubject<Boolean> activationSubject = PublishSubject.create();
    private final PublishSubject<String> nextPageSubject = PublishSubject.create();

    protected A adapter;
    private ContainerDiscoverSearch rootContainer;

    protected BaseDiscoverSearchPageFragment(P presenter) {
        this.presenter = presenter;
    }

    /** The adapter over an empty list; the page's rows come from render. */
    protected abstract A createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter keeps its own copy of the rows: the presenter's state list is changed off
        // the main thread while the list reads it.
        adapter = createAdapter();
        recyclerViewWrapper.setPaginationOffsetCount(10);
        recyclerViewWrapper.setAdapter(adapter, true);
    }

    @Override
    protected void fragmentBecomesVisible() {
        activationSubject.onNext(true);
    }

    @Override
    protected void fragmentBecomesInvisible() {
        activationSubject.onNext(false);
    }

    public void render(DiscoverViewState<SearchingItemWrapper<T>> state) {
        if (recyclerViewWrapper != null && adapter != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            adapter.replaceContent(new ArrayList<>(state.data));
            // Only a finished search that found nothing shows the empty message; the start page
            // (history and top items) may be empty without it.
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
    public Presenter getPresenter() {
        return presenter;
    }
}
