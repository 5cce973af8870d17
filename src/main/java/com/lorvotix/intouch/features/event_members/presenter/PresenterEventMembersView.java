/*
 * Shows the members of one event for one attendance status and keeps them current. On attach it
 * reads the cached member list, sorts it asynchronously, delivers the first loaded result, starts
 * listening for changes to that list and then decides whether to fetch page 0 from the network;
 * later pages come through onLoadNextPage. Fetched users reach the view through the cache: the use
 * case writes them, the change listener fires onRealmObjectWasChanged, and onNext only clears
 * progress and error. Subscribing and unsubscribing update the cache first and undo or report on
 * failure.
 */
package com.lorvotix.intouch.features.event_members.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_members.interactors.UseCaseGetEventMembers;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class PresenterEventMembersView extends BaseRealmContentUpdateListenerPresenter<ModelUserSimpleList, PresenterEventMembersView.View> {
    public interface View extends BaseLceView {
        void onContentWasUpdated();
        void showUpdateContentProgress();
        void onEventMembersLoaded(RealmResults<ModelUserSimple> users);
        void onUserSubscriptionError(String errorMsg);
    }

    private final UseCaseGetEventMembers useCaseGetEventMembers;
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    private String eventUuid;
    private GoingToEventStatus goingToEventStatus;

    public PresenterEventMembersView() {
        super();
        this.useCaseGetEventMembers = new UseCaseGetEventMembers();
    }

    /**
     * Must be called before attachView, which requires the uuid and switches on the status.
     */
    public void setEventUuidAndStatus(String eventUuid, GoingToEventStatus goingToEventStatus) {
        this.eventUuid = eventUuid;
        this.goingToEventStatus = goingToEventStatus;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        eventUuid = Precondition.checkNotNull(eventUuid, "Must set eventUuid before attachView call");

        ModelUserSimpleList cachedUsers;
        // A status outside the three handled cases falls back to the going list.
        switch (goingToEventStatus) {
            case GOING:
                cachedUsers = daoUser.getUsersGoingToEvent(eventUuid);
                break;
            case NOT_GOING:
                cachedUsers = daoUser.getUsersNotGoingToEvent(eventUuid);
                break;
            case INVITED:
                cachedUsers = daoUser.getUsersInvitedToEvent(eventUuid);
                break;
            default:
                cachedUsers = daoUser.getUsersGoingToEvent(eventUuid);
        }

        // Sorted so the current user's own profile comes first, then subscribed users; take(1)
        // after the isLoaded filter means only the first completed async result is delivered, and
        // the 300 ms delay holds it back before the main-thread callback.
        cachedUsers.realmGet$users().where()
                .findAllSortedAsync("isMyProfile", Sort.DESCENDING, "isSubscribe", Sort.DESCENDING)
                .asObservable()
                .filter(results -> results.isLoaded())
                .take(1)
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    view.onEventMembersLoaded(users);
                    // Listening starts only after the first delivery, and the reload check uses
                    // the cached size and timestamp at that moment.
                    listenForUpdates(cachedUsers);
                    reloadUsersIfRequired(cachedUsers.realmGet$users().size(), cachedUsers.realmGet$lastUpdateTimestamp());
                });

    }

    private void reloadUsersIfRequired(int currentCount, long lastUpdateTimestamp) {
        // Members reuse the member-count reload interval. An empty list shows full progress, a
        // non-empty one the lighter update progress; a fresh but empty cache still gets
        // onContentWasUpdated.
        if (UpdateIntervalChecker.shouldReloadEventMembersCount(lastUpdateTimestamp)) {
            if (hasViewAttached()) {
                if (currentCount == 0) {
                    getView().showProgress();
                } else {
                    getView().showUpdateContentProgress();
                }
            }
            loadEventMembers();
        } else if (currentCount == 0 && hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    private void loadEventMembers() {
        // Always restarts from page 0 with 50 users, so the cache write is flagged as a refresh.
        useCaseGetEventMembers.setRequestData(eventUuid, goingToEventStatus, 0, 50);
        useCaseGetEventMembers.execute(this);
    }

    public boolean onLoadNextPage(int currentCount) {
        boolean isRequestSent = false;
        if (shouldLoadNextPage(currentCount)) {
            // Page index is the count divided by 50: with 100 users loaded it requests page 2;
            // with 120 shouldLoadNextPage fails (120 % 50 = 20) and nothing is sent. A count of 0
            // requests page 0 again.
            useCaseGetEventMembers.setRequestData(eventUuid, goingToEventStatus, currentCount / 50, 50);
            useCaseGetEventMembers.execute(this);
            isRequestSent = true;
        }
        return isRequestSent;
    }

    // Only full pages of 50 can be followed by another page
    private static boolean shouldLoadNextPage(int currentCount) {
        return currentCount % 50 == 0;
    }

    public void subscribeToUser(final String userUuid, final String userNickName) {
        // The local status is set to subscribed before the request, with ignoreNextContentUpdate
        // called ahead of each local write; on failure the flag is set back to false.
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
        // Created lazily and reused for later subscriptions.
        if (useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }
        useCaseSubscribeToUser.setRequestData(userUuid);
        useCaseSubscribeToUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            private final String nickName = userNickName;
            @Override
            public void onError(Throwable e) {
                PresenterEventMembersView.this.ignoreNextContentUpdate();
                PresenterEventMembersView.this.daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                if (!PresenterEventMembersView.this.hasViewAttached()) {
                    return;
                }
                // A subscription-limit failure gets its own message; any other error names the
                // user by nickname.
                PresenterEventMembersView.this.getView().onUserSubscriptionError(PresenterEventMembersView.isUserSubscriptionsCountReached(e) ?
                        PresenterEventMembersView.this.appContext.getString(R.string.subscription_limit_exceeded) :
                        PresenterEventMembersView.this.appContext.getString(R.string.subscription_error, nickName));
            }
        });
    }

    public void unSubscribeFromUser(final String userUuid, final String userNickName) {
        // Same pattern as subscribeToUser, but the failure path only reports the error and leaves
        // the local status unsubscribed.
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
        if (useCaseUnsubscribeFromUser == null) {
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }
        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            private final String nickName = userNickName;
            @Override
            public void onError(Throwable e) {
                PresenterEventMembersView.this.ignoreNextContentUpdate();
                if (!PresenterEventMembersView.this.hasViewAttached()) {
                    return;
                }
                PresenterEventMembersView.this.getView().onUserSubscriptionError(PresenterEventMembersView.this.appContext.getString(R.string.unsubscription_error, nickName));
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (!hasViewAttached()) {
            return;
        }
        View view = getView();
        // The operation code is not checked; new users are shown through the cache change listener
        // rather than from this response.
        view.hideProgress();
        view.hideError();
    }

    @Override
    protected void onRealmObjectWasChanged(ModelUserSimpleList realmObject, ObjectChangeSet changeSet) {
        // The validity check skips changes where the cached list object is no longer valid, such
        // as after it was deleted.
        if (hasViewAttached() && RealmHelper.isValid(realmObject)) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases all three request subscriptions, including the lazily created ones.
        unsubscribeFrom(useCaseGetEventMembers, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }
}
