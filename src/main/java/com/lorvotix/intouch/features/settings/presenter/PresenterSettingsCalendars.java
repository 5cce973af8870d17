/*
 * Loads the user's calendars and sends each toggle to an update use case, and both use cases
 * report back through onNext, keyed by operation code. A load that yields a null or empty list is
 * shown as an error, not as an empty list. An update result carries a success flag and a calendar,
 * and a reported failure asks the view to revert that calendar. Errors are logged and shown with
 * the exception's localized message.
 */
package com.lorvotix.intouch.features.settings.presenter;

import android.util.Pair;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseLoadCalendars;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseUpdateCalendars;
import com.lorvotix.intouch.features.settings.ui.views.CalendarsView;
import com.lorvotix.intouch.utils.logging.L;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class PresenterSettingsCalendars extends BaseLcePresenter<CalendarsView> {
    private final UseCaseLoadCalendars useCaseLoadCalendars;
    private final UseCaseUpdateCalendars useCaseUpdateCalendars;
    private final CompositeSubscription subscriptions;

    public PresenterSettingsCalendars() {
        this.useCaseLoadCalendars = new UseCaseLoadCalendars();
        this.useCaseUpdateCalendars = new UseCaseUpdateCalendars();
        subscriptions = new CompositeSubscription();
    }

    public void loadCalendars() {
        useCaseLoadCalendars.execute(this);
        if (hasViewAttached()) getView().showProgress();
    }

    /**
     * The toggled calendar becomes the request data. No progress is shown for updates, unlike
     * loadCalendars.
     */
    public void onToggleCalendar(UserCalendar userCalendar) {
        useCaseUpdateCalendars.setRequestData(userCalendar);
        useCaseUpdateCalendars.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        L.eDebug(e);
        if (hasViewAttached()) getView().showError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        // Progress and error are cleared for every operation code before the switch, including
        // codes it ignores.
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();
        }

        switch (responseWrapper.operationCode) {
            case 41: // calendars loaded
                // An unchecked cast; a null list is handled by the check below.
                List<UserCalendar> userCalendars = (List<UserCalendar>) responseWrapper.response;
                if (userCalendars != null && !userCalendars.isEmpty()) {
                    if (hasViewAttached()) {
                        ((CalendarsView) getView()).showUserCalendars(userCalendars);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().showGetCalendarError();
                    }
                }
                break;

            case 42: // calendar updated
                Pair<Boolean, UserCalendar> updatePair = (Pair<Boolean, UserCalendar>) responseWrapper.response;
                Boolean isSuccessful = updatePair.first;
                UserCalendar userCalendar = updatePair.second;

                // Reverts only on an explicit false; a null flag or a null calendar leaves the
                // toggle as it is.
                if (isSuccessful != null && !isSuccessful && userCalendar != null) {
                    if (hasViewAttached()) {
                        getView().showRevertUpdateCalendar(userCalendar);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        subscriptions.unsubscribe();
    }
}
