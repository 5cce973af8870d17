/*
 * Shows the events created by another user, picked by uuid. setInitData must run before
 * attachView, because the uuid is used both for the local query and for every server request. The
 * stored list goes to the view first. A first-page load starts when the stored timestamp is old
 * enough, whatever the number of cached events. Later pages follow the same fixed size of 50
 * through onLoadNextPage.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.ModelOtherUserEvents;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetEventsUserCreated;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmList;

public class PresenterProfileOtherUserEventsView extends BaseRealmContentUpdateListenerPresenter<ModelOtherUserEvents, PresenterProfileOtherUserEventsView.View> {
    private final UseCaseGetEventsUserCreated useCaseGetCreatedEvents = new UseCaseGetEventsUserCreated();

    /**
     * Stays null until setInitData is called, and both the DAO query and the request data read it.
     */
    private String userUuid;

    public void setInitData(String uuid) {
        this.userUuid = uuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        ModelOtherUserEvents realmObject = daoEvent.getEventsCreatedByUser(userUuid);
        view.onEventsLoaded(realmObject.realmGet$events());
        listenForUpdates(realmObject);

        reloadEventsListIfNeeded(realmObject.realmGet$events().size(), realmObject.realmGet$lastUpdateTimestamp());
    }

    private void reloadEventsListIfNeeded(int savedEventsSize, long lastUpdateTimestamp) {
        // The checker gets only the timestamp here, unlike the other two lists. A non-empty cache
        // is refreshed purely by age.
        if (UpdateIntervalChecker.shouldUpdateOtherUserEvents(lastUpdateTimestamp)) {
            loadEvents(0);
        } else if (savedEventsSize == 0 && hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    /**
     * Picks the progress style from the count. With 0 events the full progress shows; with events
     * already present the lighter update progress shows. The only shown call passes 0.
     */
    private void loadEvents(int loadedEventsSize) {
        if (hasViewAttached()) {
            if (loadedEventsSize != 0) {
                getView().showUpdateContentProgress();
            } else {
                getView().showProgress();
            }
        }
        // The page index is count divided by 50. For example, 0 gives page 0 and 150 gives page 3.
        useCaseGetCreatedEvents.setRequestData(userUuid, loadedEventsSize / 50, 50);
        useCaseGetCreatedEvents.execute(this);
    }

    public boolean onLoadNextPage(int currentEventsCount) {
        if (shouldLoadNextPage(currentEventsCount)) {
            useCaseGetCreatedEvents.setRequestData(userUuid, currentEventsCount / 50, 50);
            useCaseGetCreatedEvents.execute(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A page is asked for only when the count is a multiple of 50. A short last page, such as 73
     * events, stops further paging.
     */
    private static boolean shouldLoadNextPage(int currentEventsCount) {
        return currentEventsCount % 50 == 0;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            getView().hideProgress();
            if (checkIfApplicationIsNotSupportedAnymore(e)) {
                getView().unsupportedAppVersion();
            } else if (checkNeedReAuthorize(e)) {
                getView().onTokenExpired();
            } else {
                checkIfIMyProfileBlocked(e);
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper data) {
        // Unlike the other two presenters, this one passes the result on to the base class before
        // clearing progress and error.
        super.onNext(data);
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();
        }
    }

    @Override
    protected void onRealmObjectWasChanged(ModelOtherUserEvents changedObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseGetCreatedEvents);
    }

    /**
     * Adds showUpdateContentProgress for loads that run while events are already on screen.
     */
    public interface View extends BaseLceView {
        void onEventsLoaded(RealmList<ModelEvent> events);

        void onContentUpdated();

        void showUpdateContentProgress();
    }
}
