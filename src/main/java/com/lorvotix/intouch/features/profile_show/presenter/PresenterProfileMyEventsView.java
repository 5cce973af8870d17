/*
 * Shows the events the current user created, using the same cache-then-refresh flow as the
 * going-to list. The view gets a query over the stored list sorted by end date, newest first.
 * Changes are watched on the single list object instead of a query result. Errors are sorted into
 * unsupported app version, expired token or a blocked-profile check.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetCreatedEvents;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;
import io.realm.Sort;

public class PresenterProfileMyEventsView extends BaseRealmContentUpdateListenerPresenter<ModelEventsList, PresenterProfileMyEventsView.View> {
    public static final int MAX_NUM_OF_EVENTS_ON_PAGE = 50;

    private final UseCaseGetCreatedEvents useCaseGetCreatedEvents = new UseCaseGetCreatedEvents();

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // getMyEvents returns the list object directly, so no first() call on a query result is
        // needed here.
        ModelEventsList eventsList = daoEvent.getMyEvents();
        // The view gets a sorted query result over the stored list rather than the list in stored
        // order. A descending endDateTimestamp puts the latest-ending events first.
        view.onEventsLoaded(eventsList.realmGet$events().where().findAllSorted("endDateTimestamp", Sort.DESCENDING));
        // Because the listener is on the object itself, updates arrive through
        // onRealmObjectWasChanged rather than the result-set callbacks.
        listenForUpdates(eventsList);

        loadEventsListIfRequired(eventsList.realmGet$events().size(), eventsList.realmGet$lastUpdateTimestamp());
    }

    private void loadEventsListIfRequired(int savedEventsCount, long lastContentUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateMyEvents(savedEventsCount, lastContentUpdateTimestamp)) {
            if (savedEventsCount == 0 && hasViewAttached()) {
                getView().showProgress();
            }
            useCaseGetCreatedEvents.setRequestData(0, MAX_NUM_OF_EVENTS_ON_PAGE);
            useCaseGetCreatedEvents.execute(this);
        } else if (savedEventsCount == 0 && hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    public boolean onLoadNextPage(int currentEventsCount) {
        if (shouldLoadNextPage(currentEventsCount)) {
            // The page index is events shown divided by page size. For example, 50 events request
            // page 1.
            useCaseGetCreatedEvents.setRequestData(currentEventsCount / MAX_NUM_OF_EVENTS_ON_PAGE, MAX_NUM_OF_EVENTS_ON_PAGE);
            useCaseGetCreatedEvents.execute(this);
            return true;
        } else {
            return false;
        }
    }

    private static boolean shouldLoadNextPage(int currentEventsCount) {
        return currentEventsCount % MAX_NUM_OF_EVENTS_ON_PAGE == 0;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            getView().hideProgress();

            // The order of checks sets priority. An unsupported app version wins over a
            // re-authorization need, and only other errors go to the blocked-profile check.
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
        if (hasViewAttached()) {
            PresenterProfileMyEventsView.View view = getView();
            view.hideProgress();
            view.hideError();
        }
    }

    @Override
    protected void onRealmObjectWasChanged(ModelEventsList changedObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    public void destroy() {
        // Here the base teardown runs first and the use case subscription is ended after it.
        super.destroy();
        unsubscribeFrom(useCaseGetCreatedEvents);
    }

    public interface View extends BaseLceView {
        void onContentUpdated();

        void onEventsLoaded(RealmResults<ModelEvent> events);
    }
}
