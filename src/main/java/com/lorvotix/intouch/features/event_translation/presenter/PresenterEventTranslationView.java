/*
 * Shows an event's translation feed: it reads a stored list of items and passes the live query
 * results straight to the view. The list is either the whole translation of an event or a set of
 * newly added content stored under the hash of an id string. A network reload is started when
 * nothing is stored or when UpdateIntervalChecker judges the stored timestamp old. Results and
 * failures come back through onNext and onError, and lastOp remembers the fetch to retry or to
 * resume after connectivity returns. Viewed items are collected in a set and passed in one batch
 * to a scheduled job by countViews.
 */
package com.lorvotix.intouch.features.event_translation.presenter;

import android.text.TextUtils;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.realm.ModelNewAddedContent;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItems;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetNewAddedContent;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseDeleteItemFromTranslation;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseGetEventTranslation;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.collections.SerializableList;
import com.lorvotix.intouch.utils.logging.L;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;

public class PresenterEventTranslationView extends BaseNetworkStateObserverPresenter<PresenterEventTranslationView.View> {

    public interface View extends BaseLceView {
        void onTranslationItemsLoaded(RealmResults<ModelTranslationItemRealm> translation);

        void onMediaWasRemovedFromTranslation();

        void setEmptyState();

        void showContentUpdateProgress();

        void onTranslationWasBlocked();
    }

    private UseCaseGetEventTranslation useCaseGetEventTranslation;
    private UseCaseDeleteItemFromTranslation useCaseDeleteItemFromTranslation;
    private UseCaseGetNewAddedContent useCaseGetNewAddedContent;
    /**
     * Set only by getTranslation and cleared by removeItem, so only a feed fetch can be retried or
     * can wait for connectivity.
     */
    private UseCase lastOp;

    private ModelTranslationItems translation;
    /**
     * The change listener is attached to this exact instance, so it must be removed before the
     * field is reassigned.
     */
    private RealmResults<ModelTranslationItemRealm> translationItems;

    private String eventUuid;

    /**
     * Item uuids already counted during this presenter's life, so each item is counted once.
     */
    private final Set<String> countedViews = new HashSet<>();

    /**
     * Handles only the empty case; non-empty changes already reach the view through the live
     * results it holds.
     */
    private final RealmChangeListener<RealmResults<ModelTranslationItemRealm>> changeListener = new RealmChangeListener<RealmResults<ModelTranslationItemRealm>>() {
        @Override
        public void onChange(RealmResults<ModelTranslationItemRealm> element) {
            if (hasViewAttached()) {
                if (element.isEmpty()) {
                    getView().setEmptyState();
                }
            }
        }
    };

    public PresenterEventTranslationView() {
        // Fills in daoEvent and the other injected members, which every method here uses.
        InTouchApp.getInstance().getGraph().inject(this);
    }

    public void openForEventWithUuid(String eventUuid) {
        // Same event reopened: keep the current results unless they have gone stale.
        if (TextUtils.equals(this.eventUuid, eventUuid)) {
            // Queries again when the stored translation is invalid, belongs to another event, or
            // the results are no longer valid, then registers the listener on the new results.
            if (!RealmHelper.isValid(translation) || !TextUtils.equals(translation.realmGet$eventUuid(), eventUuid) || !RealmHelper.isValid(translationItems)) {
                translation = daoEvent.getTranslation(eventUuid);
                translationItems = translation.realmGet$translation().where().findAll();
                getView().onTranslationItemsLoaded(translationItems);
                startListenForItemsContentUpdates();
            }
            // Runs the age check even for a cached list, so reopening can still refresh old data.
            if (translation != null) {
                reloadTranslationIfRequired(translation.realmGet$translation().size(), translation.realmGet$lastUpdateTimestamp());
            }
        } else {
            // Detaches from the previous event's results before the field is overwritten;
            // otherwise those results would keep calling this presenter.
            stopListenForItemsContentUpdates();
            this.eventUuid = eventUuid;
            translation = daoEvent.getTranslation(eventUuid);
            translationItems = translation.realmGet$translation().where().findAll();
            getView().onTranslationItemsLoaded(translationItems);
            startListenForItemsContentUpdates();
            reloadTranslationIfRequired(translation.realmGet$translation().size(), translation.realmGet$lastUpdateTimestamp());
        }
    }

    private void startListenForItemsContentUpdates() {
        if (RealmHelper.isValid(translationItems)) {
            translationItems.addChangeListener(changeListener);
        }
    }

    private void stopListenForItemsContentUpdates() {
        if (RealmHelper.isValid(translationItems)) {
            translationItems.removeChangeListener(changeListener);
        }
    }

    public void translationClosed() {
        stopListenForItemsContentUpdates();
    }

    private void reloadTranslationIfRequired(int savedCount, long lastUpdateTimestamp) {
        // With nothing stored it shows full progress and does a plain load; with old stored data
        // it shows the lighter update indicator and asks for a refresh.
        if (savedCount == 0) {
            if (hasViewAttached()) {
                getView().showProgress();
            }
            getTranslation(0, false);
        } else if (UpdateIntervalChecker.shouldReloadTranslation(lastUpdateTimestamp)) {
            if (hasViewAttached()) {
                getView().showContentUpdateProgress();
            }
            getTranslation(0, true);
        }
    }

