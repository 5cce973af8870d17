/*
 * Loads the draft event's age rating into the view when it attaches and writes a chosen rating
 * back into the stored draft inside a transaction.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.RealmHelper;

public class PresenterEnterAgeRating extends BaseLcePresenter<PresenterEnterAgeRating.View> {

    private ModelCreateEventData data;

    @Override
    public void attachView(View view) {
        super.attachView(view);
        data = daoEvent.getNotCreatedEvent();
        view.onAgeRatingReceived(data.getAgeRating());
    }

    public void saveRating(int rating) {
        // The write is skipped once the held draft is no longer valid, for example after it was
        // deleted.
        if (RealmHelper.isValid(data)) {
            daoEvent.inTransaction(() -> data.setAgeRating(rating));
        }
    }

    @Override
    public void destroy() {
        data = null;
        super.destroy();
    }

    public interface View extends BaseLceView {
        void onAgeRatingReceived(int ageRating);
    }
}
