/*
 * Shows the recently active users for a caller-supplied list of UUIDs and refreshes that list from
 * the network when the stored copy is stale. The caller must call setUserUuids before attachView.
 * attachView first hands the view the stored users, then picks full or inline progress and runs
 * the list use case, which reports back to this presenter's onNext and onError. Subscribe and
 * unsubscribe change the local status first and undo it if the request fails. destroy releases all
 * three use cases.
 */
package com.lorvotix.intouch.features.activities.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelLastActiveUsers;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetLastActiveUsersList;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.RealmResults;

import java.util.List;

public class PresenterLastActiveUsersView extends
        BaseRealmContentUpdateListenerPresenter<ModelUserSimple, PresenterLastActiveUsersView.View> {
    private final UseCaseGetLastActiveUsersList useCaseGetLastActiveUsersList =
            new UseCaseGetLastActiveUsersList();

    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    private List<String> userUuids;

    public void setUserUuids(List<String> userUuids) {
        this.userUuids = userUuids;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // attachView reads userUuids just below, so setUserUuids must have been called first; this
        // check enforces that order.
        this.userUuids = Precondition.checkNotNull(userUuids, "Must set UUIDS before attachView call");

        ModelLastActiveUsers lastActiveUsers = daoUser.getLastActiveUsers(userUuids);

        // The stored users go to the view before any network call, so anything already saved shows
        // at once.
        view.onUsersLoaded(lastActiveUsers.realmGet$userSimples().where().findAll());

        // The stored item count and the time of the last update together decide whether a reload
        // is needed and which progress to show.
        updateUsersListIfRequired(lastActiveUsers.realmGet$userSimples().size(), lastActiveUsers.realmGet$lastUpdateTimestamp());
    }

    private void updateUsersListIfRequired(int currentLoadedItemsCount, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldReloadLastActiveUsers(lastUpdateTimestamp)) {
            // With nothing stored the whole screen shows loading; otherwise the lighter update
            // indicator keeps the existing rows visible, e.g. 0 stored users calls showProgress, 5
            // calls showUpdateContentProgress.
            if (currentLoadedItemsCount == 0) {
                if (hasViewAttached()) getView().showProgress();
            } else {
                if (hasViewAttached()) getView().showUpdateContentProgress();
            }
            loadUsers();
        } else {
            // No reload is due and the list is empty, so the view is still told the content is
            // current rather than being left without a result.
            if (currentLoadedItemsCount == 0 && hasViewAttached()) {
                getView().onContentWasUpdated();
            }
        }
    }

    private void loadUsers() {
        // The same use case instance is reused, so any request still running is dropped first and
        // only the newest request reports back to this presenter.
        this.unsubscribeFrom(useCaseGetLastActiveUsersList);
        this.useCaseGetLastActiveUsersList.setRequestData(userUuids);
        this.useCaseGetLastActiveUsersList.execute(this);
    }

    public void subscribeToUser(String userUuid, String userNickName) {
        // The local status changes before the request is sent; onError below sets it back to false
        // if the request fails.
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);

        // The use case is created on first use and reused afterwards; each call replaces its
        // request data.
        if (this.useCaseSubscribeToUser == null) {
            this.useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }

        this.useCaseSubscribeToUser.setRequestData(userUuid);
        this.useCaseSubscribeToUser.execute(new DefaultSubscriber() {
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(
                            isUserSubscriptionsCountReached(e) ? appContext.getString(R.string.common_error_user_subscriptions_limit_reached) :
                                    appContext.getString(R.string.common_error_subscribe_user, nickName)
                    );
                }
            }
        });
    }

    public void unsubscribeFromUser(String userUuid, String userNickName) {
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);

        if (this.useCaseUnsubscribeFromUser == null) {
            this.useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }

        this.useCaseUnsubscribeFromUser.setRequestData(userUuid);
        this.useCaseUnsubscribeFromUser.execute(new DefaultSubscriber() {
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                // Sets the user back to subscribed, undoing the early local change made above.
                daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(
                            appContext.getString(R.string.common_error_subscribe_user, nickName)
                    );
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        // Once the base class has handled the response, any error or progress state still on the
        // view is cleared.
        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            View v = getView();
            v.hideError();
            v.hideProgress();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The two subscription use cases are still null if neither action was ever used.
        unsubscribeFrom(useCaseGetLastActiveUsersList,
                useCaseSubscribeToUser,
                useCaseUnsubscribeFromUser);
    }

    /**
     * Adds list delivery, inline update progress, an "up to date" signal and subscription error
     * text to the base loading, content and error view.
     */
    public interface View extends BaseLceView {
        void onUsersLoaded(RealmResults<ModelUserSimple> users);

        void showUpdateContentProgress();

        void onContentWasUpdated();

        void onUserSubscriptionError(String errorText);
    }
}
