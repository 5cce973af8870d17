/*
 * Backs a screen that lists the top users, lets the user follow or unfollow them, and connects
 * social networks. On attach it gives the view the cached top-100 users from the DAO, watches that
 * Realm result for changes, and refreshes from the network once the update interval has passed. It
 * also passes the stored application settings as the links already connected. Follow and unfollow
 * change the local status first, then call the backend, and restore the old status if the call
 * fails. Code 7 responses in onNext report the social network that was being connected.
 */
package com.lorvotix.intouch.features.profile_edit.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.social.UseCaseAddSocialNetwork;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseGetTop100Users;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.RealmResults;

import rx.Observable;

public class PresenterConnectSocialNetworksView extends
        BaseRealmContentUpdateListenerPresenter<ModelUserSimple, PresenterConnectSocialNetworksView.View> {

    /**
     * Each use case is created lazily on first use and then reused, so those never used are still
     * null when destroy runs.
     */
    private UseCaseGetTop100Users useCaseTop100Users;
    private UseCaseAddSocialNetwork useCaseAddSocialNetwork;
    private SocialType connectingSocialType;
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        final ModelUserSimpleList topUsers = daoUser.getTop100Users();
        // Turns the user list into a RealmResults, the type that both the view and
        // listenForUpdates take.
        RealmResults<ModelUserSimple> topUsersList = topUsers.realmGet$users().where().findAll();
        view.onTopUsersLoaded(topUsersList);
        listenForUpdates(topUsersList);
        reloadTopUsersIfRequired(topUsersList.size(), topUsers.realmGet$lastUpdateTimestamp());

        view.onAlreadyConnectedLinksReceived(applicationPreferences.getApplicationSettings());
    }

    private void reloadTopUsersIfRequired(int topUsersSize, long lastUpdateTimestamp) {
        if (hasViewAttached()) {
            // When a reload is due, the presenter shows progress and subscribes itself, so the
            // result comes back through this class's onNext, which hides progress, or through
            // onError. When no reload is due and the cache is empty, the view is told right away
            // instead of waiting for a change event.
            if (UpdateIntervalChecker.shouldReloadTop100Profile(lastUpdateTimestamp)) {
                final View view = getView();
                view.showProgress();
                loadTopUsers();
            } else if (topUsersSize == 0) {
                getView().onContentWasUpdated();
            }
        }
    }

    private void loadTopUsers() {
        if (useCaseTop100Users == null) {
            useCaseTop100Users = new UseCaseGetTop100Users();
        }

        useCaseTop100Users.setRequestData(true);
        useCaseTop100Users.execute(this);
    }

    public Observable<SocialType> rxAddNewConnectedSocialNetwork(SocialType socialType, String token) {
        connectingSocialType = socialType;

        if (useCaseAddSocialNetwork == null)
            useCaseAddSocialNetwork = new UseCaseAddSocialNetwork();
        useCaseAddSocialNetwork.setRequestData(socialType, token);

        return useCaseAddSocialNetwork.asObservable();
    }

    public void subscribeToUser(final String userUuid, final String userNickName) {
        // Marks the next content update to be ignored before the local write, which shows the user
        // as followed before the server answers.
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);

        if (useCaseSubscribeToUser == null)
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();

        useCaseSubscribeToUser.setRequestData(userUuid);
        // Only failures are handled: on success the local status set above stays as it is.
        useCaseSubscribeToUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                // Restores the unfollowed status, again ignoring the resulting content update. The
                // message depends on isUserSubscriptionsCountReached: the count-limit text if it
                // holds, otherwise a per-user text with the nickname.
                ignoreNextContentUpdate();
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(isUserSubscriptionsCountReached(e) ?
                            appContext.getString(R.string.error_subscriptions_count_max) :
                            appContext.getString(R.string.error_subscribe_to_user, nickName));
                }
            }
        });
    }

    public void unSubscribeFromUser(final String userUuid, final String userNickName) {
        // Unlike subscribeToUser, this does not call ignoreNextContentUpdate before its local
        // write.
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);

        if (useCaseUnsubscribeFromUser == null)
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();

        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                // Sets the user back to followed when the unfollow request fails.
                daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(appContext.getString(R.string.error_unsubscribe_from_user, nickName));
                }
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        handleErrorDefault(throwable);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        // Progress is hidden for every response while a view is attached, including top-user
        // reloads. Only code 7 leads to the social-network callback.
        if (hasViewAttached()) {
            getView().hideProgress();

            switch (responseWrapper.operationCode) {
                // social network added
                case 7:
                    getView().onNewSocialNetworkConnected(connectingSocialType);
                    break;
            }
        }
    }

    /**
     * The empty, changed and size-changed callbacks all lead to the same view refresh.
     */
    @Override
    protected void onContentEmpty() {
        if (hasViewAttached()) getView().onContentWasUpdated();
    }

    @Override
    protected void onContentChanged(RealmResults<ModelUserSimple> list) {
        if (hasViewAttached()) getView().onContentWasUpdated();
    }

    @Override
    protected void onContentSizeChanged(RealmResults<ModelUserSimple> list, int newChildItemsCount) {
        if (hasViewAttached()) getView().onContentWasUpdated();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Any of these may still be null if its feature was never used on this screen.
        unsubscribeFrom(useCaseTop100Users, useCaseAddSocialNetwork, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }

    public interface View extends BaseLceView {
        void onTopUsersLoaded(RealmResults<ModelUserSimple> topUsers);

        void onUserSubscriptionError(String errorMessage);

        void onContentWasUpdated();

        void onNewSocialNetworkConnected(SocialType socialType);

        void onAlreadyConnectedLinksReceived(ModelSettings settings);
    }
}
