/*
 * Shows the events tagged with one hashtag. attachView pushes the cached Realm record to the view,
 * registers for its changes and starts a full refresh through the use case when the record is
 * stale. The hashtag must be set before attaching. Network results pass through the base onNext,
 * while the view learns of new content through onRealmObjectWasChanged. Paging requests blocks of
 * 50 at the page derived from the current item count.
 */
package com.lorvotix.intouch.features.discover.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsWithHashTag;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.discover.interactors.UseCaseDiscoverSearchEventsByHashTags;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmList;

public class PresenterDiscoverSearchEventsByHashTags extends BaseRealmContentUpdateListenerPresenter<ModelEventsWithHashTag, PresenterDiscoverSearchEventsByHashTags.View> {

    public interface View extends BaseLceView {

        void onEventsLoaded(RealmList<ModelEvent> events);

        void onContentWasUpdated();

        void showUpdateContentProgress();

    }

    private final UseCaseDiscoverSearchEventsByHashTags useCaseDiscoverSearchEventsByHashTags = new UseCaseDiscoverSearchEventsByHashTags();
    private String hashTag;

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        if (hashTag == null) {
            // Thrown when setHashTag was not called first, because the cache lookup below needs
            // the tag.
            throw new NullPointerException("Hashtag must be set before attachView call");
        }

        ModelEventsWithHashTag cached = daoEvent.getEventsWithHashTag(hashTag);
        view.onEventsLoaded(cached.realmGet$events());
        listenForUpdates(cached);
        // Uses the cached size and timestamp to choose between a refresh, an empty-content signal
        // or nothing.
        loadEventsListIfRequired(cached.realmGet$events().size(), cached.realmGet$lastUpdateTimestamp());
    }

    private void loadEventsListIfRequired(int eventsSize, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateEventsWithHashTag(lastUpdateTimestamp)) {
            // A stale record reloads everything from item 0, no matter how many items are cached.
            loadEvents(0, true);
        } else if (eventsSize == 0) {
            if (hasViewAttached()) {
                getView().onContentWasUpdated();
            }
        }
    }

    private void loadEvents(int currentCount, boolean loadAll) {
        if (hasViewAttached()) {
            // loadAll picks the content-update indicator instead of the ordinary progress.
            if (loadAll) {
                getView().showUpdateContentProgress();
            } else {
                getView().showProgress();
            }
        }
        // Any earlier request is unsubscribed before the use case gets new parameters.
        unsubscribeFrom(useCaseDiscoverSearchEventsByHashTags);
        // The page is currentCount / 50 with page size 50, e.g. 0 gives page 0.
        useCaseDiscoverSearchEventsByHashTags.setRequestData(hashTag, currentCount / 50, 50, loadAll);
        useCaseDiscoverSearchEventsByHashTags.execute(this);
    }

    public boolean onLoadNextPage(int currentCount) {
        if (shouldLoadNextPage(currentCount)) {
            unsubscribeFrom(useCaseDiscoverSearchEventsByHashTags);
            useCaseDiscoverSearchEventsByHashTags.setRequestData(hashTag, currentCount / 50, 50, false);
            useCaseDiscoverSearchEventsByHashTags.execute(this);
            return true;
        }
        return false;
    }

    private static boolean shouldLoadNextPage(int currentCount) {
        // A multiple of 50 means the last page was full, e.g. 100 requests page 2, while 73
        // returns false because a short page ended the list; 0 also passes.
        return currentCount % 50 == 0;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(2131231130);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        // The throwable is not used; one fixed resource string serves every common error.
        return appContext.getString(2131231129);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        // Progress and error are hidden only when a view is attached; the base onNext runs either
        // way.
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();
        }
    }

    @Override
    protected void onRealmObjectWasChanged(ModelEventsWithHashTag object, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    /* INTERFACE */

    @Override
    public boolean retryLastOperation() {
        if (canBeRetried(useCaseDiscoverSearchEventsByHashTags)) {
            unsubscribeFrom(useCaseDiscoverSearchEventsByHashTags);
            // Re-executes with the request data last set, after unsubscribing the previous run.
            useCaseDiscoverSearchEventsByHashTags.execute(this);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base teardown and cancels the use case's request.
        unsubscribeFrom(useCaseDiscoverSearchEventsByHashTags);
    }

}
