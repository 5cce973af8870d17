/*
 * Drives an event details screen: attachView checks for a local profile, then shows any cached
 * copy of the event from the local store and starts a remote details request with this presenter
 * as its subscriber. Results come back through onNext and onError, which hide progress and either
 * show the stored event or turn the failure into a view callback. Later changes to the stored
 * event reach the view through onRealmObjectWasChanged. Favourite, calendar, going-status and
 * check-in actions each run their own use case or store update. The media picker first walks a
 * chain of runtime permissions and then a location lookup, and events and profiles handed to the
 * view are always detached copies.
 */
package com.lorvotix.intouch.features.event_show.presenter;

import android.Manifest;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.EventNotFoundException;
import com.lorvotix.intouch.common.errors.PermissionsNotGranterException;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseSaveToCalendars;
import com.lorvotix.intouch.features.cameramodule.camera.CameraConsumer;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetEventDetails;
import com.lorvotix.intouch.features.favourites.interactors.UseCaseAddEventToFavourites;
import com.lorvotix.intouch.features.favourites.interactors.UseCaseRemoveEventFromFavourites;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseCheckinAtEvents;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import io.realm.ObjectChangeSet;

import rx.Observable;

import prinevio.RxResult;
import prinevio.permissions_result.Permission;

public class PresenterEventDetailsView extends BaseRealmContentUpdateListenerPresenter<ModelEvent, PresenterEventDetailsView.View> {

    /**
     * Live stored event, null until it is found in the local store; it is the object that gets
     * listened to and updated in place.
     */
    private ModelEvent event;
    /**
     * Must be set through setEventUuid before attachView, because loadEventDetails reads it at
     * once.
     */
    private String eventUuid;

    /**
     * Code of the latest started operation. loadEventDetails sets 23, the same value onNext
     * handles and the only one retryLastOperation acts on; the favourite actions set 34 and 35.
     */
    private int lastOp;

    private UseCaseGetEventDetails useCaseGetEventDetails;
    private UseCaseSaveToCalendars useCaseSaveToCalendars;
    private UseCaseAddEventToFavourites useCaseAddEventToFavourites;
    private UseCaseRemoveEventFromFavourites useCaseRemoveEventFromFavourites;

