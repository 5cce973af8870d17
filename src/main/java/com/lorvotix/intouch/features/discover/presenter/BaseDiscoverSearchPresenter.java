/*
 * Builds the reactive streams behind a discover search screen: one reacts to the screen becoming
 * active, one to typed queries and one to next-page requests. Each stream turns view intents into
 * DiscoverPartState emissions through the subclass hooks performSearch and performLoadNextPage.
 * The activation stream writes isActivated, which the query stream reads, so both streams depend
 * on that shared flag. Paging works in fixed blocks of 50 items, and subclasses supply the header
 * messages. DiscoverPartState is the immutable partial result each stream emits, carrying a state
 * code, header count, query, progress flag and optional error message.
 */
package com.lorvotix.intouch.features.discover.presenter;

import android.text.TextUtils;

import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.features.discover.DiscoverBaseView;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter for discover search screens.
 * Contains the activation, search and pagination streams.
 */
public abstract class BaseDiscoverSearchPresenter<T, VIEW extends DiscoverBaseView> extends BaseNetworkStateObserverPresenter<VIEW> {

    /**
     * Final reference to the accumulated screen state; its size() gates shouldLoadNextPage.
     */
    protected final DiscoverViewState<SearchingItemWrapper<T>> currentState = DiscoverViewState.initial();
    protected Observable<DiscoverViewState<SearchingItemWrapper<T>>> mainContentObservable;
    protected final CompositeSubscription searchSubscription = new CompositeSubscription();
    /**
     * Compared with the field text by isQueryChanged; this class only reads it.
     */
    protected String lastQuery;

    /**
     * Set on every activation emission, true or false, and read by searchObservable to drop typing
     * while inactive.
     */
    protected boolean isActivated;

    protected Observable<DiscoverPartState<T>> activationObservable() {
        return getView().activationIntent()
                .doOnNext(active -> isActivated = active)
                .filter(value -> value && hasViewAttached())
                .map(ignore -> getView().getSearchField().getText().toString())
                .switchMap(query -> isQueryChanged(query) ? performSearch(query) : Observable.empty());
    }

    protected boolean isQueryChanged(String query) {
        // TextUtils.equals treats two nulls as equal but null and "" as different.
        return !TextUtils.equals(query, lastQuery);
    }

    protected Observable<DiscoverPartState<T>> searchObservable() {
        return getView().searchIntent()
                .skip(1)
                .filter(ignore -> isActivated)
                .debounce(350, TimeUnit.MILLISECONDS)
                .switchMap(this::performSearch);
    }

    protected abstract Observable<DiscoverPartState<T>> performSearch(String query);

    protected Observable<DiscoverPartState<T>> nextPageObservable() {
        return getView().nextPageIntent()
                .switchMap(this::performLoadNextPage);
    }

    protected abstract Observable<DiscoverPartState<T>> performLoadNextPage(String query);

    protected SearchingItemWrapper<T> error(Throwable throwable) {
        // The throwable is not inspected; every failure maps to the same item, built with 6 and
        // two nulls, the same code DiscoverPartState.error uses.
        return new SearchingItemWrapper<>(6, null, null);
    }

    protected SearchingItemWrapper<T> searchHeader(String query) {
        // Only null selects the top message; an empty string still goes through
        // getSearchingMessage.
        if (query == null) {
            return SearchingItemWrapper.progressHeader(getTopSearchingMessage());
        } else {
            return SearchingItemWrapper.progressHeader(getSearchingMessage(query));
        }
    }

    protected abstract String getTopSearchingMessage();

    protected abstract String getSearchingMessage(String query);

    /* PAGINATION */

    public boolean onLoadNextPage(int currentCount) {
        // Only answers whether another page is due; it starts no request, which is left to
        // nextPageObservable.
        return shouldLoadNextPage(currentCount);
    }

    private boolean shouldLoadNextPage(int currentCount) {
        // Both the caller's count and currentState must hold at least 50 items, e.g. counts 50 and
        // 40 give false.
        return currentCount >= 50 && currentState.size() >= 50;
    }

