/*
 * Loads another user's profile and the events that user is going to, and pushes view states to an
 * attached LCE view. attachView needs setUserUuid to have been called first, then starts
 * retrieveUserInfo. That reads the local database once: a cached user is rendered right away and
 * may be refreshed from the network in the background, while a missing user is fetched from the
 * network and then read back from the database. Once a profile is known, the cached events are
 * rendered and then reloaded or paged in pages of 50. Profile and first-page event subscriptions
 * share one CompositeSubscription, which destroy clears.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.models.mapper.event.EventMappingResult;
import com.lorvotix.intouch.common.models.realm.ModelOtherUserEvents;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetEventsUserGoingTo;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetUserProfile;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PresenterShowUserProfileView
        extends BaseRealmContentUpdateListenerPresenter<ModelUser, PresenterShowUserProfileView.View> {

    /**
     * Holds the profile subscriptions and the first-page event subscriptions. destroy clears it;
     * the background profile refresh and onLoadNextPage requests are not added to it.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    private UseCaseGetUserProfile useCaseGetUserProfile;
    private UseCaseGetEventsUserGoingTo useCaseGetEventsOtherUserGoingTo;

    /**
     * Read by every request, so it must be set before attachView; changing it later only affects
     * requests started after the change.
     */
    private String userUuid;

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Rejects a missing uuid with the given message, so setUserUuid must be called first.
        userUuid = Precondition.checkNotNull(
                userUuid,
                "Must set User Uuid before attachView(...) call");

        retrieveUserInfo();
    }

    private void retrieveUserInfo() {
        // The async query first emits an unloaded result, so filter(isLoaded) plus take(1) acts on
        // exactly one loaded snapshot. Later database changes reach the view through
        // listenForUpdates, not through this chain.
        Observable<ProfileViewState> obs = daoUser.getUserAsync(userUuid)
                .asObservable()
                .filter(result -> result.isLoaded())
                .take(1)
                .flatMap(dbResult -> {
                    // The database path is chosen only when a wrapper row exists and it holds a
                    // user; an empty result or a wrapper without a user goes to the network.
                    return !dbResult.isEmpty() && dbResult.first().realmGet$user() != null ?
                            getProfileFromDbObservable(dbResult) :
                            getProfileFromNetworkObservable();
                })
                .startWith(ProfileViewState.loading());

        // Only states that carry a profile start the events step; the loading state from startWith
        // has no effect here.
        subscription.add(obs.subscribe(
                viewState -> {
                    if (viewState.profile != null) {
                        getEventsList(viewState.profile);
                    }
                },
                throwable -> {
                    handleError(throwable);
                }));
    }

    private Observable<ProfileViewState> getProfileFromDbObservable(RealmResults<ModelUserWrapper> dbResult) {
        // Registers the live object so that later writes to it re-render through
        // onRealmObjectWasChanged.
        listenForUpdates(dbResult.first().realmGet$user());

        if (UpdateIntervalChecker.shouldReloadUserProfile(
                dbResult.first().realmGet$lastUpdateTimestamp())) {
            // A fire-and-forget refresh: its result and any error are discarded, and it is not
            // tracked by the composite subscription.
            getProfileInternal();
        }

        // The view gets a detached copy, not the live database object, and no events list yet.
        return Observable.just(ProfileViewState.data(
                daoUser.detachedCopy(dbResult.first().realmGet$user()),
                null));
    }

    @SuppressWarnings("ConstantConditions")
    private Observable<ProfileViewState> getProfileFromNetworkObservable() {
        return getUserProfileFromNetwork()
                .flatMap(user -> {
                    // The user returned by the network is not used; the chain waits for a loaded,
                    // non-empty database result and emits the stored user instead.
                    return daoUser.getUserAsync(userUuid)
                            .asObservable()
                            .filter(result -> result.isLoaded() && !result.isEmpty())
                            .take(1)
                            .map(newResult -> newResult.first().realmGet$user())
                            .doOnNext(updatedUser -> listenForUpdates(updatedUser));
                })
                .map(user -> ProfileViewState.data(user, null));
    }

    private void getProfileInternal() {
        getUserProfileFromNetwork()
                .subscribe(userInfo -> {
                }, ignored -> {});
    }

    /**
     * The use case is created lazily and reused; the request data is reset before each observable
     * is built.
     */
    private Observable<ModelUser> getUserProfileFromNetwork() {
        if (useCaseGetUserProfile == null) {
            useCaseGetUserProfile = new UseCaseGetUserProfile();
        }
        useCaseGetUserProfile.setRequestData(userUuid);
        return useCaseGetUserProfile.buildUseCaseObservable();
    }

    private void getEventsList(ModelUser profile) {
        if (hasViewAttached()) {
            // The cached events are rendered before any refresh so that the list appears
            // immediately.
            ModelOtherUserEvents otherUserEvents = daoEvent.getEventsUserGoingTo(userUuid);

            getView().render(ProfileViewState.data(profile, otherUserEvents.realmGet$events()));

            if (UpdateIntervalChecker.shouldUpdateOtherUserEvents(
                    otherUserEvents.realmGet$lastUpdateTimestamp())) {
                // Stale data reloads the first page; otherwise an empty cached list still tells
                // the view that loading is finished.
                loadEvents(0);
            } else if (otherUserEvents.realmGet$events().isEmpty()) {
                getView().onEventsContentUpdated();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void loadEvents(int currentCount) {
        if (hasViewAttached() && currentCount == 0) {
            // Progress is shown only for a first-page load.
            getView().showEventsLoadingProgress();
        }
        if (useCaseGetEventsOtherUserGoingTo == null) {
            useCaseGetEventsOtherUserGoingTo = new UseCaseGetEventsUserGoingTo();
        }
        // Always requests page 0 with 50 items, whatever currentCount is.
        useCaseGetEventsOtherUserGoingTo.setRequestData(
                userUuid,
                0,
                50);
        subscription.add(useCaseGetEventsOtherUserGoingTo
                .buildUseCaseObservable()
                .subscribe(result -> {
                    if (hasViewAttached()) {
                        getView().onEventsContentUpdated();
                    }
                }, throwable -> {
                    L.eDebug(throwable);
                    if (hasViewAttached()) {
                        getView().onEventsContentUpdated();
                    }
                }));
    }

    /**
     * Example: currentCount 51 checks 50, which passes, and requests page 51/50 = 1. currentCount
     * 50 checks 49 and starts nothing. Returns whether a request was started.
     */
    public boolean onLoadNextPage(int currentCount) {
        boolean isNextPageLoadingStarted = false;
        if (shouldLoadNextPage(currentCount - 1)) {
            if (useCaseGetEventsOtherUserGoingTo == null) {
                useCaseGetEventsOtherUserGoingTo = new UseCaseGetEventsUserGoingTo();
            }
            useCaseGetEventsOtherUserGoingTo.setRequestData(userUuid,
                    currentCount / 50,
                    50);
            useCaseGetEventsOtherUserGoingTo.execute(new DefaultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    // A failed page load shows no error; the view is only told that loading has finished.
                    if (hasViewAttached()) {
                        getView().onEventsContentUpdated();
                    }
                }

                @Override
                public void onNext(Object o) {
                    if (hasViewAttached()) {
                        getView().onEventsContentUpdated();
                    }
                }
            });

            isNextPageLoadingStarted = true;
        }

        return isNextPageLoadingStarted;
    }

    private static boolean shouldLoadNextPage(int currentCount) {
        // True for any multiple of 50, including 0.
        return currentCount % 50 == 0;
    }

    @Override
    protected void onRealmObjectWasChanged(ModelUser realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            // Each change re-renders a fresh detached copy with a null events list.
            getView().render(ProfileViewState.data(daoUser.detachedCopy(realmObject), null));
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @SuppressWarnings("ConstantConditions")
    final void handleError(Throwable error) {
        if (hasViewAttached()) {
            View v = getView();

            if (checkIfApplicationIsNotSupportedAnymore(error)) {
                v.unsupportedAppVersion();
            } else if (checkNeedReAuthorize(error)) {
                v.onTokenExpired();
            } else if (isBlockedUserException(error)) {
                v.onBlocked();
            } else if (isInternetConnectionTroubles(error)) {
                v.render(ProfileViewState.error(getInternetConnectionErrorString()));
                observeForNetworkConnection(appContext);
            } else if (isCommonShowappError(error)) {
                v.render(ProfileViewState.error(error.getMessage()));
            } else {
                v.render(ProfileViewState.error(appContext.getString(R.string.error_common_msg)));
            }
        }
    }

    @Override
    public boolean retryLastOperation() {
        // Reruns the whole profile flow and adds a new subscription to the composite; it always
        // reports that a retry was started.
        retrieveUserInfo();
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear() unsubscribes everything but keeps the composite usable.
        subscription.clear();
        unsubscribeFrom(useCaseGetEventsOtherUserGoingTo, useCaseGetUserProfile);
    }

    /**
     * Contract the presenter drives: full state renders, a signal that event loading has finished,
     * and a first-page progress indicator.
     */
    public interface View extends BaseLceView {

        void render(ProfileViewState viewState);

        void onEventsContentUpdated();

        void showEventsLoadingProgress();
    }
}
