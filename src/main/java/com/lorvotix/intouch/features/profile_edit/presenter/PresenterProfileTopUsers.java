/*
 * Shows a list of top users kept in the local Realm store, refreshes it from the server when
 * UpdateIntervalChecker says the stored timestamp is due, and handles subscribing to and
 * unsubscribing from those users. On attach the view gets a live RealmResults query that
 * listenForUpdates watches, and every content callback collapses into onContentWasUpdated.
 * Subscription changes write the local status first, call the server through a use case, and write
 * the opposite status back if the call fails.
 */
package com.lorvotix.intouch.features.profile_edit.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseGetTop100Users;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.RealmResults;

public class PresenterProfileTopUsers
        extends BaseRealmContentUpdateListenerPresenter<ModelUserSimple, PresenterProfileTopUsers.View> {

    private final UseCaseGetTop100Users useCaseTop100Users = new UseCaseGetTop100Users();
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    public interface View extends BaseLceView {

        void onTopUsersLoaded(RealmResults<ModelUserSimple> topUsers);

        void onContentWasUpdated();

        void onUserSubscriptionError(String message);
    }

    @Override
    public void attachView(View v) {
        super.attachView(v);
        // The stored list supplies both the users and the timestamp of their last update.
        ModelUserSimpleList modelUserSimpleList = daoUser.getTop100Users();
        // where().findAll() turns the stored users into RealmResults, which the view receives and
        // which listenForUpdates then watches.
        RealmResults<ModelUserSimple> top100Users = modelUserSimpleList.realmGet$users().where().findAll();
        v.onTopUsersLoaded(top100Users);
        listenForUpdates(top100Users);
        reloadTopUsersIfRequired(top100Users.size(), modelUserSimpleList.realmGet$lastUpdateTimestamp());
    }

    /**
     * A due reload shows progress and loads from the server. A list that is not due but is empty
     * still gets onContentWasUpdated, since no load is started that could trigger a content
     * callback.
     */
    private void reloadTopUsersIfRequired(int size, long updateTimestamp) {
        if (hasViewAttached()) {
            if (UpdateIntervalChecker.shouldReloadTop100Profile(updateTimestamp)) {
                getView().showProgress();
                loadTopUsers();
            } else if (size == 0) {
                getView().onContentWasUpdated();
            }
        }
    }

    private void loadTopUsers() {
        useCaseTop100Users.setRequestData(true);
        // This presenter is the subscriber, so the load result arrives in onNext, which hides
        // progress, or onError.
        useCaseTop100Users.execute(this);
    }

    public void subscribeToUser(final String userUuid, final String userNickName) {
        // Subscribed is stored locally before the server call; on failure it is set back to false.
        // Both writes in this path are preceded by ignoreNextContentUpdate.
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
        if (useCaseSubscribeToUser == null) useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        useCaseSubscribeToUser.setRequestData(userUuid);
        useCaseSubscribeToUser.execute(new DefaultSubscriber<ResponseWrapper>() {

            // Holds the nickname for the error message built in onError.
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                ignoreNextContentUpdate();
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                // A reached subscription limit gets its own message; any other failure gets a
                // generic message naming the user.
                if (hasViewAttached())
                    getView().onUserSubscriptionError(isUserSubscriptionsCountReached(e) ?
                            appContext.getString(R.string.profile_subscriptions_limit_reached_message)
                            : appContext.getString(R.string.profile_user_subscription_error, nickName));
            }
        });
    }

    /**
     * Mirror of subscribeToUser: not-subscribed is stored first, and subscribed is restored if the
     * server call fails.
     */
    public void unSubscribeFromUser(final String userUuid, final String userNickName) {
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
        if (useCaseUnsubscribeFromUser == null)
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber<ResponseWrapper>() {

            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
                if (hasViewAttached())
                    getView().onUserSubscriptionError(appContext.getString(R.string.profile_user_unsubscription_error, nickName));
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
        if (hasViewAttached()) getView().hideProgress();
    }

    @Override
    protected void onContentEmpty() {
        if (hasViewAttached()) getView().onContentWasUpdated();
    }

    @Override
    protected void onContentChanged(RealmResults<ModelUserSimple> content) {
        if (hasViewAttached()) getView().onContentWasUpdated();
    }

    @Override
    protected void onContentSizeChanged(RealmResults<ModelUserSimple> content, int newSize) {
        if (hasViewAttached()) getView().onContentWasUpdated();
    }

    @Override
    public void destroy() {
        // All three use cases are unsubscribed here, including those created only on the first
        // subscribe or unsubscribe.
        super.destroy();
        unsubscribeFrom(useCaseTop100Users, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }
}
