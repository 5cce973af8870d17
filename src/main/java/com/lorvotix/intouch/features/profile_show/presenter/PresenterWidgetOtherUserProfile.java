/*
 * Runs the follow and unfollow actions for another user's profile widget. Each action first writes
 * the new follow flag through the inherited user DAO, then runs a request use case; if the request
 * fails, it writes the old flag back and passes a message to the attached view. The two actions
 * exclude each other, and the overridden onError and onNext handle the inherited loading flow.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public class PresenterWidgetOtherUserProfile extends BaseRealmContentUpdateListenerPresenter<ModelUserWrapper, PresenterWidgetOtherUserProfile.View> {
    /**
     * Both use cases are created on first use and reused afterwards; only the user uuid is
     * replaced before each run.
     */
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    public PresenterWidgetOtherUserProfile() {
        super();
    }

    public interface View extends BaseLceView {
        void onUserSubscriptionError(String message);
    }

    public void subscribeToUser(String userUuid, String userNickName) {
        // Returns early while an unfollow is in progress or the DAO has open transactions, so a
        // follow never starts on top of a pending unfollow and its rollback.
        if (inProgress(useCaseUnsubscribeFromUser) || daoUser.hasActiveTransactions()) {
            return;
        }
        unsubscribeFrom(useCaseUnsubscribeFromUser);
        // The flag is written before the request runs, so the stored user reads as followed while
        // it runs; onError below sets it back to false.
        daoUser.setUserSubscriptionStatus(userUuid, true);
        if (useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }
        useCaseSubscribeToUser.setRequestData(userUuid);
        useCaseSubscribeToUser.execute(new DefaultSubscriber() {
            // Only onError is overridden, so a successful request needs no further step: the flag
            // was already written above.
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                daoUser.setUserSubscriptionStatus(userUuid, false);
                if (hasViewAttached()) {
                    View v = getView();
                    // A failure that counts as reaching the follow limit gets its own message; any
                    // other failure gets the generic message with the nickname filled in.
                    v.onUserSubscriptionError(
                            isUserSubscriptionsCountReached(e) ?
                                    appContext.getString(R.string.toast_error_follow_limit) :
                                    appContext.getString(R.string.toast_error_follow_user, nickName));
                }
            }
        });
    }

    public void unsubscribeFromUser(String userUuid, String userNickName) {
        if (inProgress(useCaseSubscribeToUser) || daoUser.hasActiveTransactions()) {
            return;
        }
        unsubscribeFrom(useCaseSubscribeToUser);
        // This mirrors subscribeToUser: the flag is cleared first and set back to true only if the
        // request fails.
        daoUser.setUserSubscriptionStatus(userUuid, false);
        if (useCaseUnsubscribeFromUser == null) {
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }
        useCaseUnsubscribeFromUser.setRequestData(userUuid);
        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber() {
            private final String nickName = userNickName;

            @Override
            public void onError(Throwable e) {
                daoUser.setUserSubscriptionStatus(userUuid, true);
                if (hasViewAttached()) {
                    View v = getView();
                    v.onUserSubscriptionError(appContext.getString(R.string.toast_error_unfollow_user, nickName));
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            View v = getView();
            v.hideProgress();

            // The first matching check wins, so the order decides the outcome. For example, an
            // unsupported app version is reported before an expired token, and a blocked own
            // profile ends the chain with no view call.
            if (checkIfApplicationIsNotSupportedAnymore(e)) {
                v.unsupportedAppVersion();
            } else if (checkNeedReAuthorize(e)) {
                v.onTokenExpired();
            } else if (checkIfIMyProfileBlocked(e)) {
                ;
            } else if (isBlockedUserException(e)) {
                v.onBlocked();
            } else if (isInternetConnectionTroubles(e)) {
                v.showError(appContext.getString(R.string.msg_internet_trouble_connection));
                // After a connection failure the presenter also registers for network connection
                // events, using the application context.
                observeForNetworkConnection(appContext);
            } else {
                v.showError(e.getMessage());
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (hasViewAttached()) {
            View v = getView();
            v.hideProgress();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }
}
