/*
 * Drives the event search screen of the discover feature. It merges four streams of partial states
 * (typed search, next page, filter changes and activation) and folds them with reduce into one
 * DiscoverViewState seeded from currentState, then renders each result on the main thread while a
 * view is attached. An empty query shows the history and top-event lists cached in Realm, fetching
 * top events again when they are missing or stale; a non-empty query goes through the search use
 * case. A Realm listener on the filter settings pushes detached copies into that shared use case
 * and emits the enabled flag into filtersSubject, which reruns the search with the current field
 * text. attachView must run before destroy, because destroy removes the listener from the settings
 * object that attachView stores.
 */
package com.lorvotix.intouch.features.discover.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.features.discover.DiscoverBaseView;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.interactors.UseCaseDiscoverSearchEvents;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class PresenterDiscoverSearchEvents extends BaseDiscoverSearchPresenter<ModelEvent, PresenterDiscoverSearchEvents.View> {

    public interface View extends DiscoverBaseView {
        void render(DiscoverViewState<SearchingItemWrapper<ModelEvent>> state);
    }

    /**
     * One use case instance serves search, top events, filtering and paging; each path that
     * queries it calls setRequestData (query, page, page size 50) just before
     * buildUseCaseObservable, so the built request reflects the latest call.
     */
    private final UseCaseDiscoverSearchEvents searchEvents = new UseCaseDiscoverSearchEvents();
    /**
     * Carries the filters-enabled flag on every settings change; createFilteringObservable turns
     * each value into a new filtering run.
     */
    private final PublishSubject<Boolean> filtersSubject = PublishSubject.create();
    /**
     * Managed Realm object kept from attachView so that destroy can remove the same listener it
     * was registered with.
     */
    private ModelFilterSettings settings;

    /**
     * Fires on each change to the managed settings; the use case gets a detached copy, not the
     * live Realm object.
     */
    private final RealmObjectChangeListener<ModelFilterSettings> settingsChangeListener = (ModelFilterSettings filterSettings, ObjectChangeSet objectChangeSet) -> {
        searchEvents.updateFilterSettings(applicationPreferences.detachedCopy(filterSettings));
        filtersSubject.onNext(filterSettings.isEnabled());
    };

    @Override
    public void attachView(@NonNull View view) {
        super.attachView(view);

        settings = applicationPreferences.getFilterSettings();
        // The listener only reports later changes, so the next line pushes the current settings
        // once by hand.
        RealmObject.addChangeListener(settings, settingsChangeListener);
        searchEvents.updateFilterSettings(applicationPreferences.detachedCopy(settings));

        final Observable<DiscoverPartState<ModelEvent>> syncFilters = createFilteringObservable();

        // The filter drops parts that arrive after the view detached so they are not folded into
        // state; scan starts from currentState and passes each reduced state on.
        mainContentObservable = Observable
                .merge(searchObservable(), nextPageObservable(), syncFilters, activationObservable())
                .filter(ignored -> hasViewAttached())
                .scan(currentState, this::reduce)
                .observeOn(AndroidSchedulers.mainThread());

        // Checked again because observeOn may deliver after a detach; an error is printed and ends
        // the stream.
        searchSubscription.add(mainContentObservable.subscribe(state -> {
            if (hasViewAttached()) {
                getView().render(state);
            }
        }, Throwable::printStackTrace));
    }

    @VisibleForTesting
    @NonNull
    DiscoverViewState<SearchingItemWrapper<ModelEvent>> reduce(DiscoverViewState<SearchingItemWrapper<ModelEvent>> prev, DiscoverPartState<ModelEvent> next) {
        final DiscoverViewState<SearchingItemWrapper<ModelEvent>> state;
        switch (next.state) {
            case 2:
                if (next.inProgress) {
                    state = prev.appendHeader(searchHeader(null));
                } else {
                    state = prev.appendPopular(next.data, next.headersCount);
                }
                break;
            case 1:
                state = prev.appendHistory(next.data, next.headersCount);
                break;
            case 3:
                state = prev.appendHistoryAndPopular(next.data, next.headersCount);
                break;
            case 4:
                if (next.data == null) {
                    state = prev.stateSearchProgress(searchHeader(next.query));
                } else {
                    state = prev.stateSearch(next.data);
                }
                break;
            case 7:
                state = prev.stateSearchProgress(SearchingItemWrapper.progressHeader(appContext.getString(R.string.discover_filters_applying)));
                break;
            case 5:
                state = prev.stateNextPage(next.data);
                break;
            default:
                state = currentState.empty();
                break;
        }
        return state;
    }

    @Override
    protected Observable<DiscoverPartState<ModelEvent>> performSearch(String queryStr) {
        Observable<DiscoverPartState<ModelEvent>> searchObservable;
        // Null or empty text shows default content without forcing a top-events reload; lastQuery
        // is set on each emitted part, so it only changes once the first part arrives.
        if (TextUtils.isEmpty(queryStr)) {
            searchObservable = loadContentDefault(false)
                    .doOnNext(ignored -> lastQuery = queryStr);
        } else {
            searchObservable = performSearchWithQuery(queryStr)
                    .doOnNext(ignored -> lastQuery = queryStr);
        }

        return searchObservable;
    }

    @NonNull
    private Observable<DiscoverPartState<ModelEvent>> loadContentDefault(boolean loadPopularExplicit) {
        final Observable<DiscoverPartState<ModelEvent>> partObservable;
        partObservable = Observable
                .fromCallable(() -> {
                    // Index 0 holds history and index 1 top events; copyFromRealm detaches both so
                    // they stay readable after try-with-resources closes the Realm.
                    ModelEventsList[] typedLists = new ModelEventsList[2];
                    try (Realm realm = daoEvent.rawRealm()) {
                        // type 3 holds the history list, type 4 the top events list
                        ModelEventsList history = realm.where(ModelEventsList.class).equalTo("type", 3).findFirst();
                        ModelEventsList topEvents = realm.where(ModelEventsList.class).equalTo("type", 4).findFirst();
                        if (history != null) {
                            history = realm.copyFromRealm(history);
                        }
                        if (topEvents != null) {
                            topEvents = realm.copyFromRealm(topEvents);
                        }
                        typedLists[0] = history;
                        typedLists[1] = topEvents;
                    }
                    return typedLists;
                })
                .switchMap(typedLists -> {
                    Observable<DiscoverPartState<ModelEvent>> searchPartsObservable;

                    // headers counts the section headers shown. Example: 3 history events and 5
                    // fresh top events give headers 2 and a list sized 3+5+2=10: history header, 3
                    // items, popular header, 5 items, sent as one historyAndTop part.
                    int historySize = 0;
                    int headers = 0;

                    ModelEventsList historyList = typedLists[0];
                    if (historyList != null && !CommonUtils.isNullOrEmpty(historyList.getEvents())) {
                        headers++;
                        historySize += typedLists[0].getEvents().size();
                    }

                    if (loadPopularExplicit) {
                        // The explicit path counts only the history header before fetching top
                        // events again with a reset.
                        searchPartsObservable = fetchHistoryWithTop(headers, true);
                    } else {
                        ModelEventsList topEventsList = typedLists[1];
                        int topSize = 0;
                        if (topEventsList != null && !CommonUtils.isNullOrEmpty(topEventsList.getEvents())) {
                            headers++;
                            topSize += typedLists[1].getEvents().size();
                        }

                        // A missing or stale top list triggers a fetch, passing the headers
                        // counted so far, which include a non-empty stale top list.
                        if (topEventsList == null || UpdateIntervalChecker.shouldUpdateTopEvents(topEventsList.getLastUpdateTimestamp())) {
                            searchPartsObservable = fetchHistoryWithTop(headers, false);
                        } else {
                            List<SearchingItemWrapper<ModelEvent>> items = new ArrayList<>(historySize + topSize + headers);

                            if (historySize > 0) {
                                items.add(SearchingItemWrapper.historyHeader());
                                items.addAll(SearchingItemWrapper.wrapItems(historyList.getEvents()));
                            }

                            if (topSize > 0) {
                                items.add(SearchingItemWrapper.popularHeader());
                                items.addAll(SearchingItemWrapper.wrapItems(typedLists[1].getEvents()));
                            }

                            searchPartsObservable = Observable.just(DiscoverPartState.<ModelEvent>historyAndTop(items, headers, false));
                        }
                    }
                    return searchPartsObservable;
                })
                .subscribeOn(Schedulers.io());

        return partObservable;
    }

    @NonNull
    private Observable<DiscoverPartState<ModelEvent>> fetchHistoryWithTop(int currentHeaders, boolean reloadTopEvents) {
        // Merges history read from Realm with the top-events request; the popular branch first
        // emits popularStart, which reduce turns into a searching header, then popularResult
        // carrying the same header count.
        Observable<DiscoverPartState<ModelEvent>> historyObservable = loadHistoryObservable()
                .map(DiscoverPartState::history);

        Observable<DiscoverPartState<ModelEvent>> popularObservable = loadCurrentTopObservable(reloadTopEvents)
                .map(items -> DiscoverPartState.popularResult(items, currentHeaders))
                .startWith(DiscoverPartState.popularStart(currentHeaders));

        return Observable.merge(historyObservable, popularObservable)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @NonNull
    private Observable<List<SearchingItemWrapper<ModelEvent>>> loadHistoryObservable() {
        // Returns an empty list when the history list is missing or has no events; capacity is
        // size + 1 to fit the header.
        return Observable.fromCallable(() -> {
            List<SearchingItemWrapper<ModelEvent>> historyList;
            try (Realm realm = daoEvent.rawRealm()) {
                ModelEventsList eventsList = realm.where(ModelEventsList.class).equalTo("type", 3).findFirst();
                if (eventsList != null && !CommonUtils.isNullOrEmpty(eventsList.getEvents())) {
                    eventsList = realm.copyFromRealm(eventsList);
                    historyList = new ArrayList<>(eventsList.getEvents().size() + 1);
                    historyList.add(SearchingItemWrapper.historyHeader());
                    historyList.addAll(SearchingItemWrapper.wrapItems(eventsList.getEvents()));
                } else {
                    historyList = Collections.emptyList();
                }
            }
            return historyList;
        });
    }

    @NonNull
    private Observable<DiscoverPartState<ModelEvent>> performSearchWithQuery(String queryStr) {
        Observable<DiscoverPartState<ModelEvent>> partObservable;
        // For an unchanged query, a copy of the items already in state is re-emitted without a
        // request.
        if (!isQueryChanged(queryStr)) {
            partObservable = Observable.just(DiscoverPartState.searchResult(new ArrayList<>(currentState.data), queryStr));
        } else {
            // Emits searchStart first (null data, shown as progress by reduce), then results; a
            // failure becomes a single error part, so the merged stream keeps running.
            searchEvents.setRequestData(queryStr, 0, 50);
            partObservable = searchEvents.buildUseCaseObservable()
                    .map(items -> DiscoverPartState.searchResult(asSearchResult(items), queryStr))
                    .startWith(DiscoverPartState.<ModelEvent>searchStart(null, queryStr))
                    .onErrorResumeNext(e -> Observable.just(DiscoverPartState.error(appContext.getString(R.string.error_loading_search_result))));
        }
        return partObservable;
    }

    @NonNull
    private Observable<List<SearchingItemWrapper<ModelEvent>>> loadCurrentTopObservable(boolean reload) {
        // An empty query string asks for top events, page 0 and 50 items; reload resets the use
        // case first.
        searchEvents.setRequestData("", 0, 50);
        if (reload) {
            searchEvents.reset(true);
        }

        return searchEvents.buildUseCaseObservable()
                .map(eventList -> {
                    List<SearchingItemWrapper<ModelEvent>> items;
                    // An empty result adds no popular header; an error becomes a one-element list
                    // holding error(e) in place of items.
                    if (!eventList.isEmpty()) {
                        items = new ArrayList<>(eventList.size() + 1);
                        items.add(SearchingItemWrapper.popularHeader());
                        items.addAll(SearchingItemWrapper.wrapItems(eventList));
                    } else {
                        items = Collections.emptyList();
                    }

                    return items;
                })
                .onErrorResumeNext(e -> Observable.just(Collections.singletonList(error(e))));
    }

    @NonNull
    private Observable<DiscoverPartState<ModelEvent>> createFilteringObservable() {
        // Reads the search field text when the flag arrives; the filter before switchMap ensures
        // getView() is non-null at that point, and switchMap drops the previous filtering run.
        return filtersSubject.asObservable()
                .filter(ignored -> hasViewAttached())
                .switchMap(active -> performFiltering(getView().getSearchField().getText().toString(), active));
    }

    @NonNull
    private Observable<DiscoverPartState<ModelEvent>> performFiltering(String filterTerm, boolean filtersActive) {
        Observable<DiscoverPartState<ModelEvent>> observable;
        // Filters on: search with the field text, even empty, showing the filtering state first.
        // Filters off with text: reset the use case and search again. Filters off and empty text:
        // default content with top events reloaded.
        if (filtersActive) {
            searchEvents.setRequestData(filterTerm, 0, 50);
            observable = searchEvents.buildUseCaseObservable()
                    .map(items -> DiscoverPartState.searchResult(asSearchResult(items), filterTerm))
                    .startWith(DiscoverPartState.<ModelEvent>filtering())
                    .onErrorResumeNext(e -> Observable.just(DiscoverPartState.error(appContext.getString(R.string.error_loading_search_result))));
        } else if (!TextUtils.isEmpty(filterTerm)) {
            searchEvents.setRequestData(filterTerm, 0, 50);
            searchEvents.reset(true);
            observable = searchEvents.buildUseCaseObservable()
                    .map(items -> DiscoverPartState.searchResult(asSearchResult(items), filterTerm))
                    .startWith(DiscoverPartState.<ModelEvent>searchStart(null, filterTerm))
                    .onErrorResumeNext(e -> Observable.just(DiscoverPartState.error(appContext.getString(R.string.error_loading_search_result))));
        } else {
            observable = loadContentDefault(true);
        }
        return observable;
    }

    @NonNull
    @Override
    protected Observable<DiscoverPartState<ModelEvent>> performLoadNextPage(String query) {
        // The page number is derived from how many items are currently in state, with a page size
        // of 50.
        searchEvents.setRequestData(query, calculatePage(currentState.size()), 50);
        return searchEvents.buildUseCaseObservable()
                .map(items -> DiscoverPartState.next(SearchingItemWrapper.wrapItems(items)));
    }

    @NonNull
    private List<SearchingItemWrapper<ModelEvent>> asSearchResult(List<ModelEvent> list) {
        // A null or empty list gives an empty result; otherwise each event is wrapped.
        return CommonUtils.isNullOrEmpty(list)
                ? Collections.emptyList()
                : SearchingItemWrapper.wrapItems(list);
    }

    public void saveToHistory(@NonNull String eventSlug) {
        // The write happens only when shouldSaveToHistory allows it; it runs asynchronously with
        // no success or error callbacks.
        if (shouldSaveToHistory()) {
            daoEvent.addEventToHistoryAsync(eventSlug, null, null);
        }
    }

    @Override
    protected String getTopSearchingMessage() {
        return appContext.getString(R.string.discover_searching_top_events);
    }

    @Override
    protected String getSearchingMessage(@NonNull String queryStr) {
        return appContext.getString(R.string.discover_searching_events_query, queryStr);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_internet_connection);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_no_events);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Ends the use case subscription, then removes the listener; settings is only set in
        // attachView, so that call must have run first.
        unsubscribeFrom(searchEvents);
        RealmObject.removeChangeListener(settings, settingsChangeListener);
    }
}
