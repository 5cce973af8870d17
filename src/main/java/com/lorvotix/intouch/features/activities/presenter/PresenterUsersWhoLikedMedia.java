/*
 * Presents the list of users who liked a piece of content, backed by a locally stored list that is
 * shown at once and refreshed from the server when the cached copy is stale. attachView reads the
 * stored list, starts listening for changes to it, decides whether to reload, and wires the search
 * field into a debounced search stream. Paging, refresh and search all reuse one use case
 * instance, so starting any request cancels the one still running. Follow and unfollow update the
 * stored flag first and roll it back if the server call fails.
 */
package com.lorvotix.intouch.features.activities.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.views.ViewWithSearchField;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetUsersWhoLikedContent;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PresenterUsersWhoLikedMedia
        extends BaseRealmContentUpdateListenerPresenter<ModelUserSimpleList, PresenterUsersWhoLikedMedia.View> {

    /**
     * Page size for every request; also the divisor for deciding whether another page exists and
     * which page number to ask for.
     */
    private static final int PAGE_LIMIT_FOR_USERS_IN_PROFILE = 50;

    /**
     * Search stream callbacks run off the main thread, so view updates from them are posted
     * through this handler.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private UseCaseGetUsersWhoLikedContent useCaseGetUsersWhoLikedContent;
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;
    private String eventUuid;
    private String resourceUuid;
    /**
     * Last debounced query (null means no filter); kept across detach so the field can be
     * restored, and sent with refresh and paging requests.
     */
    private String currentSearchQuery;
    private ModelUser myProfile;

    private Subscription searchSubscription;

    public void setUserData(String eventUuid, String resourceUuid) {
        this.eventUuid = eventUuid;
        this.resourceUuid = resourceUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Users sorted by the two flags in descending order, so your own profile and then followed
        // users come first.
        ModelUserSimpleList allUsers = daoUser.getUsersWhoLikedResource(eventUuid, resourceUuid, isFirstTimeCreated);
        RealmResults<ModelUserSimple> userList = allUsers.realmGet$users().where().findAllSorted(
                "isMyProfile", Sort.DESCENDING,
                "isSubscribe", Sort.DESCENDING);
        view.onUsersLoaded(userList);

        // After this, changes to the stored list reach onRealmObjectWasChanged.
        listenForUpdates(allUsers);

        reloadUsersListIfRequired(userList.size(), allUsers.realmGet$lastUpdateTimestamp());

        if (view.getSearchField() != null) {
            if (currentSearchQuery != null) {
                view.showSearchField(currentSearchQuery, true);
            }

            // Queries under two characters become null, and the filter keeps null, so clearing the
            // field searches again with no query. distinctUntilChanged drops repeats, and skip(1)
            // drops the first value, which RxTextView emits for the text already present when
            // subscribing. The query is stored in doOnNext before switchMap starts the search, and
            // switchMap drops any search still in flight.
            searchSubscription = RxTextView.afterTextChangeEvents(view.getSearchField())
                    .map(PresenterUsersWhoLikedMedia::textChangeEventToString)
                    .filter(query -> hasViewAttached() && shouldCareAboutSearchQuery(query))
                    .distinctUntilChanged()
                    .skip(1)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .doOnNext(query -> {
                        currentSearchQuery = query;
                        uiThreadHandler.post(() -> {
                            if (hasViewAttached()) getView().showSearchProgress(TextHelper.trim(query));
                        });
                    })
                    .switchMap(query -> searchForUsers(query)
                            .onErrorResumeNext(this::onSearchError)
                            .subscribeOn(Schedulers.io()))
                    .subscribe(ignored -> {}, error -> uiThreadHandler.post(() -> onSearchError(error)));
        }
    }

    /**
     * When the interval check says reload, an empty list gets the full progress view and a
     * non-empty one gets the inline update message. An empty list that is still fresh only
     * notifies the view.
     */
    private void reloadUsersListIfRequired(int size, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldReloadUsersInProfile(lastUpdateTimestamp)) {
            if (size == 0) {
                getView().showProgress();
            } else {
                getView().showUpdateContentProgress(appContext.getString(2131231184));
            }
            onRefreshing();
        } else if (size == 0) {
            getView().onContentWasUpdated();
        }
    }

    public void onRefreshing() {
        getUsers(0);
    }

    /**
     * Returns false when the last page came back short. For example, 100 items gives true and
     * requests page 2, while 73 gives false. An empty list also counts as a full page and loads
     * page 0.
     */
    public boolean onLoadNextPage(int currentPageSize) {
        boolean shouldLoadNextPage = shouldLoadNextPage(currentPageSize);
        if (shouldLoadNextPage) {
            getUsers(currentPageSize);
        }
        return shouldLoadNextPage;
    }

    private static boolean shouldLoadNextPage(int size) {
        return size % PAGE_LIMIT_FOR_USERS_IN_PROFILE == 0;
    }

    /**
     * The use case is created lazily, and getMyProfile is only called when no profile is cached.
     * Cancelling before setting new request data keeps an older page or search from finishing
     * after this one.
     */
    private void getUsers(int loadOffset) {
        if (useCaseGetUsersWhoLikedContent == null) {
            if (myProfile == null) {
                myProfile = getMyProfile();
            }
            useCaseGetUsersWhoLikedContent = new UseCaseGetUsersWhoLikedContent(myProfile.getUuid());
        }

        unsubscribeFrom(useCaseGetUsersWhoLikedContent);
        useCaseGetUsersWhoLikedContent.setRequestData(eventUuid, resourceUuid, currentSearchQuery,
                calculatePageNumber(loadOffset), PAGE_LIMIT_FOR_USERS_IN_PROFILE);
        useCaseGetUsersWhoLikedContent.execute(this);
    }

    /**
     * Integer division: 120 items gives page 2.
     */
    private static int calculatePageNumber(int currentListSize) {
        return currentListSize / PAGE_LIMIT_FOR_USERS_IN_PROFILE;
    }

    // Queries shorter than two characters are treated as no query.
    static String textChangeEventToString(TextViewAfterTextChangeEvent event) {
        String query = event.editable().toString();
        return query.length() < 2 ? null : query;
    }

    private static boolean shouldCareAboutSearchQuery(CharSequence query) {
        return query == null || query.length() >= 2;
    }

    /**
     * Shares the paging use case, so a search cancels any pending page load, and the query it sets
     * is what retryLastOperation repeats. Searches always start at page 0.
     */
    private Observable<List<ModelUserSimple>> searchForUsers(String query) {
        if (useCaseGetUsersWhoLikedContent == null) {
            if (myProfile == null) {
                myProfile = getMyProfile();
            }
            useCaseGetUsersWhoLikedContent = new UseCaseGetUsersWhoLikedContent(myProfile.getUuid());
        }

        unsubscribeFrom(useCaseGetUsersWhoLikedContent);
        useCaseGetUsersWhoLikedContent.setRequestData(eventUuid, resourceUuid, query, 0, PAGE_LIMIT_FOR_USERS_IN_PROFILE);

        return useCaseGetUsersWhoLikedContent.asObservable();
    }

    /**
     * The stored flag is set before the server call so the view updates at once.
     * ignoreNextContentUpdate is called before each local write, both here and in the rollback.
     */
    public void subscribeToUser(String userUuid, final String userNickName) {
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);

        if (useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }

        useCaseSubscribeToUser.setRequestData(userUuid);
        useCaseSubscribeToUser.execute(new DefaultSubscriber() {
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                ignoreNextContentUpdate();
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                if (hasViewAttached()) {
                    // A failure caused by the subscription limit gets its own message. Any other
                    // failure gets a message that includes the nickname.
                    String errorMessage = isUserSubscriptionsCountReached(e) ?
                            appContext.getString(2131231098) :
                            appContext.getString(2131231106, nickName);
                    getView().onUserSubscriptionError(errorMessage);
                }
            }
        });
    }

    public void unsubscribeFromUser(String userUuid, final String userNickName) {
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
                    getView().onUserSubscriptionError(appContext.getString(2131231106, nickName));
                }
            }
        });

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            getView().hideSearchProgress();
        }
        handleErrorDefault(e);
    }

    /**
     * Returning an empty observable ends that one search without an error, so the outer search
     * stream keeps listening to the field.
     */
    final Observable<? extends List<ModelUserSimple>> onSearchError(Throwable e) {
        uiThreadHandler.post(() -> {
            if (hasViewAttached()) {
                getView().hideSearchProgress();
            }
        });
        return rx.Observable.empty();
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);

        if (hasViewAttached()) {
            View view = getView();
            view.hideError();
            view.hideProgress();
        }
    }

    @Override
    public boolean retryLastOperation() {
        // Re-executes with whatever request data was set last: page, query or search.
        if (canBeRetried(useCaseGetUsersWhoLikedContent)) {
            unsubscribeFrom(useCaseGetUsersWhoLikedContent);
            useCaseGetUsersWhoLikedContent.execute(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onRealmObjectWasChanged(ModelUserSimpleList realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public void detachView() {
        // Stops listening to the old view's search field. currentSearchQuery is kept for the next
        // attachView.
        RxUtils.unsubscribeFrom(searchSubscription);
        searchSubscription = null;
        super.detachView();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels any paging, search, follow or unfollow calls still running.
        unsubscribeFrom(useCaseGetUsersWhoLikedContent, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }

    public interface View extends BaseLceView, ViewWithSearchField {
        void onContentWasUpdated();

        void onUserSubscriptionError(String errorMessage);

        void onUsersLoaded(RealmResults<ModelUserSimple> users);

        void showUpdateContentProgress(String message);
    }
}
