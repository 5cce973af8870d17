/*
 * Presenter for a profile popup. getProfile either runs the own-profile use case or watches a
 * local async query and passes minimum user info to the view. getFullProfile moves a Realm change
 * listener onto a fresh user query: when no row exists the listener starts the network use case,
 * and when a row exists it shows it and refetches if stale. Subscribe and unsubscribe update local
 * status first and revert it on network error. hide stops the full-profile listener, and destroy
 * unsubscribes all four use cases.
 */
package com.lorvotix.intouch.features.profile_popup.presenter;

import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.UseCaseUnsubscribeFromUser;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.features.profile_popup.ui.views.ViewProfilePopup;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetMyProfile;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetUserProfile;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class PresenterProfilePreview extends BaseNetworkStateObserverPresenter<PresenterProfilePreview.View> {
    private UseCaseGetMyProfile useCaseGetMyProfile;
    private final UseCaseGetUserProfile useCaseGetUserProfile = new UseCaseGetUserProfile();
    private UseCaseSubscribeToUser useCaseSubscribeToUser;
    private UseCaseUnsubscribeFromUser useCaseUnsubscribeFromUser;

    private RealmResults<ModelUserWrapper> userWrapper;

    public void getProfile(String userUuid) {
        if(userUuid == null) {
            loadMyProfile();
        } else {
            getOtherUserProfile(userUuid);
        }
    }

    private void loadMyProfile() {
        if(useCaseGetMyProfile == null) {
            useCaseGetMyProfile = new UseCaseGetMyProfile();
        }

        useCaseGetMyProfile.execute(this);
    }

    private void getOtherUserProfile(String userUuid) {
        // This result set is not stored, so hide and stopListenToContentUpdate cannot remove this
        // listener.
        RealmResults<ModelUserSimple> userSimple = daoUser.getMinimumUserInfoAsync(userUuid);
        userSimple.addChangeListener(new RealmChangeListener<RealmResults<ModelUserSimple>>() {
            @Override
            public void onChange(RealmResults<ModelUserSimple> element) {
                boolean contentRetrieved = element.isLoaded() && element.isValid() && !element.isEmpty();
                if(contentRetrieved) {
                    // The listener removes itself on the first loaded, valid, non-empty result, so
                    // the view gets at most one minimum-info callback per call.
                    element.removeChangeListener(this);
                    if(hasViewAttached()) {
                        getView().onMinimumUserInfoRetrieved(daoUser.detachedCopy(element.first()));
                    }
                }
            }
        });
    }

    public void getFullProfile(final String userUuid) {
        if(userUuid == null) {
            return;
        }

        unsubscribeFrom(useCaseGetUserProfile);
        useCaseGetUserProfile.setRequestData(userUuid);

        // This must run before userWrapper is reassigned; otherwise the old results keep the
        // listener and keep firing.
        stopListenToContentUpdate();
        userWrapper = daoUser.getUserAsync(userUuid);
        startListenToContentUpdate(userWrapper);
        userWrapper.load();
    }

    /**
     * With no cached row, the view gets onContentLoadingStarted and the network use case runs,
     * then the listener returns. With a row, the view gets the cached user first, and a refetch
     * follows only if the last update timestamp is judged stale.
     */
    private final RealmChangeListener<RealmResults<ModelUserWrapper>> profileUpdateListener = new RealmChangeListener<RealmResults<ModelUserWrapper>>() {
        @Override
        public void onChange(RealmResults<ModelUserWrapper> results) {
            boolean contentRetrieved = results.isLoaded() && results.isValid() && !results.isEmpty();
            ModelUserWrapper wrapper = null;
            if(contentRetrieved) {
                wrapper = results.first();
                if(hasViewAttached()) {
                    getView().onProfileLoaded(daoUser.detachedCopy(wrapper.getUser()));
                }
            }

            if(!contentRetrieved) {
                if(hasViewAttached()) {
                    getView().onContentLoadingStarted();
                }
                useCaseGetUserProfile.execute(PresenterProfilePreview.this);
                return;
            }

            // wrapper is non-null here, because the empty case returned above.
            if(UpdateIntervalChecker.shouldReloadUserProfile(wrapper.getLastUpdateTimestamp())) {
                useCaseGetUserProfile.execute(PresenterProfilePreview.this);
            }
        }
    };

    private void startListenToContentUpdate(RealmResults<ModelUserWrapper> results) {
        results.addChangeListener(profileUpdateListener);
    }

    private void stopListenToContentUpdate() {
        // userWrapper is null until the first getFullProfile call, so it is checked before the
        // listener is removed.
        if(RealmHelper.isValid(userWrapper)) {
            userWrapper.removeChangeListener(profileUpdateListener);
        }
    }

    public void subscribeToUser(final String userUuid) {
        // Marks the user as subscribed locally before the request, and the error handler below
        // undoes it.
        daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);

        unsubscribeFrom(useCaseSubscribeToUser);
        if(useCaseSubscribeToUser == null) {
            useCaseSubscribeToUser = new UseCaseSubscribeToUser();
        }
        useCaseSubscribeToUser.setRequestData(userUuid);

        // Only onError is overridden, so a successful response leaves the optimistic local status
        // in place.
        useCaseSubscribeToUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onError(Throwable e) {
                daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);
            }
        });
    }

    public void unsubscribeFromUser(final String userUuid) {
        daoUser.setUserSubscriptionStatusAsync(userUuid, false, null, null);

        unsubscribeFrom(useCaseUnsubscribeFromUser);
        if(useCaseUnsubscribeFromUser == null) {
            useCaseUnsubscribeFromUser = new UseCaseUnsubscribeFromUser();
        }
        useCaseUnsubscribeFromUser.setRequestData(userUuid);

        useCaseUnsubscribeFromUser.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onError(Throwable e) {
                // Restores the subscribed status when the unsubscribe request fails.
                daoUser.setUserSubscriptionStatusAsync(userUuid, true, null, null);
            }
        });
    }

    /**
     * Handles errors from the use cases executed with this presenter as subscriber. An unsupported
     * app version is checked first, then re-authorisation, and otherwise the blocked-profile check
     * runs.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(checkIfApplicationIsNotSupportedAnymore(e)) {
            if (hasViewAttached()) {
                getView().unsupportedAppVersion();
            }
        } else if(checkNeedReAuthorize(e)) {
            if (hasViewAttached()) {
                getView().onTokenExpired();
            }
        } else {
            checkIfIMyProfileBlocked(e);
        }
    }

    /**
     * Stops only the full-profile listener, and use cases already running are left alone.
     */
    public void hide() {
        stopListenToContentUpdate();
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseGetMyProfile, useCaseGetUserProfile, useCaseSubscribeToUser, useCaseUnsubscribeFromUser);
    }

    /**
     * Adds a loading-started callback and a minimum-info callback to the popup view contract.
     */
    public interface View extends ViewProfilePopup {
        void onContentLoadingStarted();
        void onMinimumUserInfoRetrieved(ModelUserMinimumInfo userMinimumInfo);
    }
}