    /**
     * Set by the permission chain, or forced true when no runtime request is needed, and passed on
     * as withAudio to pickImageAndVideo.
     */
    private boolean microphonePermissionGranted = false;

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Without a local profile the view only gets onTokenExpired and no event is loaded.
        ModelUser myProfile = getMyProfile();
        if (myProfile != null) {
            view.onMyProfileLoaded(daoUser.detachedCopy(myProfile));
            loadEventDetails();
        } else {
            view.onTokenExpired();
        }
    }

    /**
     * Cache first, then the network every time. If the event is stored, the view gets a copy
     * flagged as cached and no progress indicator; if not, progress is shown and onNext reads the
     * store again once the request finishes.
     */
    private void loadEventDetails() {
        boolean progressRequired = true;

        event = daoEvent.getEvent(eventUuid);
        if (event != null && hasViewAttached()) {
            getView().onEventLoaded(daoEvent.detachedCopy(event), true);
            listenForUpdates(event);
            progressRequired = false;
        }

        // Created once and reused, so retryLastOperation can execute the same instance again with
        // the request data stored here.
        if (useCaseGetEventDetails == null) {
            useCaseGetEventDetails = new UseCaseGetEventDetails();
        }

        lastOp = 23;

        if (progressRequired && hasViewAttached()) {
            getView().showProgress();
        }
        
        useCaseGetEventDetails.setRequestData(eventUuid);
        useCaseGetEventDetails.execute(this);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_event_details_internet_issues);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_event_details_common);
    }


    /**
     * Passes true to save; removeFromCalendars passes false. Both share one lazily created use
     * case whose results come back to this presenter.
     */
    public void saveToCalendars() {
        getUseCaseSaveToCalendar().setRequestData(true, daoEvent.detachedCopy(event));
        getUseCaseSaveToCalendar().execute(this);
    }

    private UseCaseSaveToCalendars getUseCaseSaveToCalendar() {
        if (useCaseSaveToCalendars == null) {
            useCaseSaveToCalendars = new UseCaseSaveToCalendars();
        }
        return useCaseSaveToCalendars;
    }

    public void removeFromCalendars() {
        getUseCaseSaveToCalendar().setRequestData(false, daoEvent.detachedCopy(event));
        getUseCaseSaveToCalendar().execute(this);
    }

    public void addEventToFavourite() {
        if (useCaseAddEventToFavourites == null) {
            useCaseAddEventToFavourites = new UseCaseAddEventToFavourites();
        }

        lastOp = 34;

        useCaseAddEventToFavourites.setRequestData(eventUuid);
        // Results go to this anonymous subscriber instead of the presenter, so the onNext switch
        // on operation codes plays no part here.
        useCaseAddEventToFavourites.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onNext(ResponseWrapper response) {
                if (hasViewAttached()) {
                    getView().onEventAddedToFavourites();
                }

                // Updates the live object directly when it is loaded, otherwise by uuid in the
                // background with no callbacks; if both are null, nothing is stored.
                if (event != null) {
                    daoEvent.updateEventFavouriteStatus(event, true);
                } else if (eventUuid != null) {
                    daoEvent.updateEventFavouriteStatusAsync(eventUuid, true, null, null);
                }
            }
        });
    }

    /**
     * Mirrors addEventToFavourite, with code 35 and the status false.
     */
    public void removeEventFromFavourites() {
        if (useCaseRemoveEventFromFavourites == null) {
            useCaseRemoveEventFromFavourites = new UseCaseRemoveEventFromFavourites();
        }

        lastOp = 35;

        useCaseRemoveEventFromFavourites.setRequestData(eventUuid);
        useCaseRemoveEventFromFavourites.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onNext(ResponseWrapper response) {
                if (hasViewAttached()) {
                    getView().onEventRemovedFromFavourites();
                }

                if (event != null) {
                    daoEvent.updateEventFavouriteStatus(event, false);
                } else if (eventUuid != null) {
                    daoEvent.updateEventFavouriteStatusAsync(eventUuid, false, null, null);
                }
            }
        });
    }

    @Override
    protected void onRealmObjectWasChanged(ModelEvent realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            // Flag false marks this as fresh data rather than the first cached display.
            getView().onEventLoaded(daoEvent.detachedCopy(realmObject), false);
        }
    }

    @Override
    public void destroy() {
        unsubscribeFrom(useCaseGetEventDetails, useCaseAddEventToFavourites, useCaseRemoveEventFromFavourites);
        super.destroy();
    }

    /**
     * Does nothing when no view is attached. When no runtime request is needed, audio is allowed
     * and the picker flow starts straight away.
     */
    public void pickImageAndVideoIfAvailable() {
        if (hasViewAttached()) {
            if (CommonUtils.shouldRequestPermission()) {
                // Permissions are asked one after another: camera, microphone, write storage, then
                // read storage. A camera or write storage denial becomes an error and stops the
                // chain, so later permissions are not asked; a microphone denial only drops audio.
                RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forCamera(appContext))
                        .flatMap(permission -> {
                            if (!permission.granted()) {
                                return Observable.error(PermissionsNotGranterException.of(permission));
                            } else {
                                return RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forMicrophone(appContext));
                            }
                        })
                        .doOnNext(permission -> microphonePermissionGranted = permission.granted())
                .flatMap(permission -> RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forWriteExternalStorage(appContext)))
                .flatMap(permission -> {
                    if (!permission.granted()) {
                        return Observable.error(PermissionsNotGranterException.of(permission));
                    } else {
                        return RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forReadExternalStorage(appContext));
                    }
                })
                .subscribe(result -> {
                            if (!result.granted()) {
                                showAppropriatePermissionsError(result);
                            } else {
                                onRequiredPermissionsGranted();
                            }
                         },
                         error -> {
                             if (error instanceof PermissionsNotGranterException) {
                                 showAppropriatePermissionsError(((PermissionsNotGranterException) error).permissionData);
                             }
                         });
            } else {
                microphonePermissionGranted = true;
                onRequiredPermissionsGranted();
            }
        }
    }

    /**
     * Only camera and the two storage permissions have messages; microphone and any other name
     * fall through to default and show nothing.
     */
    private void showAppropriatePermissionsError(Permission notGrantedPermission) {
        if (hasViewAttached()) {
            switch (notGrantedPermission.name) {
                case Manifest.permission.CAMERA:
                    getView().cantAddPhotoBecauseOfCameraNotAllowed();
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    getView().cantAddPhotoBecauseOfReadExternalStorageNotAllowed();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    getView().cantAddPhotoBecauseOfWriteExternalStorageNotAllowed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The location value itself is unused. Success opens the picker; on failure the picker still
     * opens if location is available, otherwise the view is told GPS is off.
     */
    private void onRequiredPermissionsGranted() {
        locationBean.getLastKnownLocation()
                .subscribe(
                        lastKnownLocation -> {
                            if (hasViewAttached()) {
                                getView().pickImageAndVideo(microphonePermissionGranted);
                            }
                        },
                        error -> {
                            if (hasViewAttached()) {
                                if (locationBean.isLocationAvailable()) {
                                    getView().pickImageAndVideo(microphonePermissionGranted);
                                } else {
                                    getView().cantAddToTranslationBecauseOfGpsNotEnabled();
                                }
                            }
                        });
    }

    /**
     * Checks run in order and only the first match acts. A blocked event reaches the view only
     * indirectly, by marking the stored event blocked; an internet failure also starts watching
     * for the connection to return.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();

            if (checkIfApplicationIsNotSupportedAnymore(e)) {
                view.unsupportedAppVersion();
            } else if (isBlockedUserException(e)) {
                view.onBlocked();
            } else if (checkNeedReAuthorize(e)) {
                view.onTokenExpired();
            } else if (e instanceof EventNotFoundException) {
                view.eventNotFound();
            } else if (isBlockedEventException(e)) {
                eventBlockedStatusWasChanged(true);
            } else if (isInternetConnectionTroubles(e)) {
                view.showError(appContext.getString(R.string.error_common_internet_connection));
                observeForNetworkConnection(appContext);
            } else {
                view.showError(e.getMessage());
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);

        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();

            switch (response.operationCode) {
                case 23:
                    if (event == null) {
                        event = daoEvent.getEvent(eventUuid);
                        if (event != null) {
                            view.onEventLoaded(daoEvent.detachedCopy(event), false);
                            listenForUpdates(event);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Same fallback as the favourite updates: a transaction on the live object if it is loaded,
     * otherwise an async update by uuid.
     */
    private void eventBlockedStatusWasChanged(boolean value) {
        if (event != null) {
            daoEvent.inTransaction(() -> event.setBlocked(value));
        } else if (eventUuid != null) {
            daoEvent.updateEventBlockedStatusAsync(eventUuid, value, null, null);
        }
    }

    /**
     * Always goes through the async store update by uuid; with no uuid nothing happens.
     */
    public void updateGoingToEventStatus(GoingToEventStatus status) {
        if (eventUuid != null) {
            daoEvent.updateEventGoingStatusAndInfoAsync(eventUuid, status, null, null);
        }
    }

    /**
     * Returns true only when the last operation was 23 and canBeRetried allows it; the request
     * data set in loadEventDetails is reused.
     */
    @Override
    public boolean retryLastOperation() {
        boolean result = false;

        if (lastOp == 23
                && canBeRetried(useCaseGetEventDetails)) {
            useCaseGetEventDetails.execute(this);
            result = true;
        }

        return result;
    }

    /**
     * event must already be loaded, since it is dereferenced at once. Null locations are filtered
     * out before the check-in call, and a successful response marks the stored event checked in
     * inside a transaction.
     */
    public void checkCheckIn() {
        if (!event.isCheckedIn() && EventLogic.isCheckInAvailable(event)) {
            locationBean.getLastKnownLocation()
                    .filter(location -> location != null && EventLogic.shouldCheckIn(event, location))
                    .flatMap(location -> new UseCaseCheckinAtEvents().getCheckInObservable(event.getUuid(), location))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(
                            responseCheckIn ->
                                    daoEvent.inTransaction(() -> event.setCheckedIn(true)),
                            L::eDebug);
        }
    }

    /**
     * Screen contract; the boolean in onEventLoaded is true only for the first display from the
     * local store.
     */
    public interface View extends BaseLceView, CameraConsumer {
        void eventNotFound();
        void onUuidForNicknameRetrieved(String nickname, String uuid);

        void onMyProfileLoaded(ModelUser user);

        void onEventAddedToFavourites();
        void onEventRemovedFromFavourites();

        void onEventLoaded(ModelEvent modelEvent, boolean isCachedDataLoaded);

        void pickImageAndVideo(boolean withAudio);
        void cantAddToTranslationBecauseOfGpsNotEnabled();
    }

    /**
     * Looks the nickname up in the local store; the view is called only when both the pair and its
     * uuid are non-null.
     */
    public void onNickNameClicked(String nickname) {
        ModelNameUuidPair nameUuidPair = daoNicknameUuidPair.getNicknameUuidPair(nickname);

        if (nameUuidPair != null && nameUuidPair.realmGet$uuid() != null && hasViewAttached()) {
            getView().onUuidForNicknameRetrieved(nickname, nameUuidPair.realmGet$uuid());
        }
    }
}
