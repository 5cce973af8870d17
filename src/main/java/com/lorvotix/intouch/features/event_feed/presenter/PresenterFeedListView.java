/*
 * Presenter for the main event feed: when a view attaches it shows the feed list stored by
 * daoEvent at once, watches that stored object for changes, and asks UpdateIntervalChecker whether
 * the network should be queried for a fresh first page. Requests use pages of 49 items and all go
 * through one shared UseCaseGetFeed, whose earlier subscription is dropped before each new run.
 * onNext does not hand data to the view; it only clears progress and error, while the list itself
 * is refreshed when the watched object changes and onRealmObjectWasChanged notifies the view.
 */
package com.lorvotix.intouch.features.event_feed.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_feed.interactors.UseCaseGetFeed;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmList;

public class PresenterFeedListView extends BaseRealmContentUpdateListenerPresenter<ModelEventsList, PresenterFeedListView.View> {
    public interface View extends BaseLceView {
        void onFeedListLoaded(RealmList<ModelEvent> eventList);

        void onContentWasUpdated();
    }

    private final UseCaseGetFeed useCaseGetFeed = new UseCaseGetFeed();

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // The view gets the stored list before the listener is registered and before any request
        // starts, so cached content is shown while a reload may still be running.
        ModelEventsList modelEventsList = daoEvent.getFeed();
        view.onFeedListLoaded(modelEventsList.getEvents());
        listenForUpdates(modelEventsList);

        // The staleness decision takes both the cached item count and the time of the last update.
        reloadFeedListIfNeeded(modelEventsList.getEvents().size(), modelEventsList.getLastUpdateTimestamp());
    }

    private void reloadFeedListIfNeeded(int currentItemsCount, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateFeedList(currentItemsCount, lastUpdateTimestamp)) {
            loadFeedList(0);
        } else if (currentItemsCount == 0 && hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    private void loadFeedList(int startPosition) {
        if (hasViewAttached()) {
            getView().showProgress();
        }
        unsubscribeFrom(useCaseGetFeed);
        // The item offset is turned into a page index; the only callers pass 0, which gives page 0
        // of 49 items.
        useCaseGetFeed.setRequestData(startPosition / 49, 49);
        useCaseGetFeed.execute(this);
    }

    /**
     * Unlike loadFeedList this shows no progress indicator. Example: 98 items request page 98 / 49
     * = 2 and return true; 60 items return false with no request.
     */
    public boolean onLoadNextPage(int currentItemsCount) {
        if (!shouldLoadNextPage(currentItemsCount)) return false;
        unsubscribeFrom(useCaseGetFeed);
        useCaseGetFeed.setRequestData(currentItemsCount / 49, 49);
        useCaseGetFeed.execute(this);
        return true;
    }

    public void refreshFeedList() {
        loadFeedList(0);
    }

    private static boolean shouldLoadNextPage(int currentItemsCount) {
        // A count of 0 also passes, which requests page 0.
        return currentItemsCount % 49 == 0;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        handleErrorDefault(error);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.core_internet_error);
    }

    @Override
    protected String getCommonErrorString(Throwable error) {
        return appContext.getString(R.string.core_internal_error);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();
        }
    }

    @Override
    protected void onRealmObjectWasChanged(ModelEventsList realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public boolean retryLastOperation() {
        if (canBeRetried(useCaseGetFeed)) {
            unsubscribeFrom(useCaseGetFeed);
            useCaseGetFeed.execute(this);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseGetFeed);
    }
}
