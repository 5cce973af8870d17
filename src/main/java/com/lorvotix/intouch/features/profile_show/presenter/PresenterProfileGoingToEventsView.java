/*
 * Shows the events the current user is going to. It shows the stored copy first, then asks the
 * server for fresh pages when the stored copy is stale. On attach it reads the stored list from
 * the local database, gives it to the view and subscribes to database changes. It then starts a
 * first-page request only if the update checker says so. onNext only clears progress and error
 * states, and the view is told to refresh through the database change callbacks. Paging and retry
 * share one use case instance, so a retry repeats the page that was last set on it.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetEventsGoingTo;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.RealmList;
import io.realm.RealmResults;

public class PresenterProfileGoingToEventsView extends BaseRealmContentUpdateListenerPresenter<ModelEventsList, PresenterProfileGoingToEventsView.View> {
    public static final int MAX_NUM_OF_EVENTS_ON_PAGE = 50;
    private final UseCaseGetEventsGoingTo useCaseGetEventsGoingTo = new UseCaseGetEventsGoingTo();

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // first() needs the query to return at least one list object; on an empty result it throws
        // instead of returning null.
        RealmResults<ModelEventsList> realmObjects = daoEvent.getEventsIamGoingTo();
        ModelEventsList events = realmObjects.first();

        // The view gets the stored events before any network call, so cached content appears at
        // once.
        view.onEventsLoaded(events.realmGet$events());
        listenForUpdates(realmObjects);

        loadEventsListIfRequired(events.realmGet$events().size(), events.realmGet$lastUpdateTimestamp());
    }

    private void loadEventsListIfRequired(int savedEventsCount, long lastContentUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateEventsIamGoingTo(savedEventsCount, lastContentUpdateTimestamp)) {
            // The full progress indicator appears only when nothing is cached; otherwise the old
            // list stays visible while the refresh runs.
            if (savedEventsCount == 0 && hasViewAttached()) {
                getView().showProgress();
            }
            useCaseGetEventsGoingTo.setRequestData(0, MAX_NUM_OF_EVENTS_ON_PAGE);
            useCaseGetEventsGoingTo.execute(this);
        } else if (savedEventsCount == 0 && hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    public boolean onLoadNextPage(int currentEventsCount) {
        if (shouldLoadNextPage(currentEventsCount)) {
            // The page index comes from the count already shown. For example, 100 events request
            // page 2 of size 50.
            useCaseGetEventsGoingTo.setRequestData(currentEventsCount / MAX_NUM_OF_EVENTS_ON_PAGE, MAX_NUM_OF_EVENTS_ON_PAGE);
            useCaseGetEventsGoingTo.execute(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loading continues only after full pages. At 100 events it returns true; at 120 the last page
     * was short, so it returns false. At 0 it returns true and requests page 0.
     */
    private static boolean shouldLoadNextPage(int currentEventsCount) {
        return currentEventsCount % MAX_NUM_OF_EVENTS_ON_PAGE == 0;
    }

    @Override
    public void onNext(ResponseWrapper data) {
        if (hasViewAttached()) {
            PresenterProfileGoingToEventsView.View view = getView();
            view.hideProgress();
            view.hideError();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_no_internet);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_common);
    }

    @Override
    protected void onContentEmpty() {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    protected void onContentChanged(RealmResults<ModelEventsList> changedObject) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    protected void onContentSizeChanged(RealmResults<ModelEventsList> changedObject, int newObjectsCount) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public void destroy() {
        // Ends the use case subscription before the base teardown, so no callbacks from a running
        // request reach this presenter afterwards.
        unsubscribeFrom(useCaseGetEventsGoingTo);
        super.destroy();
    }

    @Override
    public boolean retryLastOperation() {
        // setRequestData is not called again here, so execute repeats the last page requested,
        // whether the first page or a later one.
        if (canBeRetried(useCaseGetEventsGoingTo)) {
            if (hasViewAttached()) {
                getView().showProgress();
            }

            // Drops the previous subscription before re-executing, so two executions of the same
            // use case do not deliver results together.
            unsubscribeFrom(useCaseGetEventsGoingTo);
            useCaseGetEventsGoingTo.execute(this);
            return true;
        } else {
            return false;
        }
    }

    public interface View extends BaseLceView {

        void onContentWasUpdated();

        void onEventsLoaded(RealmList<ModelEvent> events);
    }
}
