/*
 * Presenter for the nearby events list, built around a cached list from the event DAO. On attach
 * it shows the cached events and listens for changes to them, then gets location permission when
 * required before deciding whether to fetch. Fetches go through one shared use case, which writes
 * into the store. The store's change callback tells the view about new content, while onNext and
 * onError only manage progress and error states. First load, paging, refresh and retry all reuse
 * that use case, and each one cancels the running request before replacing its request data.
 */
package com.lorvotix.intouch.features.event_available.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_available.interactors.UseCaseEventsNearby;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import io.realm.ObjectChangeSet;
import io.realm.RealmList;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import prinevio.RxResult;
import prinevio.permissions_result.Permission;

public class PresenterInboxAvailable extends BaseRealmContentUpdateListenerPresenter<ModelEventsList, PresenterInboxAvailable.View> {

    private final UseCaseEventsNearby useCaseEventsNearby = new UseCaseEventsNearby();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ModelEventsList eventsNearby;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Assigned even without a view, because onLocationPermissionsGranted reads it later.
        eventsNearby = daoEvent.getNearbyEvents();
        if(hasViewAttached()) {
            getView().onEventsNearbyLoaded(eventsNearby.getEvents());
            listenForUpdates(eventsNearby);
        }

        // When a runtime permission request is needed, loading waits for the result. Otherwise it
        // goes on at once with the cached list.
        if(CommonUtils.shouldRequestPermission()) {
            requestLocationPermissions();
        } else {
            onLocationPermissionsGranted(eventsNearby);
        }
    }

    /**
     * Activity.shouldShowRequestPermissionRationale exists only from API 23. This path runs only
     * when CommonUtils says a runtime request is needed.
     */
    @SuppressLint("NewApi")
    private void requestLocationPermissions() {
        if(hasViewAttached()) {
            // Without an attached view nothing is requested, so no load starts.
            Subscription permissionSubscription = RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forLocation(appContext))
                    .subscribe(
                             (Permission permission) -> {
                                analytics.reportAccessLocation(
                                        permission.granted(),
                                        !getView().asActivity().shouldShowRequestPermissionRationale(permission.name)
                                );

                                if (permission.granted()) {
                                    // Loads using the cached list taken in attachView.
                                    onLocationPermissionsGranted(eventsNearby);
                                } else if (hasViewAttached()) {
                                    getView().onLocationPermissionsDenied();
                                }
                            },
                            Throwable::printStackTrace
                    );

            // Kept so that destroy can cancel a pending permission request.
            subscriptions.add(permissionSubscription);
        }
    }

    private void onLocationPermissionsGranted(ModelEventsList cached) {
        loadEventsListIfRequired(cached.getEvents().size(), cached.getLastUpdateTimestamp());
    }

    /**
     * Example: a stale timestamp fetches page 0 whatever the size. A fresh, empty cache (size 0)
     * fetches nothing and just tells the view its content is current.
     */
    private void loadEventsListIfRequired(int currentSize, long lastUpdateTimestamp) {
        if(UpdateIntervalChecker.shouldUpdateNearbyEvents(lastUpdateTimestamp)) {
            loadEventsNearby(0);
        } else if(currentSize == 0 && hasViewAttached()){
            getView().onContentUpdated();
        }
    }

    private void loadEventsNearby(int currentSize) {
        if(hasViewAttached()) {
            // A size of 0 means the list is empty, so the full progress indicator is shown. A
            // non-zero size shows the lighter update indicator.
            if(currentSize == 0) {
                getView().showProgress();
            } else {
                getView().showUpdateContentProgress();
            }
        }

        // Cancelled first, because setRequestData overwrites the fields that the running request
        // reads.
        unsubscribeFrom(useCaseEventsNearby);
        // The radius is 300 metres and pages hold 50 events. A size of 0 gives page 0, which makes
        // the use case treat the result as a refresh.
        useCaseEventsNearby.setRequestData(300, currentSize / 50, 50);
        useCaseEventsNearby.execute(this);
    }

    /**
     * Returns whether a request was started. Like refreshContent, it cancels a request already
     * running, whose result would otherwise be read with this page's settings.
     */
    public boolean onLoadNextPage(int currentSize) {
        boolean result = false;
        // Example: a size of 100 gives page 2 (100 / 50). A size of 120 returns false and starts
        // nothing.
        if(shouldLoadNextPage(currentSize)) {
            result = true;
            unsubscribeFrom(useCaseEventsNearby);
            useCaseEventsNearby.setRequestData(300, currentSize / 50, 50);
            useCaseEventsNearby.execute(this);
        }

        return result;
    }

    /**
     * Always refetches from page 0 without showing a progress indicator.
     */
    public void refreshContent() {
        unsubscribeFrom(useCaseEventsNearby);
        useCaseEventsNearby.setRequestData(300, 0, 50);
        useCaseEventsNearby.execute(this);
    }

    /**
     * A count that is not a multiple of 50 means the last page came back short, so there is
     * nothing more to fetch. A count of 0 passes and maps to page 0.
     */
    private static boolean shouldLoadNextPage(int currentCount) {
        return (currentCount % 50) == 0;
    }

    /**
     * The base handler runs first. An unsupported app version takes priority over a GPS problem,
     * and any other error goes to the default handling, which uses the two strings below.
     */
    @Override
    public void onError(Throwable error) {
        super.onError(error);
        if (checkIfApplicationIsNotSupportedAnymore(error)) {
            if(hasViewAttached()) {
                getView().unsupportedAppVersion();
            }
        } else if(isTroublesWithGps(error)) {
            if(hasViewAttached()) {
                View view = getView();
                view.hideProgress();
                view.onGpsNotEnabled();
            }
        } else {
            handleErrorDefault(error);
        }
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.check_your_connection);
    }

    @Override
    protected String getCommonErrorString(Throwable error) {
        // The message is the same for every error, and the argument is ignored.
        return appContext.getString(R.string.failed_to_load_nearby_events);
    }

    /**
     * The wrapper holds no events, so this only clears the progress and error states. The list
     * itself changes through the store listener.
     */
    @Override
    public void onNext(ResponseWrapper result) {
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();
        }
    }

    @Override
    protected void onRealmObjectWasChanged(ModelEventsList realmObject, ObjectChangeSet changeset) {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    public boolean retryLastOperation() {
        // Retry always restarts from page 0 with the full progress indicator.
        loadEventsNearby(0);
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseEventsNearby);
        // clear() unsubscribes a pending permission request while leaving the composite able to
        // take new subscriptions.
        subscriptions.clear();
    }

    /**
     * Surface driven by this presenter. asActivity is needed for the permission request and the
     * rationale check.
     */
    public interface View extends BaseLceView {

        Activity asActivity();

        void onContentUpdated();

        void showUpdateContentProgress();

        void onEventsNearbyLoaded(RealmList<ModelEvent> nearbyEvents);

        void onGpsNotEnabled();

        void onLocationPermissionsDenied();

    }

}
