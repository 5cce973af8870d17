/*
 * Backs a screen listing the users who follow, or are followed by, either the current user or
 * another user given by uuid. setUserData must run before attachView, because searchFor defaults
 * to 0 and matches no case. attachView then shows the cached list from daoUser, watches it for
 * Realm changes and starts a network reload when the interval has passed. It also wires the view's
 * search field into a debounced query pipeline. Paging and refresh run the mode's use case in
 * pages of 50, with this presenter as the subscriber. Subscribing and unsubscribing write the new
 * status locally first and write the old status back if the request fails.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.views.ViewWithSearchField;
import com.lorvotix.intouch.features.subscriptions_subscribers.interactors.UseCaseGetMyFollowers;
import com.lorvotix.intouch.features.subscriptions_subscribers.interactors.UseCaseGetMyFollowings;
import com.lorvotix.intouch.features.subscriptions_subscribers.interactors.UseCaseGetOtherUserFollowers;
import com.lorvotix.intouch.features.subscriptions_subscribers.interactors.UseCaseGetOtherUserFollowings;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PresenterFollowingsFollowers extends
        BaseRealmContentUpdateListenerPresenter<ModelUserSimpleList, PresenterFollowingsFollowers.View> {

    /**
     * Four modes held in searchFor; most switches on it have no case for 0, so nothing happens in
     * them until setUserData runs.
     */
    private static final int SEARCH_FOR_MYSELF_FOLLOWERS = 1;
    private static final int SEARCH_FOR_MYSELF_FOLLOWINGS = 2;
    private static final int SEARCH_FOR_USER_FOLLOWERS = 3;
    private static final int SEARCH_FOR_USER_FOLLOWINGS = 4;

    /**
     * Null selects the current user's own lists; otherwise this uuid is passed to the DAO and to
     * the other-user use cases.
     */
    private String requiredUserUuid;
    private int searchFor;
    /**
     * Last debounced query, or null when the field held fewer than two characters. It is kept
     * across detach so attachView can restore the field, and the paging methods send it so that
     * later pages and refreshes stay filtered.
     */
    private String currentSearchQuery;
    private Subscription searchSubscription;
    private UseCaseGetMyFollowers useCaseGetMyFollowers;
    private UseCaseGetMyFollowings useCaseGetMyFollowings;
    private UseCaseGetOtherUserFollowers useCaseGetOtherUserFollowers;
    private UseCaseGetOtherUserFollowings useCaseGetOtherUserFollowings;
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;
    /**
     * RxJava's debounce without a scheduler emits on the computation scheduler, so every view call
     * from the search pipeline is posted to the main thread through this handler.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Call before attachView()
     */
    public void setUserData(String userUuid, int whatToSearch) {
        // For example, (null, 1) gives SEARCH_FOR_MYSELF_FOLLOWERS, and a non-null uuid with 2
        // gives SEARCH_FOR_USER_FOLLOWINGS.
        requiredUserUuid = userUuid;
        // whatToSearch == 1 selects followers, anything else followings
        if (requiredUserUuid == null) {
            searchFor = whatToSearch == 1 ? SEARCH_FOR_MYSELF_FOLLOWERS : SEARCH_FOR_MYSELF_FOLLOWINGS;
        } else {
            searchFor = whatToSearch == 1 ? SEARCH_FOR_USER_FOLLOWERS : SEARCH_FOR_USER_FOLLOWINGS;
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        ModelUserSimpleList list = null;
        // Each mode first configures the view for its list, then reads that list from the local
        // DAO.
        switch (searchFor) {
            case SEARCH_FOR_MYSELF_FOLLOWERS: {
                view.initForMyFollowers();
                list = daoUser.getMyFollowers(isFirstTimeCreated);
                break;
            }
            case SEARCH_FOR_MYSELF_FOLLOWINGS: {
                view.initForMyFollowings();
                list = daoUser.getMyFollowings(isFirstTimeCreated);
                break;
            }
            case SEARCH_FOR_USER_FOLLOWERS: {
                view.initForOtherUserFollowers();
                list = daoUser.getUserFollowers(requiredUserUuid, isFirstTimeCreated);
                break;
            }
            case SEARCH_FOR_USER_FOLLOWINGS: {
                view.initForOtherUserFollowings();
                list = daoUser.getUserFollowings(requiredUserUuid, isFirstTimeCreated);
                break;
            }
        }
        // The list is null when no mode was set or the DAO returned nothing; then nothing is
        // shown, watched or reloaded.
        if (list != null) {
            // where().findAll() turns the list's users into RealmResults that the view binds to.
            RealmResults<ModelUserSimple> results = list.realmGet$users().where().findAll();
            view.onUsersLoaded(results);

            // Listening starts before the reload is requested, so a write from the network result
            // reaches onRealmObjectWasChanged.
            listenForUpdates(list);
            // The cached user count decides between a full progress indicator (empty cache) and an
            // update banner.
            reloadUsersListIfRequired(list.realmGet$users().size(), list.realmGet$lastUpdateTimestamp());
        }

        // The search pipeline is built only when the view supplies a field.
        if (view.getSearchField() != null) {
            if (currentSearchQuery != null) {
                view.showSearchField(currentSearchQuery, true);
            }
            // Text is mapped to null below two characters, and events are dropped while detached.
            // distinctUntilChanged collapses repeats, for example "a" then "" both map to null and
            // pass once. skip(1) drops the first value, which for RxBinding's text events is the
            // text present at subscription. A 500 ms debounce waits for typing to pause, and
            // switchMap drops a running search once a newer query arrives. The subscriber ignores
            // emitted lists and only handles errors.
            searchSubscription = RxTextView.afterTextChangeEvents(view.getSearchField())
                    .map(PresenterFollowingsFollowers::textChangeEventToString)
                    .filter(query -> hasViewAttached() && shouldCareAboutSearchQuery(query))
                    .distinctUntilChanged()
                    .skip(1)
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .doOnNext(query -> {
                        // The query is stored before the request starts, so that onLoadNextPage
                        // and onRefreshing use the same filter.
                        currentSearchQuery = query;
                        uiThreadHandler.post(() -> {
                            if (hasViewAttached()) getView().showSearchProgress(TextHelper.trim(query));
                        });
                    })
                    .switchMap(query -> {
                        // Stays empty if searchFor matches no mode, so switchMap simply completes.
                        Observable<List<ModelUserSimple>> result = Observable.empty();
                        switch (searchFor) {
                            case SEARCH_FOR_MYSELF_FOLLOWERS: {
                                // onErrorResumeNext turns a failed search into an empty
                                // completion, so the outer stream survives and later queries still
                                // run; subscribeOn(io) moves the request off the computation
                                // thread.
                                result = searchMyFollowers(query).onErrorResumeNext(PresenterFollowingsFollowers.this::onSearchError)
                                        .subscribeOn(Schedulers.io());
                                break;
                            }
                            case SEARCH_FOR_MYSELF_FOLLOWINGS: {
                                result = searchMyFollowings(query).onErrorResumeNext(PresenterFollowingsFollowers.this::onSearchError)
                                        .subscribeOn(Schedulers.io());
                                break;
                            }
                            case SEARCH_FOR_USER_FOLLOWERS: {
                                result = searchOtherUserFollowers(query).onErrorResumeNext(PresenterFollowingsFollowers.this::onSearchError)
                                        .subscribeOn(Schedulers.io());
                                break;
                            }
                            case SEARCH_FOR_USER_FOLLOWINGS: {
                                result = searchOtherUserFollowings(query).onErrorResumeNext(PresenterFollowingsFollowers.this::onSearchError)
                                        .subscribeOn(Schedulers.io());
                                break;
                            }
                        }
                        return result;
                    })
                    .subscribe(result -> {
                        }, error -> uiThreadHandler.post(() -> onSearchError(error))
                    );
        }
    }

    /**
     * counterMessagesInThread is the number of cached users. When a reload is due, 0 shows full
     * progress and any other count shows the banner; when no reload is due and the cache is empty,
     * the view is told content is up to date.
     */
    private void reloadUsersListIfRequired(int counterMessagesInThread, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldReloadUsersInProfile(lastUpdateTimestamp)) {
            if (counterMessagesInThread == 0) {
                getView().showProgress();
            } else {
                getView().showUpdateContentProgress(appContext.getString(R.string.update_content_your_subscriptions));
            }
            onRefreshing();
        } else if (counterMessagesInThread == 0) {
            getView().onContentWasUpdated();
        }
    }

    /**
     * "a" becomes null and "ab" stays "ab"; length counts raw characters, so " a" passes as two.
     */
    static String textChangeEventToString(TextViewAfterTextChangeEvent onTextChangeEvent) {
        String query = onTextChangeEvent.editable().toString();
        if (query.length() < 2) {
            query = null;
        }
        return query;
    }

    /**
     * Accepts null or at least two characters, which is every value textChangeEventToString
     * returns, so the filter effectively checks only attachment.
     */
    private static boolean shouldCareAboutSearchQuery(CharSequence query) {
        return (query == null || query.length() >= 2);
    }

    /**
     * The use case is created once and reused; unsubscribeFrom cancels its previous request before
     * the new page is set. Page is currentCount / 50 with size 50, and results return to this
     * presenter's onNext/onError.
     */
    private void getMyFollowers(int currentCount) {
        if (useCaseGetMyFollowers == null) {
            useCaseGetMyFollowers = new UseCaseGetMyFollowers();
        }
        unsubscribeFrom(useCaseGetMyFollowers);
        useCaseGetMyFollowers.setRequestData(calculatePageNumber(currentCount), 50, currentSearchQuery);
        useCaseGetMyFollowers.execute(this);
    }

    private void getMyFollowings(int currentCount) {
        if (useCaseGetMyFollowings == null) {
            useCaseGetMyFollowings = new UseCaseGetMyFollowings();
        }
        unsubscribeFrom(useCaseGetMyFollowings);
        useCaseGetMyFollowings.setRequestData(calculatePageNumber(currentCount), 50, currentSearchQuery);
        useCaseGetMyFollowings.execute(this);
    }

    private void getUserFollowers(int currentCount) {
        if (useCaseGetOtherUserFollowers == null) {
            useCaseGetOtherUserFollowers = new UseCaseGetOtherUserFollowers();
        }
        unsubscribeFrom(useCaseGetOtherUserFollowers);
        useCaseGetOtherUserFollowers.setRequestData(requiredUserUuid, calculatePageNumber(currentCount), 50, currentSearchQuery);
        useCaseGetOtherUserFollowers.execute(this);
    }

    private void getUserFollowings(int currentCount) {
        if (useCaseGetOtherUserFollowings == null) {
            useCaseGetOtherUserFollowings = new UseCaseGetOtherUserFollowings();
        }
        unsubscribeFrom(useCaseGetOtherUserFollowings);
        useCaseGetOtherUserFollowings.setRequestData(requiredUserUuid, calculatePageNumber(currentCount), 50, currentSearchQuery);
        useCaseGetOtherUserFollowings.execute(this);
    }

    /**
     * Returns true only when a request was started. For example 100 loaded requests page 2, while
     * 73 returns false because the last page was short.
     */
    public boolean onLoadNextPage(int currentCount) {
        if (shouldLoadNextPage(currentCount)) {
            switch (searchFor) {
                case SEARCH_FOR_MYSELF_FOLLOWERS: {
                    getMyFollowers(currentCount);
                    break;
                }
                case SEARCH_FOR_MYSELF_FOLLOWINGS: {
                    getMyFollowings(currentCount);
                    break;
                }
                case SEARCH_FOR_USER_FOLLOWERS: {
                    getUserFollowers(currentCount);
                    break;
                }
                case SEARCH_FOR_USER_FOLLOWINGS: {
                    getUserFollowings(currentCount);
                    break;
                }
                default:
                    return false;
            }

            return true;
        }

        return false;
    }

    /**
     * A count that is a multiple of 50 means the last page was full; 0 also passes, which requests
     * page 0.
     */
    private static boolean shouldLoadNextPage(int currentCount) {
        return (currentCount % 50) == 0;
    }

    /**
     * Reloads page 0 with the current query; does nothing when no mode is set.
     */
    public void onRefreshing() {
        switch (searchFor) {
            case SEARCH_FOR_MYSELF_FOLLOWERS: {
                getMyFollowers(0);
                break;
            }
            case SEARCH_FOR_MYSELF_FOLLOWINGS: {
                getMyFollowings(0);
                break;
            }
            case SEARCH_FOR_USER_FOLLOWERS: {
                getUserFollowers(0);
                break;
            }
            case SEARCH_FOR_USER_FOLLOWINGS: {
                getUserFollowings(0);
                break;
            }
        }
    }

    /**
     * Unlike getMyFollowers, this returns the use case's observable for switchMap to subscribe to,
     * always with page 0. It shares the use case instance with paging, so this request data
     * replaces what retryLastOperation would resend.
     */
    private Observable<List<ModelUserSimple>> searchMyFollowers(String query) {
        if (useCaseGetMyFollowers == null) {
            useCaseGetMyFollowers = new UseCaseGetMyFollowers();
        }

        unsubscribeFrom(useCaseGetMyFollowers);
        useCaseGetMyFollowers.setRequestData(0, 50, query);
        return useCaseGetMyFollowers.asObservable();
    }

    private Observable<List<ModelUserSimple>> searchMyFollowings(String query) {
        if (useCaseGetMyFollowings == null) {
            useCaseGetMyFollowings = new UseCaseGetMyFollowings();
        }

        unsubscribeFrom(useCaseGetMyFollowings);
        useCaseGetMyFollowings.setRequestData(0, 50, query);
        return useCaseGetMyFollowings.asObservable();
    }

    private Observable<List<ModelUserSimple>> searchOtherUserFollowers(String query) {
        if (useCaseGetOtherUserFollowers == null) {
            useCaseGetOtherUserFollowers = new UseCaseGetOtherUserFollowers();
        }

        unsubscribeFrom(useCaseGetOtherUserFollowers);
        useCaseGetOtherUserFollowers.setRequestData(requiredUserUuid, 0, 50, query);
        return useCaseGetOtherUserFollowers.asObservable();
    }

    private Observable<List<ModelUserSimple>> searchOtherUserFollowings(String query) {
        if (useCaseGetOtherUserFollowings == null) {
            useCaseGetOtherUserFollowings = new UseCaseGetOtherUserFollowings();
        }

        unsubscribeFrom(useCaseGetOtherUserFollowings);
        useCaseGetOtherUserFollowings.setRequestData(requiredUserUuid, 0, 50, query);
        return useCaseGetOtherUserFollowings.asObservable();
    }

    /**
     * The local status is set before the request so the list updates at once;
     * ignoreNextContentUpdate is called before each such write.
     */
    public void subscribeToUser(String userUuid, String userNickName) {
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);

        if (useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }

        useCaseSubscribeToUser.setRequestData(userUuid);
        // Only failure is handled: the status is written back to false, and the message depends on
        // whether isUserSubscriptionsCountReached matches the error.
        useCaseSubscribeToUser.execute(new DefaultSubscriber() {

            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                ignoreNextContentUpdate();
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(isUserSubscriptionsCountReached(e) ?
                            appContext.getString(R.string.you_cant_subscribe) :
                            appContext.getString(R.string.unable_to_subscribe, nickName));
                }
            }
        });
    }

    /**
     * Mirror of subscribeToUser. On failure the status is written back to true, and the same
     * unable_to_subscribe text is used for the message.
     */
    public void unsubscribeFromUser(String userUuid, String userNickName) {
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);

        if (useCaseUnsubscribeFromUser == null) {
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }

        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber() {

            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                ignoreNextContentUpdate();
                daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(appContext.getString(R.string.unable_to_subscribe, nickName));
                }
            }
        });
    }

    /**
     * Error path for paged requests; hides search progress as well, since a search may have been
     * showing.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            getView().hideSearchProgress();
        }
        handleErrorDefault(e);
    }

    /**
     * The empty observable lets the inner search complete quietly. Hiding progress is posted
     * because this runs on the io thread when called from onErrorResumeNext.
     */
    final Observable<? extends List<ModelUserSimple>> onSearchError(Throwable e) {
        uiThreadHandler.post(() -> {
            if (hasViewAttached()) {
                getView().hideSearchProgress();
            }
        });
        return Observable.empty();
    }

    /**
     * Any successful page clears error and progress indicators.
     */
    @Override
    public void onNext(ResponseWrapper object) {
        super.onNext(object);
        if (hasViewAttached()) {
            View view = getView();
            view.hideError();
            view.hideProgress();
        }
    }

    /**
     * Checks the use cases in a fixed order and re-executes the first retryable one with its last
     * request data. Returns false when none can be retried.
     */
    @Override
    public boolean retryLastOperation() {
        final boolean canRetry = true;
        if (canBeRetried(useCaseGetMyFollowers)) {
            unsubscribeFrom(useCaseGetMyFollowers);
            useCaseGetMyFollowers.execute(PresenterFollowingsFollowers.this);
        } else if (canBeRetried(useCaseGetMyFollowings)) {
            unsubscribeFrom(useCaseGetMyFollowings);
            useCaseGetMyFollowings.execute(PresenterFollowingsFollowers.this);
        } else if (canBeRetried(useCaseGetOtherUserFollowers)) {
            unsubscribeFrom(useCaseGetOtherUserFollowers);
            useCaseGetOtherUserFollowers.execute(PresenterFollowingsFollowers.this);
        } else if (canBeRetried(useCaseGetOtherUserFollowings)) {
            unsubscribeFrom(useCaseGetOtherUserFollowings);
            useCaseGetOtherUserFollowings.execute(PresenterFollowingsFollowers.this);
        } else return false;
        return canRetry;
    }

    /**
     * The text subscription is released before base detach so no search reaches a detached view;
     * attachView builds a new one.
     */
    @Override
    public void detachView() {
        RxUtils.unsubscribeFrom(searchSubscription);
        searchSubscription = null;

        super.detachView();
    }

    /**
     * Cancels every use case this presenter may have created, including the subscribe and
     * unsubscribe requests.
     */
    @Override
    public void destroy() {
        super.destroy();

        unsubscribeFrom(useCaseGetMyFollowers, useCaseGetMyFollowings, useCaseGetOtherUserFollowers,
                        useCaseGetOtherUserFollowings, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }

    /**
     * Integer division; for example 120 gives page 2.
     */
    private static int calculatePageNumber(int currentCount) {
        return currentCount / 50;
    }

    /**
     * Any change to the watched list makes the view refresh its content.
     */
    @Override
    protected void onRealmObjectWasChanged(ModelUserSimpleList realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    /**
     * Contract the screen implements: load-content-error states and a search field, plus one init
     * call per mode.
     */
    public interface View extends BaseLceView, ViewWithSearchField {

        void onUsersLoaded(RealmResults<ModelUserSimple> messages);

        void showUpdateContentProgress(String message);

        void onContentWasUpdated();

        void onUserSubscriptionError(String message);

        void initForMyFollowers();

        void initForMyFollowings();

        void initForOtherUserFollowers();

        void initForOtherUserFollowings();
    }
}
