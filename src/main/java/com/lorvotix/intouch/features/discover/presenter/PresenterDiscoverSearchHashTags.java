/*
 * Drives a hashtag search screen. The attached view's search input, next-page requests and
 * activation events are merged into one stream of partial states, which reduce folds into a view
 * state rendered on the main thread. An empty query loads the locally stored hashtag history from
 * Realm, newest first, behind a history header. A non-empty query runs the remote search use case
 * and emits a progress state before its results. Paging reuses the same use case, and destroy
 * releases both that use case and the DAO.
 */
package com.lorvotix.intouch.features.discover.presenter;

import android.text.TextUtils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.storage.dao.DaoHashTag;
import com.lorvotix.intouch.features.discover.DiscoverBaseView;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.interactors.UseCaseDiscoverSearchHashTags;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PresenterDiscoverSearchHashTags extends BaseDiscoverSearchPresenter<ModelHashTag, PresenterDiscoverSearchHashTags.View> {

    public interface View extends DiscoverBaseView {
        void render(DiscoverViewState<SearchingItemWrapper<ModelHashTag>> viewState);
    }

    /**
     * One instance serves both the first search and paging, and each setRequestData call replaces
     * the request data. Each caller must set it right before building the observable.
     */
    private final UseCaseDiscoverSearchHashTags searchHashTags = new UseCaseDiscoverSearchHashTags();

    @Inject
    DaoHashTag daoHashTag;

    /**
     * daoHashTag stays null until this injection runs, so the application graph must already
     * exist.
     */
    public PresenterDiscoverSearchHashTags() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // The filter drops partial states that arrive while no view is attached. scan seeds from
        // currentState, and each reduce result becomes the next accumulator.
        mainContentObservable = Observable
                .merge(
                        // search query came from the view
                        searchObservable(),
                        // request next page of search query results
                        nextPageObservable(),
                        activationObservable())
                .filter(partialState -> hasViewAttached())
                .scan(currentState, this::reduce)
                .observeOn(AndroidSchedulers.mainThread());
        searchSubscription.add(mainContentObservable.subscribe(viewState -> {
            // The view is checked again because observeOn hops threads, so the view may detach
            // between reduce and render.
            if (hasViewAttached()) {
                getView().render(viewState);
            }
        }, Throwable::printStackTrace));
    }


    final DiscoverViewState<SearchingItemWrapper<ModelHashTag>> reduce(DiscoverViewState<SearchingItemWrapper<ModelHashTag>> viewState, DiscoverPartState<ModelHashTag> partialState) {
        DiscoverViewState<SearchingItemWrapper<ModelHashTag>> result;
        // Code 1 appends history, 5 appends a page, and 4 is a search. Its null data, as sent by
        // searchStart(null, query), shows progress instead of results. Any other code, such as an
        // error state, resets to empty.
        switch (partialState.state) {
            case 1:
                result = viewState.appendHistory(partialState.data, partialState.headersCount);
                break;
            case 4:
                result = partialState.data == null ?
                        viewState.stateSearchProgress(searchHeader(partialState.query)) :
                        viewState.stateSearch(partialState.data);
                break;
            case 5:
                result = viewState.stateNextPage(partialState.data);
                break;
            default:
                // This builds from the currentState field, not from the accumulated viewState
                // argument.
                result = currentState.empty();
                break;
        }
        return result;
    }

    @Override
    protected Observable<DiscoverPartState<ModelHashTag>> performSearch(String query) {
        // lastQuery is updated only when the chosen stream emits, so a search that emits nothing
        // leaves it unchanged.
        return TextUtils.isEmpty(query) ?
                loadContentDefault().doOnNext(result -> lastQuery = query) :
                performSearchWithQuery(query).doOnNext(result -> lastQuery = query);
    }

    private Observable<DiscoverPartState<ModelHashTag>> loadContentDefault() {
        return loadHistoryObservable()
                .map(DiscoverPartState::history)
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<SearchingItemWrapper<ModelHashTag>>> loadHistoryObservable() {
        return Observable.fromCallable(() -> {
            // try-with-resources closes the Realm on every path, including the early empty return.
            try (Realm realm = daoHashTag.rawRealm()) {
                List<ModelHashTag> historyEvents = realm.where(ModelHashTag.class).findAllSorted("timestampAdded", Sort.DESCENDING);
                if (CommonUtils.isNullOrEmpty(historyEvents)) {
                    return Collections.emptyList();
                } else {
                    // The results are copied out of Realm so they stay readable after the instance
                    // closes and on other threads.
                    historyEvents = realm.copyFromRealm(historyEvents);
                    // The capacity is one larger to hold the header; for example, three tags give
                    // a list of four.
                    List<SearchingItemWrapper<ModelHashTag>> result = new ArrayList<>(historyEvents.size() + 1);
                    result.add(SearchingItemWrapper.historyHeader());
                    result.addAll(SearchingItemWrapper.wrapItems(historyEvents));
                    return result;
                }
            }
        });
    }

    private Observable<DiscoverPartState<ModelHashTag>> performSearchWithQuery(String query) {
        // For an unchanged query, a copy of the current data is re-emitted as a search result
        // without a new request.
        if (!isQueryChanged(query)) {
            return Observable.just(DiscoverPartState.searchResult(new ArrayList<>(currentState.data), query));
        }

        searchHashTags.setRequestData(query, 0, 50);

        return searchHashTags
                .buildUseCaseObservable()
                .map(items -> DiscoverPartState.searchResult(asSearchResult(items), query))
                .startWith(DiscoverPartState.searchStart(null, query))
                .onErrorResumeNext(throwable -> Observable.just(DiscoverPartState.error(appContext.getString(R.string.error_user_unknown_retry))));
    }

    @Override
    protected Observable<DiscoverPartState<ModelHashTag>> performLoadNextPage(String query) {
        // The page is derived from how many items the current state already holds. Unlike the
        // first search, errors here are not turned into a partial state.
        searchHashTags.setRequestData(query, calculatePage(currentState.size()), 50);
        return searchHashTags
                .buildUseCaseObservable()
                .map(events -> DiscoverPartState.next(SearchingItemWrapper.wrapItems(events)));
    }

    private List<SearchingItemWrapper<ModelHashTag>> asSearchResult(List<ModelHashTag> hashTags) {
        // A null or empty response maps to an empty list.
        return CommonUtils.isNullOrEmpty(hashTags) ? Collections.emptyList() : SearchingItemWrapper.wrapItems(hashTags);
    }

    @Override
    protected String getTopSearchingMessage() {
        return appContext.getString(R.string.discover_searching_top_progress);
    }

    @Override
    protected String getSearchingMessage(String query) {
        return appContext.getString(R.string.discover_searching_progress_format, query);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_hashtag_network);
    }

    public void saveToHistory(ModelHashTag item) {
        // Null items are ignored, and nothing is stored when shouldSaveToHistory returns false.
        // The write is asynchronous with no callbacks.
        if (shouldSaveToHistory() && item != null) {
            daoHashTag.addHashTagToHistoryAsync(item, null, null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        handleErrorDefault(throwable);
    }

    @Override
    protected String getCommonErrorString(Throwable throwable) {
        return appContext.getString(R.string.error_unknown_message);
    }

    @Override
    public void destroy() {
        // The base teardown runs first, then the use case subscription is dropped, then the DAO is
        // destroyed.
        super.destroy();
        unsubscribeFrom(searchHashTags);
        daoHashTag.destroy();
    }

}