    private void getTranslation(int currentCount, boolean refreshContent) {
        if (useCaseGetEventTranslation == null) {
            useCaseGetEventTranslation = new UseCaseGetEventTranslation();
        }
        // Page index is currentCount / 50 with a page size of 50; both callers pass 0, so the
        // first page is requested (120 would give page 2).
        useCaseGetEventTranslation.setRequestData(eventUuid, currentCount / 50, 50, refreshContent);
        useCaseGetEventTranslation.execute(this);
        lastOp = useCaseGetEventTranslation;
    }

    public void openForContentWithUuids(String eventUuid, String ids) {
        stopListenForItemsContentUpdates();
        this.eventUuid = eventUuid;
        // The record is looked up by ids.hashCode(), so the same id string always maps to the same
        // stored list.
        ModelNewAddedContent newAddedContent = daoEvent.getNewAddedContent(ids.hashCode());
        translationItems = newAddedContent.realmGet$content().where().findAll();
        getView().onTranslationItemsLoaded(translationItems);
        startListenForItemsContentUpdates();
        // Same choice as reloadTranslationIfRequired, except both branches make the same request
        // with no refresh flag.
        reloadNewContentListIfRequiredIfRequired(newAddedContent.realmGet$content().size(), newAddedContent.realmGet$lastUpdateTimestamp(), eventUuid, ids);
    }

    private void reloadNewContentListIfRequiredIfRequired(int savedCount, long lastUpdateTimestamp, String eventUuid, String ids) {
        if (savedCount == 0) {
            if (hasViewAttached()) {
                getView().showProgress();
            }
            loadNewAddedContent(eventUuid, ids);
        } else if (UpdateIntervalChecker.shouldReloadTranslation(lastUpdateTimestamp)) {
            if (hasViewAttached()) {
                getView().showContentUpdateProgress();
            }
            loadNewAddedContent(eventUuid, ids);
        }
    }

    private void loadNewAddedContent(String eventUuid, String contentIds) {
        if (useCaseGetNewAddedContent == null) {
            useCaseGetNewAddedContent = new UseCaseGetNewAddedContent();
        } else {
            // Cancels a running request before the instance is reused.
            unsubscribeFrom(useCaseGetNewAddedContent);
        }
        useCaseGetNewAddedContent.setRequestData(eventUuid, contentIds);
        useCaseGetNewAddedContent.execute(this);
    }

    public void incrementItemViewsCount(ModelTranslationItemRealm item) {
        // Runs asynchronously with no callbacks, so the view is not told when it finishes.
        daoEvent.incrementViewsCountAsync(item.getUuid(), null, null);
    }

    public void removeItem(String itemUuid) {
        // A delete is never retried, and its connection errors do not start network observation.
        lastOp = null;
        // The local delete runs asynchronously and tells the view on success; the server delete
        // starts right after without waiting for it. Local failures are only logged.
        daoEvent.deleteTranslationItemAndUpdateRelatedListsIfRequiredAsync(eventUuid, itemUuid, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (hasViewAttached()) {
                    getView().onMediaWasRemovedFromTranslation();
                }
            }
        }, L::eDebug);
        if (useCaseDeleteItemFromTranslation == null) {
            useCaseDeleteItemFromTranslation = new UseCaseDeleteItemFromTranslation();
        }
        useCaseDeleteItemFromTranslation.setRequestData(eventUuid, itemUuid);
        useCaseDeleteItemFromTranslation.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            // The first matching case wins; the raw message is shown only when no case matches and
            // checkIfIMyProfileBlocked returns false.
            if (checkIfApplicationIsNotSupportedAnymore(e)) {
                view.unsupportedAppVersion();
            } else if (isInternetConnectionTroubles(e)) {
                view.showError(getInternetConnectionErrorString());
                if (lastOp != null) {
                    // Waits for connectivity only when there is a fetch to repeat.
                    observeForNetworkConnection(appContext);
                }
            } else if (isBlockedEventException(e)) {
                eventBlockedStatusWasChanged(true);
                view.onTranslationWasBlocked();
            } else if (checkNeedReAuthorize(e)) {
                view.onTokenExpired();
            } else if (!checkIfIMyProfileBlocked(e)) {
                view.showError(e.getMessage());
            }
        }
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(2131231151);
    }

    private void eventBlockedStatusWasChanged(boolean value) {
        // eventUuid is null if no event was ever opened, and then there is nothing to update.
        if (eventUuid != null) {
            daoEvent.updateEventBlockedStatus(eventUuid, value);
        }
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (hasViewAttached()) {
            View v = getView();
            v.hideProgress();
            v.hideError();
            switch (response.operationCode) {

            }
        }
    }

    public boolean contentViewed(String itemUuid) {
        // HashSet.add returns false for a duplicate, so this is true only the first time a
        // non-null uuid is seen.
        return itemUuid != null && countedViews.add(itemUuid);
    }

    public void countViews() {
        // Sends a snapshot of the set; the set is not cleared, so a second call sends the same ids
        // again.
        SerializableList<String> views = new SerializableList<>(countedViews);
        jobSchedulerHelper.scheduleSendViewedContentIds(views);
    }

    @Override
    public boolean retryLastOperation() {
        if (canBeRetried(lastOp)) {
            // Cancels the old subscription, then runs the same use case again with the request
            // data it already holds.
            unsubscribeFrom(lastOp);
            lastOp.execute(this);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Removes the listener before dropping the results so the live results no longer reference
        // this presenter.
        stopListenForItemsContentUpdates();
        translationItems = null;
        unsubscribeFrom(useCaseGetEventTranslation, useCaseDeleteItemFromTranslation, useCaseGetNewAddedContent);
        super.destroy();
    }
}
