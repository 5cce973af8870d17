/*
 * Drives a user-search screen: search, next-page and activation events from the base class are
 * merged, each partial result is folded into the view state by reduce, and every resulting state
 * is rendered on the Android main thread while a view is attached. With an empty query it shows
 * the search history and top users from Realm, and fetches top users from the network when the
 * cached list is missing or stale. With a query it runs a paged search of 50 users per page.
 * Subscribe and unsubscribe change the local store and the displayed items first, then send the
 * request and roll both back if it fails.
 */
package com.lorvotix.intouch.features.discover.presenter;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.features.discover.DiscoverBaseView;
import com.lorvotix.intouch.features.discover.DiscoverViewState;
import com.lorvotix.intouch.features.discover.interactors.UseCaseDiscoverSearchUsers;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PresenterDiscoverSearchUsers extends BaseDiscoverSearchPresenter<ModelUserSimple, PresenterDiscoverSearchUsers.View> {

    /**
     * One instance serves searches, top-user loads and next-page loads; each caller overwrites its
     * request data with setRequestData just before buildUseCaseObservable, so the most recent
     * setRequestData decides what the request fetches.
     */
    private final UseCaseDiscoverSearchUsers searchUsers = new UseCaseDiscoverSearchUsers();
    /**
     * Created lazily on the first subscribe or unsubscribe, so it and the field below can still be
     * null when destroy releases them.
     */
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // The filter drops events that arrive after the view has detached. scan starts from the
        // currentState held at attach time, passes each reduce result on as the next prevState,
        // and emits its seed first, so the view redraws its current state as soon as it attaches.
        mainContentObservable = Observable.merge(
                searchObservable(),
                nextPageObservable(),
                activationObservable()
        )
                .filter(_n -> hasViewAttached())
                .scan(currentState, this::reduce)
                .observeOn(AndroidSchedulers.mainThread());

        searchSubscription.add(
                mainContentObservable.subscribe(
                        state -> {
                            // Checked again because observeOn moves delivery to the main thread,
                            // and the view can detach between the filter and the render.
                            if (hasViewAttached()) {
                                getView().render(state);
                            }
                        },
                        ex -> ex.printStackTrace()
                )
        );
    }

    /**
     * Maps part-state codes to state transitions: 1 appends history, 2 appends popular users or
     * only a header while in progress, 3 appends both, 4 shows search progress when data is null
     * and results otherwise, and 5 appends a page. Any other code yields an empty state built from
     * currentState rather than from prevState.
     */
    final DiscoverViewState<SearchingItemWrapper<ModelUserSimple>> reduce(
            DiscoverViewState<SearchingItemWrapper<ModelUserSimple>> prevState,
            DiscoverPartState<ModelUserSimple> partState) {
        DiscoverViewState<SearchingItemWrapper<ModelUserSimple>> nextState;
        switch (partState.state) {
            case 1:
                nextState = prevState.appendHistory(partState.data, partState.headersCount);
                break;
            case 2:
                if (partState.inProgress) {
                    nextState = prevState.appendHeader(searchHeader(null));
                } else {
                    nextState = prevState.appendPopular(partState.data, partState.headersCount);
                }
                break;
            case 3:
                nextState = prevState.appendHistoryAndPopular(partState.data, partState.headersCount);
                break;
            case 4:
                if (partState.data == null) {
                    nextState = prevState.stateSearchProgress(searchHeader(partState.query));
                } else {
                    nextState = prevState.stateSearch(partState.data);
                }
                break;
            case 5:
                nextState = prevState.stateNextPage(partState.data);
                break;
            default:
                nextState = currentState.empty();
        }

        return nextState;
    }

    @Override
    protected Observable<DiscoverPartState<ModelUserSimple>> performSearch(String query) {
        // TextUtils.isEmpty also treats null as empty, so a null query shows the default content.
        // lastQuery is updated only when a part state is emitted, not when the search starts.
        return TextUtils.isEmpty(query)
                ? loadContentDefault(false).doOnNext(_n -> {
            lastQuery = query;
        })
                : performSearchWithQuery(query)
                .doOnNext(_n -> {
                    lastQuery = query;
                });
    }

    /**
     * With reloadExplicit true the cached top users are ignored and the popular section is fetched
     * again with reset; otherwise fresh cached lists are used without a network call.
     */
    private Observable<DiscoverPartState<ModelUserSimple>> loadContentDefault(boolean reloadExplicit) {
        return Observable.fromCallable(() -> {
            try (Realm realm = daoUser.rawRealm()) {
                // list type 10 holds the search history, 11 the top users
                ModelUserSimpleList historyWrapper = realm
                        .where(ModelUserSimpleList.class)
                        .equalTo("type", 10)
                        .findFirst();

                ModelUserSimpleList topUsersWrapper = realm
                        .where(ModelUserSimpleList.class)
                        .equalTo("type", 11)
                        .findFirst();

                // copyFromRealm gives unmanaged copies, so the lists can still be read in
                // switchMap after the try-with-resources has closed the Realm instance.
                if (historyWrapper != null) {
                    historyWrapper = realm.copyFromRealm(historyWrapper);
                }

                if (topUsersWrapper != null) {
                    topUsersWrapper = realm.copyFromRealm(topUsersWrapper);
                }
                return new ModelUserSimpleList[]{historyWrapper, topUsersWrapper};
            }
        }).switchMap((ModelUserSimpleList[] cachedLists) -> {
            ModelUserSimpleList historyWrapper = cachedLists[0];
            // headersCount counts the sections that will get a header (0 to 2). Example: a history
            // of 3 users and a fresh top list of 5 give headersCount 2 and a list of capacity
            // 3+5+2=10: history header, 3 users, popular header, 5 users.
            int headersCount = 0;
            int historySize = 0;
            if (historyWrapper != null && !CommonUtils.isNullOrEmpty(historyWrapper.getUsers())) {
                historySize += historyWrapper.getUsers().size();
                headersCount++;
            }
            // On an explicit reload only the history header has been counted when headersCount is
            // passed on.
            if (reloadExplicit) {
                return fetchHistoryWithTop(headersCount, true);
            }

            int topSize = 0;
            ModelUserSimpleList topUsersWrapper = cachedLists[1];
            if (topUsersWrapper != null && !CommonUtils.isNullOrEmpty(topUsersWrapper.getUsers())) {
                topSize += topUsersWrapper.getUsers().size();
                headersCount++;
            }

            // A top list that exists and is not due for update is used even if it holds no users;
            // in that case topSize stays 0 and no popular section is added. A missing or stale
            // list goes to the network.
            if (topUsersWrapper != null
                    && !UpdateIntervalChecker.shouldUpdateTopUsers(topUsersWrapper.getLastUpdateTimestamp())) { //it means can use cached values
                List<SearchingItemWrapper<ModelUserSimple>> result = new ArrayList<>(historySize + topSize + headersCount);
                if (historySize > 0) {
                    result.add(SearchingItemWrapper.historyHeader());
                    result.addAll(SearchingItemWrapper.wrapItems(historyWrapper.getUsers()));
                }

                if (topSize > 0) {
                    result.add(SearchingItemWrapper.popularHeader());
                    result.addAll(SearchingItemWrapper.wrapItems(topUsersWrapper.getUsers()));
                }
                return Observable.just(DiscoverPartState.historyAndTop(result, headersCount, false));
            }
            return fetchHistoryWithTop(headersCount, false);

        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * History is read again from Realm and merged with the network load of top users. The popular
     * stream emits popularStart before its result, and merge fixes no order between the history
     * and popular emissions.
     */
    private Observable<DiscoverPartState<ModelUserSimple>> fetchHistoryWithTop(int headersCount, boolean resetPopular) {
        return Observable.merge(
                loadHistoryObservable()
                        .map(DiscoverPartState::history),
                loadCurrentTopObservable(resetPopular)
                        .map(topList -> DiscoverPartState.popularResult(topList, headersCount))
                        .startWith(DiscoverPartState.popularStart(headersCount))
        )
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns either an empty list with no header, or a history header followed by the wrapped
     * users, so a missing history adds nothing to the view.
     */
    private Observable<List<SearchingItemWrapper<ModelUserSimple>>> loadHistoryObservable() {
        return Observable.fromCallable(() -> {
            try (Realm realm = daoUser.rawRealm()) {
                List<SearchingItemWrapper<ModelUserSimple>> result;
                ModelUserSimpleList historyWrapper = realm
                        .where(ModelUserSimpleList.class)
                        .equalTo(
                                "type",
                                10)
                        .findFirst();

                if (historyWrapper != null && !CommonUtils.isNullOrEmpty(historyWrapper.getUsers())) {
                    historyWrapper = realm.copyFromRealm(historyWrapper);
                    result = new ArrayList<>(historyWrapper.getUsers().size() + 1);
                    result.add(SearchingItemWrapper.historyHeader());
                    result.addAll(SearchingItemWrapper.wrapItems(historyWrapper.getUsers()));
                } else {
                    result = Collections.emptyList();
                }
                return result;
            }
        });
    }

    private Observable<DiscoverPartState<ModelUserSimple>> performSearchWithQuery(String query) {
        // An unchanged query re-emits a copy of the data already shown, with no network call; the
        // copy keeps the emitted list apart from later changes to currentState.data.
        if (!isQueryChanged(query)) {
            return Observable.just(DiscoverPartState.searchResult(new ArrayList<>(currentState.data), query));
        }
        // A new query always starts at page 0 with 50 results.
        searchUsers.setRequestData(query, 0, 50);
        return searchUsers
                .buildUseCaseObservable()
                .map(list -> DiscoverPartState.searchResult(asSearchResult(list), query))
                .startWith(DiscoverPartState.searchStart(null, query))
                .onErrorResumeNext(err -> Observable.just(DiscoverPartState.error(appContext.getString(2131231159))));
    }

    private Observable<List<SearchingItemWrapper<ModelUserSimple>>> loadCurrentTopObservable(boolean resetPopular) {
        // An empty query here requests the top users; when resetPopular is true, reset(true) is
        // called before the observable is built.
        searchUsers.setRequestData("", 0, 50);
        if (resetPopular) {
            searchUsers.reset(true);
        }

        return searchUsers
                .buildUseCaseObservable()
                .map(topList -> {
                    List<SearchingItemWrapper<ModelUserSimple>> result;
                    if (!topList.isEmpty()) {
                        result = new ArrayList<>(topList.size() + 1);
                        result.add(SearchingItemWrapper.popularHeader());
                        result.addAll(SearchingItemWrapper.wrapItems(topList));
                    } else {
                        result = Collections.emptyList();
                    }
                    return result;
                })
                .onErrorResumeNext(err -> Observable.just(Collections.singletonList(error(err))));
    }

    @Override
    protected Observable<DiscoverPartState<ModelUserSimple>> performLoadNextPage(String query) {
        // The page number is derived from the size of the current list, so each call continues
        // after the items already shown. Errors here are not converted and reach the stream's
        // subscriber.
        searchUsers.setRequestData(query, calculatePage(currentState.size()), 50);

        return searchUsers
                .buildUseCaseObservable()
                .map(list -> DiscoverPartState.next(SearchingItemWrapper.wrapItems(list)));
    }

    private List<SearchingItemWrapper<ModelUserSimple>> asSearchResult(Collection<ModelUserSimple> responses) {
        // A null or empty response gives an empty result list rather than null.
        return CommonUtils.isNullOrEmpty(responses) ? Collections.emptyList() : SearchingItemWrapper.wrapItems(responses);
    }

    @Override
    protected String getTopSearchingMessage() {
        return appContext.getString(2131231037);
    }

    @Override
    protected String getSearchingMessage(String query) {
        return appContext.getString(2131231035, query);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(2131231117);
    }

    @Override
    protected String getCommonErrorString(Throwable err) {
        return appContext.getString(2131231116);
    }

    public void saveToHistory(String userUuid) {
        // Writes asynchronously without callbacks, so a failed write is not reported here.
        if (shouldSaveToHistory()) {
            daoUser.addUserToHistoryAsync(userUuid, null, null);
        }
    }

    /**
     * Optimistic subscribe: the store, the displayed item and its row are updated before the
     * request is sent. Only onError is overridden, so success needs no further work.
     */
    public void subscribeToUser(String userUuid, String userNickName) {
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);

        if (useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }
        updateWrappedUserSubscriptionStatus(userUuid, true);

        if (hasViewAttached()) {
            getView().updateUser(userUuid);
        }

        useCaseSubscribeToUser.setRequestData(userUuid);
        useCaseSubscribeToUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            // The values are captured so the error callback can revert and report for this user
            // even if the method is called again for another one.
            final String uuid = userUuid;
            final String nickName = userNickName;

            @Override
            public void onError(Throwable throwable) {
                // The store is reverted even when no view is attached, but the displayed item is
                // reverted only while one is.
                daoUser.setUserSubscriptionStatusAsync(uuid, false, null, null);
                if (hasViewAttached()) {
                    // Reaching the subscription limit gets its own message; any other failure gets
                    // a message that includes the nickname.
                    getView().onUserSubscriptionError(isUserSubscriptionsCountReached(throwable)
                            ? appContext.getString(2131231098)
                            : appContext.getString(2131231025, nickName));
                    updateWrappedUserSubscriptionStatus(uuid, false);
                    getView().updateUser(uuid);
                }
            }
        });
    }

    /**
     * Mirrors subscribeToUser with the statuses swapped: local state is set to unsubscribed first,
     * and onError restores subscribed.
     */
    public void unsubscribeFromUser(String userUuid, String userNickName) {
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
        updateWrappedUserSubscriptionStatus(userUuid, false);
        if (hasViewAttached()) {
            getView().updateUser(userUuid);
        }

        if (useCaseUnsubscribeFromUser == null) {
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }

        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber() {
            final String uuid = userUuid;
            final String nickName = userNickName;

            @Override
            public void onError(Throwable throwable) {
                daoUser.setUserSubscriptionStatusAsync(uuid, true, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(appContext.getString(2131231026, nickName));
                    updateWrappedUserSubscriptionStatus(uuid, true);
                    getView().updateUser(uuid);
                }
            }
        });
    }

    /**
     * Mutates the items of currentState.data in place, so the next render or updateUser shows the
     * new status without building a new state. Every item with a matching uuid is updated, items
     * with a null item are skipped, and Objects.equals also handles a null uuid.
     */
    private void updateWrappedUserSubscriptionStatus(final String uuid, final boolean newStatus) {
        for (SearchingItemWrapper<ModelUserSimple> wrapped : currentState.data) {
            if (wrapped.item != null && Objects.equals(wrapped.item.getUuid(), uuid)) {
                wrapped.item.setSubscribe(newStatus);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Runs the default error handling after the base class has handled the error.
        handleErrorDefault(e);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the shared search use case and the lazily created subscription use cases.
        unsubscribeFrom(searchUsers, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }

    /**
     * The view receives whole states through render, single-row refreshes through updateUser, and
     * subscription error messages.
     */
    public interface View extends DiscoverBaseView {

        void render(DiscoverViewState<SearchingItemWrapper<ModelUserSimple>> viewState);

        void updateUser(String uuid);

        void onUserSubscriptionError(String errorMessage);
    }
}
