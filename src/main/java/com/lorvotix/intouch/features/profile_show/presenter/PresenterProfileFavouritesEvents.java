/*
 * Shows the user's favourite events on a profile screen, rendering the locally stored list at once
 * and fetching fresh data from the network in pages of 50. attachView hands the view the live
 * event list and registers a Realm listener whose empty, change and size callbacks all become
 * onContentWasUpdated. It requests the first page only when UpdateIntervalChecker says the cache
 * is stale. onLoadNextPage and retryLastOperation reuse the same use case with this presenter as
 * its subscriber, so onNext and onError close out every request.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.favourites.interactors.UseCaseGetFavouriteEvents;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.RealmList;
import io.realm.RealmResults;

public class PresenterProfileFavouritesEvents extends BaseRealmContentUpdateListenerPresenter<ModelEventsList, PresenterProfileFavouritesEvents.View> {

    public interface View extends BaseLceView{
        void onEventsLoaded(RealmList<ModelEvent> events);
        void onContentWasUpdated();
    }

    private static final int PAGE_SIZE = 50;

    private final UseCaseGetFavouriteEvents useCaseGetFavouriteEvents;

    public PresenterProfileFavouritesEvents() {
        super();
        useCaseGetFavouriteEvents = new UseCaseGetFavouriteEvents();
    }

    @Override
    public void attachView(PresenterProfileFavouritesEvents.View view) {
        super.attachView(view);

        // first() needs at least one stored events list; on empty results Realm throws.
        RealmResults<ModelEventsList> myEvents = daoEvent.getFavouritesEvents();
        ModelEventsList list = myEvents.first();
        view.onEventsLoaded(list.realmGet$events());
        listenForUpdates(myEvents);
        loadEventsListIfRequired(list.realmGet$events().size(),
                list.realmGet$lastUpdateTimestamp());
    }

    private void loadEventsListIfRequired(int size, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateFavouriteEvents(size, lastUpdateTimestamp)) {
            // The spinner appears only when nothing is cached; with cached items the refresh runs
            // silently.
            if (size == 0 && hasViewAttached()) {
                getView().showProgress();
            }
            useCaseGetFavouriteEvents.setRequestData(0, PAGE_SIZE);
            useCaseGetFavouriteEvents.execute(this);
        } else {
            // An empty list that needs no refresh still gets onContentWasUpdated, the same signal
            // a finished load produces.
            if (size == 0 && hasViewAttached()) {
                getView().onContentWasUpdated();
            }
        }
    }

    /**
     * Returns whether a request was started. Example: 100 items gives page 2 of size 50, while 120
     * items is not a multiple of 50, meaning the last page came back partial, so nothing is
     * requested.
     */
    public boolean onLoadNextPage(int currentItemsCount) {
        boolean startRequest = false;
        if(shouldLoadNextPage(currentItemsCount)) {
            int pageNumber = currentItemsCount / PAGE_SIZE;
            useCaseGetFavouriteEvents.setRequestData(pageNumber, PAGE_SIZE);
            useCaseGetFavouriteEvents.execute(this);
            startRequest = true;
        }
        return startRequest;
    }

    private static boolean shouldLoadNextPage(int currentItemsCount) {
        return currentItemsCount % PAGE_SIZE == 0;
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (hasViewAttached()) {
            PresenterProfileFavouritesEvents.View v = getView();
            v.hideError();
            v.hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    /**
     * Supplies this screen's connection-failure message; getCommonErrorString likewise ignores the
     * throwable and returns one fixed message.
     */
    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_no_internet_connection);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.msg_error_cant_download_all_info);
    }

    @Override
    protected void onContentEmpty() {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    protected void onContentChanged(RealmResults<ModelEventsList> content) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    protected void onContentSizeChanged(RealmResults<ModelEventsList> content, int size) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public void destroy() {
        unsubscribeFrom(useCaseGetFavouriteEvents);
        super.destroy();
    }

    /**
     * Re-executes with whatever page was last passed to setRequestData, so a failed next-page
     * request is retried for that same page.
     */
    @Override
    public boolean retryLastOperation() {
        boolean canBeRetried = canBeRetried(useCaseGetFavouriteEvents);
        if (canBeRetried) {
            if (hasViewAttached()) {
                PresenterProfileFavouritesEvents.View v = getView();
                v.hideError();
                v.showProgress();
            }
            unsubscribeFrom(useCaseGetFavouriteEvents);
            useCaseGetFavouriteEvents.execute(this);
        }
        return canBeRetried;
    }
}
