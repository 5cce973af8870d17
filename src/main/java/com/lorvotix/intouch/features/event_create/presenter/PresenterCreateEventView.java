/*
 * Drives the create/edit event screen around a single stored draft event, which other screens also
 * edit through daoEvent. attachView fills the draft from an existing event when an id was set
 * beforehand, then gives the view one detached copy and keeps another as a baseline. Cover changes
 * write straight into the stored draft. publishChanges compares the stored draft with that
 * baseline and starts a create or an edit use case. The presenter itself receives every use case
 * result through onNext and onError, and these route the result to the progress listener and the
 * view.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import android.Manifest;

import com.lorvotix.intouch.common.errors.PermissionsNotGranterException;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.cameramodule.camera.CameraConsumer;
import com.lorvotix.intouch.features.event_create.interactors.UseCaseCreateEvent;
import com.lorvotix.intouch.features.event_create.interactors.UseCaseDeleteEvent;
import com.lorvotix.intouch.features.event_create.interactors.UseCaseEditEvent;
import com.lorvotix.intouch.features.event_create.ui.listeners.EventCreationProgressListener;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DataUpdateHelper;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import rx.Observable;

import prinevio.RxResult;
import prinevio.permissions_result.Permission;

public class PresenterCreateEventView extends BaseLcePresenter<PresenterCreateEventView.View> {

    /**
     * Baseline snapshot of the draft taken at attach; publishChanges compares the current draft
     * with it, and deleteEvent reads its uuid.
     */
    private ModelCreateEventData initData;
    private UseCaseCreateEvent useCaseCreateEvent;
    private UseCaseEditEvent useCaseEditEvent;
    private UseCaseDeleteEvent useCaseDeleteEvent;
    private EventCreationProgressListener eventCreationProgressListener;

    /**
     * One-shot id of the event to edit; attachView consumes it and clears it.
     */
    private String eventUuid;

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // The draft is always loaded; an edit only overwrites it when the id resolves to a stored
        // event, so an unknown id leaves any existing draft as it is.
        initData = daoEvent.getNotCreatedEvent();
        if (eventUuid != null) {
            ModelEvent eventToEdit = daoEvent.getEvent(eventUuid);
            if (eventToEdit != null) {
               daoEvent.inTransaction(() -> {
                  initData.reset();
                  initData.initFromEvent(eventToEdit);
               });
            }
        }
        // Cleared so a later attach does not reset the draft again and wipe changes made since the
        // first load.
        eventUuid = null;

        // The view gets the result of one detachedCopy call, and initData is replaced by the
        // result of a second call, so the baseline is not the object handed to the view.
        ModelCreateEventData data = daoEvent.detachedCopy(initData);
        initData = daoEvent.detachedCopy(initData);
        view.onEventDataLoaded(data);
    }

    /**
     * Checks camera, then write storage, then read storage, one after another; each flatMap turns
     * a denial into an error carrying that Permission, so the first denied permission is the one
     * reported and later ones are never requested.
     */
    public void pickImageIfAvailable(){
        if (hasViewAttached()) {
            if (CommonUtils.shouldRequestPermission()) {
                RxResult.checkPermissions(
                        getView().asActivity(),
                        PermissionHelper.forCamera(appContext))
                        .flatMap(permission -> {
                            if (!permission.granted()) return Observable.error(PermissionsNotGranterException.of(permission));

                            return RxResult.checkPermissions(
                                    getView().asActivity(),
                                    PermissionHelper.forWriteExternalStorage(appContext));
                        })
                        .flatMap(permission -> {
                            if (!permission.granted()) return Observable.error(PermissionsNotGranterException.of(permission));
                            return RxResult.checkPermissions(
                                    getView().asActivity(),
                                    PermissionHelper.forReadExternalStorage(appContext));
                        })
                        .subscribe(result -> {
                            if (!result.granted()) {
                                showAppropriatePermissionsError(result);
                            } else if (hasViewAttached()) {
                                getView().allCameraPermissionsGranted();
                            }
                        }, error -> {
                            // Errors of any other type are dropped without notifying the view.
                            if (error instanceof PermissionsNotGranterException) {
                                showAppropriatePermissionsError(((PermissionsNotGranterException) error).permissionData);
                            }
                        });
            } else if (hasViewAttached()) {
                // When no runtime request is needed, permission is treated as granted at once.
                getView().allCameraPermissionsGranted();
            }
        }
    }

    private void showAppropriatePermissionsError(Permission notGrantedPermission){
        if (hasViewAttached()) {
            // Permission names outside these three cases produce no message.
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
            }
        }
    }

    /**
     * Reads the stored draft again rather than using initData, so edits saved by other screens
     * since attach are included; the draft's editing state picks edit or create.
     */
    public void publishChanges(EventCreationProgressListener eventCreationProgressListener){
        ModelCreateEventData actualData = daoEvent.detachedCopy(daoEvent.getNotCreatedEvent());
        // The cover is sent when it differs from the attach baseline, or when the stored draft's
        // flag (setNewEventCover/updateCoverRotation) marks a local file. A network cover is never
        // sent again: leaving cover edit mode raises the flag on every exit.
        actualData.setShouldUpdateCover(DataUpdateHelper.Event.shouldUpdateCover(initData, actualData)
                || actualData.shouldUpdateCover() && actualData.getCoverContentPath() != null
                        && !actualData.isCoverFromNetwork());
        if (actualData.isEditing()) {
            editEvent(actualData, eventCreationProgressListener);
        } else {
            createEvent(actualData, eventCreationProgressListener);
        }
    }

    /**
     * The use case is built once and reused on later calls; passing this to execute delivers its
     * result to onNext or onError below.
     */
    private void createEvent(ModelCreateEventData data, EventCreationProgressListener eventCreationProgressListener) {
        if (hasViewAttached()) {
            getView().showProgress();
        }
        if (useCaseCreateEvent == null) {
            useCaseCreateEvent = new UseCaseCreateEvent();
        }
        // Stored so onNext and onError can report to the same listener after the use case
        // finishes.
        this.eventCreationProgressListener = eventCreationProgressListener;
        this.eventCreationProgressListener.onEventCreationStarted();
        useCaseCreateEvent.setRequestData(data, eventCreationProgressListener);
        useCaseCreateEvent.execute(this);
    }

    /**
     * Same sequence as createEvent, with the edit use case.
     */
    private void editEvent(ModelCreateEventData data, EventCreationProgressListener eventCreationProgressListener) {
        if (hasViewAttached()) {
            getView().showProgress();
        }
        if (useCaseEditEvent == null) {
            useCaseEditEvent = new UseCaseEditEvent();
        }
        this.eventCreationProgressListener = eventCreationProgressListener;
        this.eventCreationProgressListener.onEventCreationStarted();
        useCaseEditEvent.setRequestData(data, eventCreationProgressListener);
        useCaseEditEvent.execute(this);
    }

    public void setNewEventCover(String pathToFile){
        // Writes into the stored draft itself, not a detached copy, so publishChanges sees the new
        // path later.
        ModelCreateEventData updateCover = daoEvent.getNotCreatedEvent();
        daoEvent.inTransaction(() -> {
            updateCover.setCoverContentPath(pathToFile);
            // A new picture starts without rotation; for example, after a 90-degree turn, picking
            // another file sets the rotation back to 0.
            updateCover.setRotation(0);
            updateCover.setShouldUpdateCover(true);
        });
    }

    public void updateCoverRotation(int newAngle){
        ModelCreateEventData updateCover = daoEvent.getNotCreatedEvent();
        daoEvent.inTransaction(() -> {
            updateCover.setRotation(newAngle);
            updateCover.setShouldUpdateCover(true);
        });
    }

    /**
     * Works only when the baseline has a uuid; with none, nothing happens and no progress is
     * shown.
     */
    public void deleteEvent(){
        if (initData != null && initData.getUuid() != null) {
            if (hasViewAttached()) {
                getView().showProgress();
            }
            if (useCaseDeleteEvent == null) {
                useCaseDeleteEvent = new UseCaseDeleteEvent();
            }
            useCaseDeleteEvent.setRequestData(initData.getUuid());
            useCaseDeleteEvent.execute(this);
            // The draft is removed right after the request is started, without waiting for the
            // delete result.
            daoEvent.deleteNotCreatedEvent();
        }
    }

    public void clearPreviousSavedEvent(){
        daoEvent.deleteNotCreatedEvent();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // a failed delete may arrive before any create/edit set the listener
        if (hasViewAttached() && eventCreationProgressListener != null) {
            // The listener is notified only when a view is still attached.
            eventCreationProgressListener.onEventCreationError(e);
        }
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper wrapper) {
        // Any result that arrives here clears the draft, whatever its operation code.
        daoEvent.deleteNotCreatedEvent();
        // Only create (20) and edit (30) report to the listener; a delete (31) reaches only the
        // view.
        if (wrapper.operationCode == 20 || wrapper.operationCode == 30) {
            eventCreationProgressListener.onEventCreationFinished();
        }
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            // For 20 and 30 the response is cast to String and passed on; other codes only hide
            // the progress.
            switch (wrapper.operationCode) {
                case 20:
                    view.onEventCreated((String) wrapper.response);
                    break;
                case 30:
                    view.onEventEdited((String) wrapper.response);
                    break;
                case 31:
                    view.onEventDeleted();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops all three use cases; those never started are still passed here.
        unsubscribeFrom(useCaseCreateEvent, useCaseEditEvent, useCaseDeleteEvent);
    }

    /**
     * Callbacks the screen implements; camera access comes through the CameraConsumer side.
     */
    public interface View extends BaseLceView, CameraConsumer {

        void onEventCreated(String event);
        void onEventEdited(String event);
        void onEventDeleted();

        void onEventDataLoaded(ModelCreateEventData data);

    }
}