    protected static int calculatePage(int currentCount) {
        int page;
        // Negative counts clamp to page 0; otherwise integer division gives the zero-based page,
        // e.g. 120 / 50 = 2 and 49 / 50 = 0.
        if (currentCount < 0) {
            page = 0;
        } else {
            page = currentCount / 50;
        }
        return page;
    }

    protected boolean shouldSaveToHistory() {
        // False when detached, so the view is never touched then; empty field text also gives
        // false.
        return hasViewAttached() && !TextUtils.isEmpty(getView().getSearchField().getText());
    }

    @Override
    public void destroy() {
        // Clears the search subscriptions before the base teardown; clear leaves the composite
        // usable afterwards.
        searchSubscription.clear();
        super.destroy();
    }

    /**
     * Partial state emitted by the search streams.
     *
     * @param <T> data type
     */
    public static final class DiscoverPartState<T> {

        /**
         * Start and result factories share a code and differ only in inProgress.
         */
        public final int state;
        public final List<SearchingItemWrapper<T>> data;
        /**
         * history sets 1 when it has data and 0 for null or empty; search, next, error and
         * filtering set 0; the popular factories and historyAndTop take it from the caller.
         */
        public final int headersCount;
        public final String query;
        /**
         * historyAndTop passes its preservePaginationProgress argument here.
         */
        public final boolean inProgress;
        public final String errorMessage;

        /**
         * Private, so every instance comes from one of the factories below.
         */
        private DiscoverPartState(List<SearchingItemWrapper<T>> data, int state, int headersCount, String query, String errorMessage, boolean inProgress) {
            this.data = data;
            this.state = state;
            this.headersCount = headersCount;
            this.query = query;
            this.errorMessage = errorMessage;
            this.inProgress = inProgress;
        }

        public static <T> DiscoverPartState<T> history(List<SearchingItemWrapper<T>> searchingItemWrappers) {
            return new DiscoverPartState<>(
                    searchingItemWrappers,
                    1,
                    CommonUtils.isNullOrEmpty(searchingItemWrappers) ? 0 : 1,
                    null,
                    null,
                    false
            );
        }

        public static <T> DiscoverPartState<T> popularStart(int headers) {
            return new DiscoverPartState<>(
                    null,
                    2,
                    headers,
                    null,
                    null,
                    true);
        }

        public static <T> DiscoverPartState<T> popularResult(List<SearchingItemWrapper<T>> searchingItemWrappers, int headers) {
            return new DiscoverPartState<>(
                    searchingItemWrappers,
                    2,
                    headers,
                    null,
                    null,
                    false
            );
        }

        public static <T> DiscoverPartState<T> historyAndTop(List<SearchingItemWrapper<T>> searchingItemWrappers, int headers, boolean preservePaginationProgress) {
            return new DiscoverPartState<>(
                    searchingItemWrappers,
                    3,
                    headers,
                    null,
                    null,
                    preservePaginationProgress
            );
        }

        public static <T> DiscoverPartState<T> searchStart(List<SearchingItemWrapper<T>> searchingItemWrappers, String query) {
            return new DiscoverPartState<>(
                    searchingItemWrappers,
                    4,
                    0,
                    query,
                    null,
                    true
            );
        }

        public static <T> DiscoverPartState<T> searchResult(List<SearchingItemWrapper<T>> searchingItemWrappers, String query) {
            return new DiscoverPartState<>(
                    searchingItemWrappers,
                    4,
                    0,
                    query,
                    null,
                    false
            );
        }

        public static <T> DiscoverPartState<T> next(List<SearchingItemWrapper<T>> searchingItemWrappers ) {
            return new DiscoverPartState<>(
                    searchingItemWrappers,
                    5,
                    0,
                    null,
                    null,
                    false
            );
        }

        public static <T> DiscoverPartState<T> error(String errorMessage) {
            return new DiscoverPartState<>(
                    null,
                    6,
                    0,
                    null,
                    errorMessage,
                    false
            );
        }

        public static <T> DiscoverPartState<T> filtering() {
            return new DiscoverPartState<>(null, 7, 0, null, null, true);
        }

        @Override
        public String toString() {
            // Reports only the item count, or null when data is null.
            return "DiscoverViewState{" +
                    "data=" + (data != null ? data.size() : null) +
                    " items" +
                    '}';
        }
    }
}
