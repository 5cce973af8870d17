/*
 * Presents the list of users who can be invited to one event, with search, paging and invite
 * actions for an attached view. On attach it shows the list cached for the event and listens for
 * its changes. It reloads from the network when the list is empty, filtered or stale. Typing in
 * the search field feeds a debounced search whose results refresh the cached list. Invites mark
 * users as invited locally first and roll that mark back if the request fails. Fetch results and
 * errors arrive through this presenter's own onNext and onError.
 */
package com.lorvotix.intouch.features.invitations.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUsersInvitedToEventList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.features.invitations.interactors.UseCaseGetUsersToInvite;
import com.lorvotix.intouch.features.invitations.interactors.UseCaseInviteAllUsers;
import com.lorvotix.intouch.features.invitations.interactors.UseCaseInviteUser;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.ObjectChangeSet;
import io.realm.RealmList;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class PresenterViewInviteFriends
    extends BaseRealmContentUpdateListenerPresenter<ModelUsersInvitedToEventList, PresenterViewInviteFriends.View> {

    /**
     * Must be set through setEventUuid before attachView; every local write and request is scoped
     * to it.
     */
    private String eventUuid;
    private Subscription searchSubscription;
    /**
     * Null means no filter. It outlives detachView, so a reattached view gets the search field and
     * the query back.
     */
    private String currentSearchQuery;

    /**
     * One instance serves paging, refresh, retry and search; each of these unsubscribes the
     * previous request first, so only one fetch is live at a time.
     */
    private final UseCaseGetUsersToInvite useCaseGetUsersToInvite = new UseCaseGetUsersToInvite();
    private UseCaseInviteUser useCaseInviteUser;
    private UseCaseInviteAllUsers useCaseInviteAllUsers;

    /**
     * Posts view updates from the debounced search stream, which RxJava 1 runs off the main thread
     * by default.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public void attachView(View view) {
        eventUuid = Precondition.checkNotNull(eventUuid, "Must set event uuid before attachView(...) call");
        super.attachView(view);
        // Without a search field nothing is loaded or watched at all.
        if (view.getSearchField() != null) {
            boolean hasQuery = currentSearchQuery != null;
            if (hasQuery) {
                view.showSearchField(currentSearchQuery, true);
            }

            ModelUsersInvitedToEventList invitedUsers = daoUser.getUsersToInviteToEvent(eventUuid);
            view.onFriendsLoaded(invitedUsers.realmGet$users());
            listenForUpdates(invitedUsers);

            // A restored query skips the automatic load, so the cached filtered list stays as it
            // is.
            if (!hasQuery) loadUsersListIfRequired(invitedUsers);

            // Text under two characters maps to null, which the filter lets through and
            // distinctUntilChanged collapses, so clearing the field gives one unfiltered search.
            // switchMap drops the pending search when a newer query arrives, and onErrorResumeNext
            // turns a failed search into an empty stream so later typing still searches.
            searchSubscription = RxTextView.afterTextChangeEvents(view.getSearchField())
                    .map(PresenterViewInviteFriends::textChangeEventToString)
                    .filter(query -> hasViewAttached() && shouldCareAboutSearchQuery(query))
                    .distinctUntilChanged()
                    .skip(1) // 1st search call is init with initial value of field
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .doOnNext(query -> {
                        // Stored before the request so that later paging through loadUsersList
                        // reuses the same filter.
                        currentSearchQuery = query;
                        uiThreadHandler.post(() -> {
                            if (!hasViewAttached()) return;
                            if (!TextUtils.isEmpty(query)) {
                                getView().showUpdateContentProgress(appContext.getString(2131231215, query));
                            } else {
                                getView().showUpdateContentProgress(appContext.getString(2131231213));
                            }
                        });
                    })
                    .switchMap(query -> searchUsers(query, 0)
                            .onErrorResumeNext(e -> onSearchError(e)))
                    .subscribe(response -> {
                        if (hasViewAttached()) {
                            getView().onContentWasUpdated();
                        }
                    }, this::onSearchError);
        }
    }

    private void loadUsersListIfRequired(ModelUsersInvitedToEventList invitedUsers) {
        // An empty cache gets the full-screen progress and a normal load. A non-empty one stays
        // visible while a forced refresh runs, if it was built for a query or
        // UpdateIntervalChecker finds it stale.
        if (invitedUsers.realmGet$users().isEmpty()) {
            getView().showProgress();
            loadUsersList(0, false);
        } else {
            if (!TextUtils.isEmpty(invitedUsers.realmGet$query()) ||
                    UpdateIntervalChecker.shouldUpdateUsersInvitedToEvent(invitedUsers.realmGet$lastUpdateTimestamp())) {
                getView().showUpdateContentProgress(appContext.getString(2131231213));
                loadUsersList(0, true);
            }
        }
    }

    private void loadUsersList(int currentItemsCount, boolean forceDropCacheAndRefreshContent) {
        unsubscribeFrom(useCaseGetUsersToInvite);
        // Page index is the item count divided by the page size of 50; for example 100 items
        // already shown asks for page 2.
        useCaseGetUsersToInvite.setRequestData(eventUuid, currentSearchQuery,
                currentItemsCount / 50,
                50,
                forceDropCacheAndRefreshContent);
        useCaseGetUsersToInvite.execute(this);
    }

    public boolean onLoadNextPage(int currentItemsCount) {
        if (shouldLoadNextPage(currentItemsCount)) {
            loadUsersList(currentItemsCount, false);
            return true;
        }
        return false;
    }

    /**
     * True only when the count is a whole number of pages: 0, 50 or 100 load, 120 does not,
     * because a short last page means the end was reached.
     */
    private static boolean shouldLoadNextPage(int currentItemsCount) {
        return currentItemsCount % 50 == 0;
    }

    static String textChangeEventToString(TextViewAfterTextChangeEvent event) {
        String query = event.editable().toString();
        return (query.length() < 2) ? null : query;
    }

    /**
     * Null passes so that the cleared-field case still reaches the search.
     */
    private static boolean shouldCareAboutSearchQuery(CharSequence query) {
        return query == null || query.length() >= 2;
    }

    public void refreshUsersList() {
        loadUsersList(0, true);
    }

    /**
     * Unlike loadUsersList, this returns the use case's observable instead of executing it with
     * this presenter, so results go into the switchMap chain. It never forces a cache drop.
     */
    private Observable<Void> searchUsers(String searchQuery, int currentItemsCount) {
        unsubscribeFrom(useCaseGetUsersToInvite);
        useCaseGetUsersToInvite.setRequestData(eventUuid, searchQuery,
                currentItemsCount / 50,
                50,
                false);
        return useCaseGetUsersToInvite.asObservable();
    }

    public void inviteUser(String userUuid, String userName) {
        // Called both before the optimistic local write and again before its rollback in onError.
        ignoreNextContentUpdate();
        daoUser.inviteUserToEventAsync(eventUuid, userUuid, true, null, null);

        if (useCaseInviteUser == null) {
            useCaseInviteUser = new UseCaseInviteUser();
        }

        useCaseInviteUser.setRequestData(eventUuid, userUuid);
        useCaseInviteUser.execute(new DefaultSubscriber() {
            // User id and name are copied into the subscriber, so the rollback and the error
            // message refer to this call even after a later invite resets the request data.
            private final String uid = userUuid;
            private final String uName = userName;

            @Override
            public void onError(Throwable e) {
                ignoreNextContentUpdate();
                if (hasViewAttached()) {
                    getView().onInviteFriendsError(appContext.getString(2131231108, uName));
                }
                daoUser.inviteUserToEventAsync(eventUuid, uid, false, null, null);
            }
        });
    }

    /**
     * Marks all users invited locally before the request and reverts the mark on failure. It
     * shares useCaseInviteAllUsers with the city variant, passing null instead of a city id.
     */
    public void inviteAllUsers() {
        daoUser.inviteAllUsersToEventAsync(eventUuid, true, null, null);
        if (hasViewAttached()) {
            getView().showProgress();
        }

        if (useCaseInviteAllUsers == null) {
            useCaseInviteAllUsers = new UseCaseInviteAllUsers();
        }

        useCaseInviteAllUsers.setRequestData(eventUuid, null);
        useCaseInviteAllUsers.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onNext(ResponseWrapper responseWrapper) {
                if (hasViewAttached()) {
                    getView().onAllFriendsInvited();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (hasViewAttached()) {
                    getView().onInviteFriendsError(appContext.getString(2131231107));
                }
                daoUser.inviteAllUsersToEventAsync(eventUuid, false, null, null);
            }
        });
    }

    public void inviteAllUsersFromEventCity() {
        final ModelEvent event = daoEvent.getEvent(eventUuid);
        // Returns without any feedback when the event is not in local storage or has no city id
        // (0).
        if (event == null || event.getGeoNameId() == 0L) {
            return;
        }

        daoUser.inviteAllUsersFromCityToEventAsync(eventUuid, event.getGeoNameId(), true, null, null);
        if (hasViewAttached()) {
            getView().showProgress();
        }

        if (useCaseInviteAllUsers == null) {
            useCaseInviteAllUsers = new UseCaseInviteAllUsers();
        }
        useCaseInviteAllUsers.setRequestData(eventUuid, event.getGeoNameId());
        useCaseInviteAllUsers.execute(new DefaultSubscriber<ResponseWrapper>() {
            // Captured so that onNext and the rollback use the id this request was made with.
            private final Long geoNameId = event.getGeoNameId();

            @Override
            public void onNext(ResponseWrapper responseWrapper) {
                if (hasViewAttached()) {
                    if (geoNameId == null) {
                        getView().onAllFriendsInvited();
                    } else {
                        getView().onAllFriendsFromCityInvited();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (hasViewAttached()) {
                    getView().onInviteFriendsError(appContext.getString(2131231107));
                }
                daoUser.inviteAllUsersFromCityToEventAsync(eventUuid, geoNameId, false, null, null);
            }
        });
    }

    /**
     * Hides progress for every error, but shows a message only for the listed cases, checked in
     * order. A blocked-profile error skips all of them. On connection trouble it also starts
     * watching the network; any other error just hides progress.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            final View view = getView();
            view.hideProgress();

            if (!checkIfIMyProfileBlocked(e)) {
                if (checkIfApplicationIsNotSupportedAnymore(e)) {
                    view.unsupportedAppVersion();
                } else if (checkNeedReAuthorize(e)) {
                    view.onTokenExpired();
                } else if (e instanceof BaseException){
                    view.showError(getCommonErrorString(e));
                } else if (isInternetConnectionTroubles(e)) {
                    view.showError(getInternetConnectionErrorString());
                    observeForNetworkConnection(appContext);
                }
            }
        }
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(2131231137);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(2131231136);
    }

    /**
     * Posts to the main thread because it is also called from the search stream. Returning an
     * empty observable lets it serve as the onErrorResumeNext fallback.
     */
    final Observable<Void> onSearchError(Throwable e) {
        uiThreadHandler.post(() -> {
            if (hasViewAttached()) {
                final View view = getView();
                view.onSearchError(e);
            }
        });
        return Observable.empty();
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            final View view = getView();
            view.hideProgress();
            view.hideError();

            // Only operation code 29 notifies the view of new content; other responses just hide
            // progress and error.
            switch (responseWrapper.operationCode) {
                case 29: {
                    view.onContentWasUpdated();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public void detachView() {
        // Stops listening to the search field before the base detach. Running use cases are
        // cancelled only in destroy.
        RxUtils.unsubscribeFrom(searchSubscription);
        searchSubscription = null;
        super.detachView();
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseGetUsersToInvite, useCaseInviteUser, useCaseInviteAllUsers);
    }

    @Override
    public boolean retryLastOperation() {
        // Re-executes with the request data left by the last paging, refresh or search call, now
        // delivering to this presenter.
        if (canBeRetried(useCaseGetUsersToInvite)) {
            unsubscribeFrom(useCaseGetUsersToInvite);
            useCaseGetUsersToInvite.execute(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onRealmObjectWasChanged(ModelUsersInvitedToEventList realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    public interface View extends BaseLceView {
        void onFriendsLoaded(RealmList<ModelUserInvitedToEvent> users);
        void onAllFriendsInvited();
        void onAllFriendsFromCityInvited();
        void onInviteFriendsError(String errorMessage);
        void onSearchError(Throwable e);
        void showUpdateContentProgress(String message);
        void onContentWasUpdated();
        /**
         * May return null, which makes attachView skip loading and searching entirely.
         */
        EditText getSearchField();
        void showSearchField(String initialText, boolean animate);
    }
}
