/*
 * Backs the date and time step of event creation. On attach it loads the pending event and passes
 * it to the view, and saveDates writes the chosen start and end timestamps into that same event
 * inside a daoEvent transaction.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.RealmHelper;

public class PresenterCreateEventDatePicker extends BaseLcePresenter<PresenterCreateEventDatePicker.View> {

    private ModelCreateEventData data;

    @Override
    public void attachView(View mvpView) {
        super.attachView(mvpView);

        data = daoEvent.getNotCreatedEvent();
        if (hasViewAttached()) {
            mvpView.eventLoaded(data);
        }
    }

    public void saveDates(final long startDateTimestamp, final long endDateTimestamp) {
        // The write happens only when RealmHelper.isValid accepts data; otherwise the dates are
        // dropped without any error.
        if (RealmHelper.isValid(data)) {
            daoEvent.inTransaction(() -> {
                data.setStartDateTimestamp(startDateTimestamp);
                data.setEndDateTimestamp(endDateTimestamp);
            });
        }
    }

    @Override
    public void destroy() {
        // Releases the event reference before the base teardown runs.
        this.data = null;
        super.destroy();
    }

    public interface View extends BaseLceView {
        void eventLoaded(ModelCreateEventData eventData);
    }
}
