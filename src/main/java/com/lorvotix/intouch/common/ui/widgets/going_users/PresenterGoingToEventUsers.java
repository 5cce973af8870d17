/*
 * Shows the users going to an event, served from a local Realm cache and refreshed over the
 * network by a use case. getUsers starts an async query and handles only its first loaded result.
 * If nothing is cached it fetches from the network; otherwise it shows a detached copy and, on
 * first creation with a stale timestamp, fetches anyway. It then listens for changes, and each
 * change pushes a fresh copy to the view. The two going toggles edit the cached list in a
 * transaction, which the listener then reflects; setMyProfile must be called before them.
 */
package com.lorvotix.intouch.common.ui.widgets.going_users;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetUsersGoingToEvent;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

public class PresenterGoingToEventUsers extends BaseRealmContentUpdateListenerPresenter<ModelUserSimpleList, PresenterGoingToEventUsers.View> {
    /**
     * Null until getUsers runs; read by the change handler and both going toggles, each guarded by
     * RealmHelper.isValid.
     */
    private RealmResults<ModelUserSimpleList> usersWrapper;
    private UseCaseGetUsersGoingToEvent useCaseGetUsersGoingToEvent;
    /**
     * Dereferenced by iAmNotGoingToEvent for its uuid, so it must be set before the user toggles
     * attendance.
     */
    private ModelUserSimple myProfile;

    public void setMyProfile(ModelUserSimple myProfile) {
        this.myProfile = myProfile;
    }

    //region: Interface {{ Presenter methods
    public void getUsers(String eventUuid, int maxUsersCount) {
        usersWrapper = daoUser.getUsersForGoingWidgetAsync(eventUuid);
        // The isLoaded filter plus take(1) means only the first completed async result is handled
        // here; later changes arrive through listenForUpdates instead.
        usersWrapper.asObservable()
                .filter(usersWrapper -> usersWrapper.isLoaded())
                .take(1)
                .subscribe(usersList -> {
                    onUsersListLoaded(usersList, eventUuid, maxUsersCount);
                });
    }

    private void onUsersListLoaded(RealmResults<ModelUserSimpleList> usersWrapper, String eventUuid, int maxUserCount) {
        if (RealmHelper.isValid(usersWrapper)) {
            if (usersWrapper.isEmpty()) {
                // An empty result means nothing is cached yet, so the list must come from the
                // network.
                reloadUsers(eventUuid, maxUserCount);
            } else { // return saved list from database
                ModelUserSimpleList savedUsers = usersWrapper.first();

                if (hasViewAttached()) {
                    // The view gets the copy from daoUser.detachedCopy, not the managed Realm
                    // object.
                    ModelUserSimpleList detachedUsersList = daoUser.detachedCopy(savedUsers);
                    getView().onUsersLoaded(detachedUsersList.realmGet$users());
                }

                // Only on first creation, and only when the cached list's timestamp is old enough,
                // is a refresh requested.
                if (isFirstTimeCreated) {
                    if (UpdateIntervalChecker.shouldReloadEventMembersCount(savedUsers.realmGet$lastUpdateTimestamp())) {
                        reloadUsers(eventUuid, maxUserCount);
                    }
                }
            }

            // Registered whether or not the cache was empty, so a list written later still reaches
            // onContentChanged.
            listenForUpdates(usersWrapper);
        }
    }

    private void reloadUsers(String eventUuid, int maxUserCount) {
        if (useCaseGetUsersGoingToEvent == null) {
            useCaseGetUsersGoingToEvent = new UseCaseGetUsersGoingToEvent();
        }
        // The use case instance is reused, and retryLastOperation re-executes it with whatever
        // request data was last set here.
        useCaseGetUsersGoingToEvent.setRequestData(eventUuid, maxUserCount);

        useCaseGetUsersGoingToEvent.execute(this);
    }

    // Adds the current user to the cached list
    public void iAmGoingToEvent() {
        if (RealmHelper.isValid(usersWrapper)) {
            // With no cached list there is nothing to append to, so the call does nothing.
            if (!usersWrapper.isEmpty()) {
                daoUser.inTransaction(() -> {
                    usersWrapper.first().realmGet$users().add(myProfile);
                });
            }
        }
    }

    // Removes the current user from the cached list
    public void iAmNotGoingToEvent() {
        if (RealmHelper.isValid(usersWrapper)) {
            daoUser.inTransaction(() -> {
                if (!usersWrapper.isEmpty()) {
                    ModelUserSimpleList usersList = usersWrapper.first();

                    if (usersList != null) {
                        Iterator<ModelUserSimple> iterator = usersList.realmGet$users().iterator();
                        while (iterator.hasNext()) {
                            ModelUserSimple userSimple = iterator.next();
                            // TextUtils.equals also counts two null uuids as equal.
                            if (TextUtils.equals(userSimple.getUuid(), myProfile.getUuid())) {
                                iterator.remove();
                                // Leaves the transaction lambda after the first match, so at most
                                // one entry is removed.
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity failures wait for the network instead of showing an error; other failures
        // hide progress and show a generic error (null message).
        if (isInternetConnectionTroubles(e)) {
            observeForNetworkConnection(appContext);
        } else if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.showError(null);
        }
    }

    @Override
    protected void onContentChanged(RealmResults<ModelUserSimpleList> wrapper) {
        // Reads the usersWrapper field rather than the wrapper argument.
        if (hasViewAttached() && RealmHelper.isValid(usersWrapper)) {
            if (!usersWrapper.isEmpty()) {
                ModelUserSimpleList detachedUsersList = daoUser.detachedCopy(usersWrapper.first());

                getView().onUsersLoaded(detachedUsersList.realmGet$users());
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper wrapper) {
        // Only progress and error state change here; the list itself is not touched.
        if (hasViewAttached()) {
            View view = getView();
            view.hideError();
            view.hideProgress();
        }
    }

    @Override
    protected void onContentSizeChanged(RealmResults<ModelUserSimpleList> wrapper, int updateSize) {
        // Size changes are handled exactly like content changes.
        onContentChanged(wrapper);
    }

    @Override
    public boolean retryLastOperation() {
        // Returns true only when a retry was actually started, false otherwise.
        if (canBeRetried(useCaseGetUsersGoingToEvent)) {
            if (hasViewAttached()) {
                View view = getView();
                view.showProgress();
                view.hideError();
            }
            useCaseGetUsersGoingToEvent.execute(this);

            return true;
        }

        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Also unsubscribes from the network use case so it stops delivering to this presenter.
        unsubscribeFrom(useCaseGetUsersGoingToEvent);
    }
    //endregion }}

    //region: Inner classes {{
    public interface View extends BaseLceView {
        /**
         * Receives the users list of a detached copy.
         */
        void onUsersLoaded(List<ModelUserSimple> usersList);
    }
    //endregion }}
}
