/*
 * Sends a change of the user's going-to-event status to the server and handles a failed change for
 * the event details button bar. updateStatus stores the event uuid and both statuses, reuses a
 * single use case, unsubscribes from it, and executes it again with this presenter as the receiver
 * of results. A success does nothing. On error, the stored fields decide how the local event
 * record in daoEvent is corrected and which view callback runs.
 */
package com.lorvotix.intouch.features.event_show.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseChangeGoingToEventStatus;

public class PresenterEventDetailsButtonBar extends BaseNetworkStateObserverPresenter<PresenterEventDetailsButtonBar.View> {

    public interface View extends BaseLceView {
        void onGoingToEventStatusChangingError(GoingToEventStatus o, GoingToEventStatus n);
        void onAlreadyCheckedIn();
    }


    //USE CASES
    private UseCaseChangeGoingToEventStatus useCaseChangeGoingToEventStatus;


    //DATA
    private String eventUuid;
    private GoingToEventStatus oldStatus;
    private GoingToEventStatus newStatus;

    public PresenterEventDetailsButtonBar() {
        super();
    }


    public void updateStatus(String eventUuid, GoingToEventStatus oldStatus, GoingToEventStatus newStatus) {
        this.eventUuid = eventUuid;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;

        //unsubscribe from previous call is exist
        if (useCaseChangeGoingToEventStatus == null) {
            useCaseChangeGoingToEventStatus = new UseCaseChangeGoingToEventStatus();
        }
        // onError reads the fields that were just overwritten, so the previous subscription is
        // dropped before the new request starts.
        unsubscribeFrom(useCaseChangeGoingToEventStatus);

        //putting new request data
        useCaseChangeGoingToEventStatus.setRequestData(eventUuid, newStatus);

        useCaseChangeGoingToEventStatus.execute(this);
    }


    @Override
    public void destroy() {
        super.destroy();
        // A status request that is still running is unsubscribed when the presenter is torn down.
        unsubscribeFrom(useCaseChangeGoingToEventStatus);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
    }

    @Override
    public void onError(Throwable e) {

        if (checkIfApplicationIsNotSupportedAnymore(e)) {
            if (hasViewAttached()) {
                getView().unsupportedAppVersion();
            }
        }
        else {
            // When the user has already checked in, the local record is set to GOING and marked as
            // checked in. It is not rolled back to oldStatus.
            if (isAlreadyCheckedInException(e)) { // user already checked in event
                // This guard skips the DAO writes if updateStatus has never stored an event.
                // oldStatus is checked here even though this branch does not use it.
                if (eventUuid != null && oldStatus != null) {
                    daoEvent.updateEventGoingStatusAndInfo(eventUuid, GoingToEventStatus.GOING);
                    daoEvent.updateEventCheckInStatus(eventUuid, true);
                }
                if (hasViewAttached()) {
                    getView().onAlreadyCheckedIn();
                }
            } else {
                // Other errors restore the earlier status. For example, if a change away from
                // GOING fails, the record returns to GOING and the view receives (GOING,
                // newStatus).
                if (eventUuid != null && oldStatus != null) {
                    daoEvent.updateEventGoingStatusAndInfo(eventUuid, oldStatus);
                }
                if (hasViewAttached()) {
                    getView().onGoingToEventStatusChangingError(oldStatus, newStatus);
                }
            }
        }

    }
}
