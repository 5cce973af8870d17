/*
 * Shows one live event and its top photos from the local store in the view.
 */
package com.lorvotix.intouch.features.event_live.presenter;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.RealmResults;

public class PresenterSingleLiveEvent extends BaseNetworkStateObserverPresenter<PresenterSingleLiveEvent.View> {

    private String eventUuid;

    /**
     * Must be called before attachView, which checks that the UUID is not null.
     */
    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // The check runs after super.attachView, so the base presenter is already attached when a
        // missing UUID is reported.
        Precondition.checkNotNull(eventUuid, "Event UUID must be set before call attachView");

        ModelEvent event = daoEvent.getEvent(eventUuid);
        // If the event is missing from the store, nothing is sent to the view.
        if (hasViewAttached() && event != null) {
            getView().onEventDataLoaded(event, daoEvent.getTopPhotos(eventUuid));
        }
    }

    public interface View extends BaseLceView {
        void onEventDataLoaded(ModelEvent event, RealmResults<ModelTranslationItemRealm> topPhotos);
        void closeTranslation(boolean translateSupported);
        void eventWasBlocked();
    }
}
