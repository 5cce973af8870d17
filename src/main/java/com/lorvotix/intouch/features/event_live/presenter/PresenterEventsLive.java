/*
 * Drives the live events pager: it shows the cached live events list at once, watches it for
 * changes, reloads it from the network when the cache is stale, and loads further pages of 50 as
 * the user pages deep into the pager. The use case writes network results to the local store, and
 * the view learns of new content through the change listener. The pager listener lives in a
 * CompositeSubscription that is cleared on each attach and on destroy.
 */
package com.lorvotix.intouch.features.event_live.presenter;

import android.support.annotation.VisibleForTesting;
import android.support.v4.view.ViewPager;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.ui.listeners.ViewPagerListener;
import com.lorvotix.intouch.features.event_live.interactors.UseCaseGetLiveEvents;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.OrderedRealmCollection;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PresenterEventsLive extends BaseRealmContentUpdateListenerPresenter<ModelEventsList, PresenterEventsLive.View> {

    private final UseCaseGetLiveEvents useCaseGetLiveEvents = new UseCaseGetLiveEvents();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    // 0 - plain content, 1 - content with translation
    private int currentState = 0;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        ModelUser myProfile = getMyProfile();
        if (myProfile != null) {
            view.onMyProfileLoaded(daoUser.detachedCopy(myProfile));
        }

        // Clearing first unsubscribes the pager subscription from an earlier attach, and its
        // cancellation removes that page listener, so listeners do not pile up.
        subscriptions.clear();
        subscribeForPagerChangeEvents(view.getViewPager());

        ModelEventsList events = daoEvent.getLiveEvents();

        // The cached list is shown before any reload, so the screen has content while the network
        // call runs.
        view.onEventsLoaded(events.realmGet$events());

        listenForUpdates(events);
        reloadLiveEventsIfRequired(events.realmGet$events().size(), events.realmGet$lastUpdateTimestamp());

        // Translation state set by openTranslation outlives a detach, so a reattached view is told
        // to restore it.
        if (currentState == 1) {
            view.restoreContentWithTranslation();
        }
    }

    private void reloadLiveEventsIfRequired(int currentCount, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateLiveEvents(lastUpdateTimestamp)) {
            if (hasViewAttached()) {
                // An empty cache gets the full progress indicator, and a non-empty one gets the
                // lighter update indicator.
                if (currentCount == 0) {
                    getView().showProgress();
                } else {
                    getView().showUpdateContentProgress();
                }
            }
            unsubscribeFrom(useCaseGetLiveEvents);
            // A stale cache is reloaded from page 0, which replaces it; later pages follow the pager.
            useCaseGetLiveEvents.setRequestData(0, 50);
            useCaseGetLiveEvents.execute(this);
        } else {
            // With a fresh but empty cache no request is made, so the view is told the content is
            // up to date.
            if (currentCount == 0 && hasViewAttached()) {
                getView().onContentWasUpdated();
            }
        }
    }

    private void subscribeForPagerChangeEvents(ViewPager viewPager) {
        if (viewPager != null) {
            // Emits the current item count when the user first selects a position of 45 or more,
            // and the flag blocks further emissions until the last position is selected. For
            // example, at position 45 with 50 items it emits 50, which loadNextPage turns into
            // page 1. distinctUntilChanged then drops a repeat of the same count, so one count
            // leads to one request.
            Subscription nextLiveItemsLoadingSubscription = Observable.<Integer>fromEmitter(emitter -> {
                final ViewPager.OnPageChangeListener listener = new ViewPagerListener() {

                    private boolean called = false;

                    @Override
                    public void onPageSelected(int position) {
                        if (!called && hasViewAttached()) {
                            if (position >= 45 && viewPager.getAdapter() != null) {
                                emitter.onNext(getView().getContentItemsCount());
                                called = true;
                            }
                        }

                        if (viewPager.getAdapter() != null && position == viewPager.getAdapter().getCount() - 1) {
                            called = false;
                        }

                        updateCounter(viewPager);
                    }
                };
                viewPager.addOnPageChangeListener(listener);
                emitter.setCancellation(() -> viewPager.removeOnPageChangeListener(listener));
            }, Emitter.BackpressureMode.LATEST)
                    .distinctUntilChanged()
                    .subscribe(this::loadNextPage, throwable -> { });

            subscriptions.add(nextLiveItemsLoadingSubscription);
        }
    }

    private void updateCounter(ViewPager viewPager) {
        if (hasViewAttached()) {
            View v = getView();
            v.updateCounter(viewPager.getCurrentItem(), v.getContentItemsCount());
        }
    }

    @VisibleForTesting
    boolean loadNextPage(int currentCount) {
        if (shouldRequestMoreData(currentCount)) {
            unsubscribeFrom(useCaseGetLiveEvents);
            useCaseGetLiveEvents.setRequestData(currentCount / 50, 50);
            useCaseGetLiveEvents.execute(this);
        }
        return false;
    }

    public void openTranslation() {
        currentState = 1;
    }

    public void closeTranslation() {
        currentState = 0;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_message_network);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_message_common);
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        // New events reach the view through onRealmObjectWasChanged, so this method only clears
        // the error and the progress indicator.
        if (hasViewAttached()) {
            View v = getView();
            v.hideError();
            v.hideProgress();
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
        boolean handled = false;
        // Re-executes with the page and size that were last set, so a failed page load retries the
        // same page.
        if (canBeRetried(useCaseGetLiveEvents))  {
            unsubscribeFrom(useCaseGetLiveEvents);
            useCaseGetLiveEvents.execute(this);
            handled = true;
        }
        return handled;
    }

    @Override
    public void destroy() {
        // Stops the request and the pager listener before the base class tears down.
        unsubscribeFrom(useCaseGetLiveEvents);
        subscriptions.clear();
        super.destroy();
    }

    private static boolean shouldRequestMoreData(int currentCount) {
        return currentCount % 50 == 0;
    }

    public interface View extends BaseLceView {
        void showUpdateContentProgress();
        void onContentWasUpdated();
        void onMyProfileLoaded(ModelUser me);
        void onEventsLoaded(OrderedRealmCollection<ModelEvent> events);
        ViewPager getViewPager();
        void updateCounter(int position, int itemsCount);
        int getContentItemsCount();
        void restoreContentWithTranslation();
    }
}
