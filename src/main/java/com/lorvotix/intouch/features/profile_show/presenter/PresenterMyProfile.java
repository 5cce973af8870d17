/*
 * Loads the signed-in user's profile for a view, preferring the locally stored copy and falling
 * back to the network, then keeps the view current through Realm object change notifications. On
 * attach, retrieveUserInfo emits a loading state and waits for the first loaded local query
 * result. It then either renders the cached user, refreshing it in the background when
 * UpdateIntervalChecker says so, or fetches from the network and re-queries until the stored
 * profile appears. Once a user object is registered with listenForUpdates, onRealmObjectWasChanged
 * forwards its field changes to the view, and load failures go through handleError.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.ui.viewstate.Lce;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetMyProfile;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PresenterMyProfile extends BaseRealmContentUpdateListenerPresenter<ModelUser, PresenterMyProfile.View> {

    public interface View extends BaseLceView{
        void render(Lce<ModelUser> userLce);
        void loadProfileBackground(String backgroundPath, String thumbnailPath);
        void updateNickName(String nickName);
        void updateUserNameOrCity(String userName, String city);
        void updateAboutInfo(String aboutInfo);
        void loadProfileAvatar(String avatarLinkPath);
        void updateInterests(List<ModelInterest> modelInterestsList);
        void updateLink(String link);
        void updateConfirmedStatus(boolean isConfirmedAccount);
    }

    /**
     * Holds the load subscription so destroy can clear it; each retry adds another one.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Created lazily on the first network request and reused for every later one.
     */
    private UseCaseGetMyProfile useCaseGetMyProfile;

    @Override
    public void attachView(PresenterMyProfile.View view) {
        super.attachView(view);
        retrieveUserInfo();
    }

    /**
     * The stream always starts with Lce.loading() and then emits one data state, because take(1)
     * keeps only the first loaded query result; later database changes reach the view through the
     * Realm listener rather than this stream.
     */
    private void retrieveUserInfo() {
        Observable<Lce<ModelUser>> obs = daoUser.getMyProfileAsync().asObservable()
                .filter(RealmResults::isLoaded)
                .take(1)
                .flatMap(dbResult -> {
                    // A stored row counts as cached only if it also holds a user; a row with a
                    // null user falls through to the network path.
                    if (!dbResult.isEmpty() && dbResult.first().realmGet$user() != null) {
                        listenForUpdates(dbResult.first().realmGet$user());
                        // The background refresh does not delay the cached emission below, and its
                        // result is seen only through the listener registered above.
                        if (UpdateIntervalChecker.shouldUpdateMyProfile((dbResult.first().realmGet$lastUpdateTimestamp()))) {
                            getProfileInternal();
                        }

                        // Emits a detached copy of the cached user, whereas the network path below
                        // emits the managed object from the new query.
                        return Observable.just(Lce.data(daoUser.detachedCopy(dbResult.first().realmGet$user())));
                    } else {
                        // Get from internet, then make a new query for listening to updates
                        return getMyProfileFromNetwork()
                            .flatMap(user -> daoUser.getMyProfileAsync().asObservable()
                                .filter(result -> result.isLoaded() && !result.isEmpty())
                                .take(1)
                                .map(newResult -> newResult.first().realmGet$user())
                                .doOnNext(updatedUser -> listenForUpdates(updatedUser))
                            )
                            .map(userInfo -> Lce.data(userInfo));
                    }
                })
                .startWith(Lce.loading());

        // Rendering is skipped while no view is attached, so states emitted in that window are
        // dropped.
        subscription.add(obs
                .subscribe(
                        lce -> {
                            if (hasViewAttached()) {
                                getView().render(lce);
                            }
                        },
                        error -> {
                            handleError(error);
                        }
                )
        );
    }

    private Observable<ModelUser> getMyProfileFromNetwork() {
        if (useCaseGetMyProfile == null) {
            useCaseGetMyProfile = new UseCaseGetMyProfile();
        }

        unsubscribeFrom(useCaseGetMyProfile);

        return useCaseGetMyProfile.buildUseCaseObservable();
    }

    /**
     * Fire-and-forget refresh: both the result and any error are discarded here.
     */
    private void getProfileInternal() {
        getMyProfileFromNetwork()
                .subscribe(
                        userInfo -> {},
                        nothing -> {}
                );
    }
    
    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    /**
     * Checks run in priority order and only the first match acts; nothing happens when no view is
     * attached. Only the connection-failure case also starts watching network state.
     */
    final void handleError(Throwable error) {
        if (hasViewAttached()) {
            PresenterMyProfile.View v = getView();
            if (checkIfApplicationIsNotSupportedAnymore(error)) {
                v.unsupportedAppVersion();
            } else if (checkNeedReAuthorize(error)){
                v.onTokenExpired();
            } else if (isBlockedUserException(error)) {
                v.onBlocked();
            } else if (isInternetConnectionTroubles(error)) {
                v.render(Lce.error(getInternetConnectionErrorString()));
                observeForNetworkConnection(appContext);//Start observe for connection state
            } else if (isCommonShowappError(error)){
                v.render(Lce.error(error.getMessage()));
            } else {
                v.render(Lce.error(appContext.getString(R.string.msg_error_common)));
            }
        }
    }

    /**
     * The string keys must match the model's field names exactly. One change set can trigger
     * several view updates, and a change to either userName or city refreshes both.
     */
    @Override
    protected void onRealmObjectWasChanged(ModelUser model, ObjectChangeSet changedFields) {
        if (hasViewAttached()) {
            PresenterMyProfile.View v = getView();
            if (changedFields.isFieldChanged("backgroundAccessPath")) {
                v.loadProfileBackground(model.getBackgroundAccessPath(), model.getBackgroundThumbnailPath());
            }

            if(changedFields.isFieldChanged("avatarAccessPath")){
                // A change to avatarAccessPath reloads using the thumbnail path, not the access
                // path itself.
                v.loadProfileAvatar(model.getAvatarThumbnailPath());
            }

            if(changedFields.isFieldChanged("nickName")){
                v.updateNickName(model.getNickName());
            }

            if(changedFields.isFieldChanged("userName")||changedFields.isFieldChanged("city")){
                v.updateUserNameOrCity(model.getUserName(), model.getCity());
            }

            if(changedFields.isFieldChanged("about")){
                v.updateAboutInfo(model.getAbout());
            }

            if(changedFields.isFieldChanged("interests")){
                v.updateInterests(model.getInterests());
            }

            if(changedFields.isFieldChanged("link")){
                v.updateLink(model.getLink());
            }

            if(changedFields.isFieldChanged("isConfirmedAccount")){
                v.updateConfirmedStatus(model.isConfirmedAccount());
            }
        }
    }

    @Override
    public boolean retryLastOperation() {
        // Restarts the whole load, including the loading state, and always reports the retry as
        // started.
        retrieveUserInfo();
        return true;
    }

    @Override
    public void destroy() {
        subscription.clear();
        unsubscribeFrom(useCaseGetMyProfile);
        super.destroy();
    }
}
