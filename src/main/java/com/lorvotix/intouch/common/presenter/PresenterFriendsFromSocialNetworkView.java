/*
 * Presents the friends found through one social network (Facebook, Twitter or VK) and handles
 * following and unfollowing them. setSocialType must be called before attachView. attachView shows
 * the friends cached in Realm, listens for changes to that list, and requests fresh data only when
 * the cache is stale. Loading results arrive at this presenter through onNext and onError. The use
 * cases are created lazily and reused, the loading one is remembered for retry, and all are
 * unsubscribed in destroy.
 */
package com.lorvotix.intouch.common.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.interactors.social.UseCaseGetFriendsFromFacebook;
import com.lorvotix.intouch.common.interactors.social.UseCaseGetFriendsFromTwitter;
import com.lorvotix.intouch.common.interactors.social.UseCaseGetFriendsFromVk;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.preconditions.Precondition;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;

import java.util.concurrent.TimeoutException;

public class PresenterFriendsFromSocialNetworkView extends
        BaseRealmContentUpdateListenerPresenter<ModelUserSimpleList, PresenterFriendsFromSocialNetworkView.View> {

    /**
     * Holds the friends-loading use case started last, so that retryLastOperation can run it
     * again; subscribe and unsubscribe requests are never stored here.
     */
    private UseCase lastOperation;
    private SocialType socialType;

    private UseCaseGetFriendsFromFacebook useCaseFriendsFromFacebook;
    private UseCaseGetFriendsFromTwitter useCaseGetFriendsFromTwitter;
    private UseCaseGetFriendsFromVk useCaseGetFriendsFromVk;
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    public void setSocialType(SocialType socialType) {
        this.socialType = socialType;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        socialType = Precondition.checkNotNull(socialType, "Mus set SocialType before attachView(...) call");

        ModelUserSimpleList users;
        switch (socialType) {
            case FACEBOOK:
                users = daoUser.getFriendsFromFacebook();
                break;
            case TWITTER:
                users = daoUser.getFriendsFromTwitter();
                break;
            case VK:
                users = daoUser.getFriendsFromVk();
                break;
            default:
                throw new IllegalArgumentException("Wrong social type: " + socialType);
        }

        // Queries every user in the cached list. The same list object is then watched for changes,
        // and its user count and timestamp decide whether to reload.
        RealmResults<ModelUserSimple> usersList = users.realmGet$users().where().findAll();
        view.onUsersLoaded(usersList);
        listenForUpdates(users);
        reloadTopUsersIfRequired(usersList.size(), users.realmGet$lastUpdateTimestamp());
    }

    /**
     * Reloads only when UpdateIntervalChecker reports the cache as stale. refresh is true when
     * cached users exist; with an empty cache the request goes out with refresh false. If the
     * cache is fresh but empty, onContentWasUpdated is still called, so the view gets an update
     * signal without any request being made.
     */
    private void reloadTopUsersIfRequired(int currentCount, long lastUpdateTimestamp) {
        if (hasViewAttached()) {
            if (UpdateIntervalChecker.shouldReloadTop100Profile(lastUpdateTimestamp)) {
                getView().showProgress();
                friendsFromSocialNetwork(currentCount != 0);
            } else if (currentCount == 0) {
                getView().onContentWasUpdated();
            }
        }
    }

    /**
     * Each use case is created on first use and then reused. setRequestData runs before execute so
     * the request carries the current type and refresh flag. There is no default branch, so a type
     * not listed starts nothing.
     */
    private void friendsFromSocialNetwork(boolean refresh) {
        switch (socialType) {
            case FACEBOOK:
                if (useCaseFriendsFromFacebook == null) {
                    useCaseFriendsFromFacebook = new UseCaseGetFriendsFromFacebook();
                }
                useCaseFriendsFromFacebook.setRequestData(socialType.type, refresh);
                lastOperation = useCaseFriendsFromFacebook;
                useCaseFriendsFromFacebook.execute(this);
                break;
            case TWITTER:
                if (useCaseGetFriendsFromTwitter == null) {
                    useCaseGetFriendsFromTwitter = new UseCaseGetFriendsFromTwitter();
                }
                useCaseGetFriendsFromTwitter.setRequestData(socialType.type, refresh);
                lastOperation = useCaseGetFriendsFromTwitter;
                useCaseGetFriendsFromTwitter.execute(this);
                break;
            case VK:
                if (useCaseGetFriendsFromVk == null) {
                    useCaseGetFriendsFromVk = new UseCaseGetFriendsFromVk();
                }
                useCaseGetFriendsFromVk.setRequestData(socialType.type, refresh);
                lastOperation = useCaseGetFriendsFromVk;
                useCaseGetFriendsFromVk.execute(this);
                break;
        }
    }

    /**
     * Forces a network reload with the refresh flag set, regardless of how old the cache is.
     */
    public void refreshContent() {
        friendsFromSocialNetwork(true);
    }


    /**
     * Marks the user as followed locally before the server answers, and ignoreNextContentUpdate
     * keeps that write from being reported as a content update. On failure the mark is reverted,
     * again with the update ignored. The view then gets either the subscriptions-limit message or
     * a message naming the user.
     */
    public void subscribeToUser(final String userUuid, final String userNickName) {
        ignoreNextContentUpdate();
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
        if (useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }
        useCaseSubscribeToUser.setRequestData(userUuid);
        useCaseSubscribeToUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            private final String nickName = userNickName;
            @Override
            public void onError(Throwable e) {
                ignoreNextContentUpdate();
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
                if (hasViewAttached()) {
                    String errorMessage = PresenterFriendsFromSocialNetworkView.isUserSubscriptionsCountReached(e) ?
                            appContext.getString(R.string.error_message_user_subscriptions_count_reached) :
                            appContext.getString(R.string.error_message_cant_subscribe_to, nickName);
                    getView().onUserSubscriptionError(errorMessage);
                }
            }
        });
    }

    /**
     * Mirrors subscribeToUser in reverse: the user is marked as not followed at once and marked as
     * followed again if the request fails. Unlike subscribing, neither local write is preceded by
     * ignoreNextContentUpdate.
     */
    public void unSubscribeFromUser(final String userUuid, final String userNickName) {
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
        if (useCaseUnsubscribeFromUser == null) {
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }
        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            private final String nickName = userNickName;
            @Override
            public void onError(Throwable e) {
                daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
                if (hasViewAttached()) {
                    getView().onUserSubscriptionError(appContext.getString(R.string.error_message_cant_unsubscribe_to, nickName));
                }
            }
        });
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (hasViewAttached()) {
            getView().hideProgress();
            if (e instanceof BaseException) {
                getView().showError(getCommonErrorString(e));
            } else if (e instanceof TimeoutException) {
                getView().showError(getInternetConnectionErrorString());
                observeForNetworkConnection(appContext);
            }
        }
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.message_checkNetworkConnection);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_message_unknownError);
    }

    @Override
    public boolean retryLastOperation() {
        boolean result = false;
        if (canBeRetried(lastOperation)) {
            unsubscribeFrom(lastOperation);
            lastOperation.execute(this);
            result = true;
        }
        return result;
    }

    @Override
    protected void onRealmObjectWasChanged(ModelUserSimpleList realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseFriendsFromFacebook, useCaseGetFriendsFromTwitter, useCaseGetFriendsFromVk,
                useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }

    public interface View extends BaseLceView {
        void onUsersLoaded(RealmResults<ModelUserSimple> usersList);
        void onContentWasUpdated();
        void onUserSubscriptionError(String error);
    }

}
