/*
 * Presenter for a date-filtered feed with three modes held in searchFor: today, tomorrow and the
 * next seven days. On attach it reads the matching cached list from daoEvent, gives its events to
 * the view, watches that list for changes and reloads from the network when UpdateIntervalChecker
 * reports the last update as too old. Each mode has its own lazily created use case, and every
 * reload computes a time window into timestampFrom/timestampTo. Paging reuses that window and
 * falls back to the bounds stored on the cached list while the fields still hold -1. Pages are 50
 * items.
 */
package com.lorvotix.intouch.features.event_feed.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelFilteredFeedList;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_feed.interactors.UseCaseFeedTodaySearch;
import com.lorvotix.intouch.features.event_feed.interactors.UseCaseFeedTomorrowSearch;
import com.lorvotix.intouch.features.event_feed.interactors.UseCaseFeedWeekSearch;
import com.lorvotix.intouch.utils.DateUtils;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.ObjectChangeSet;
import io.realm.RealmList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoUnit;

public class PresenterFeedSearch extends BaseRealmContentUpdateListenerPresenter<ModelFilteredFeedList, PresenterFeedSearch.View> {
    public interface View extends BaseLceView {
        void onEventsLoaded(RealmList<ModelEvent> eventList);

        void onContentWasUpdated();

        void showUpdateContentProgress();
    }

    private UseCaseFeedTodaySearch useCaseFeedTodaySearch;
    private UseCaseFeedTomorrowSearch useCaseFeedTomorrowSearch;
    private UseCaseFeedWeekSearch useCaseFeedWeekSearch;
    /**
     * Cached list chosen in attachView; paging reads its stored window and only runs while
     * RealmHelper reports it valid.
     */
    private ModelFilteredFeedList events;
    /**
     * -1 in either bound means no window has been computed for the current mode yet.
     */
    private long timestampFrom = -1L;
    private long timestampTo = -1L;
    // 1 - today, 2 - tomorrow, 3 - next week
    private int searchFor = 2;

    /**
     * Both bounds are cleared only when the mode really changes, so paging cannot reuse the
     * previous mode's window. attachView reads searchFor, so a mode set after attaching is used
     * from the next attach or reload onward.
     */
    public void setSearchFor(int searchFor) {
        if (this.searchFor != searchFor) {
            timestampFrom = -1L;
            timestampTo = -1L;
        }
        this.searchFor = searchFor;
    }

    @Override
    public void attachView(PresenterFeedSearch.View view) {
        super.attachView(view);

        // Any value other than 1 or 3 falls back to the tomorrow feed here, while reloadEvents
        // makes no request for values outside 1 to 3.
        switch (searchFor) {
            case 1:
                events = daoEvent.getTodayFeed();
                break;
            case 3:
                events = daoEvent.getNextWeekFeed();
                break;
            default:
                events = daoEvent.getTomorrowFeed();
                break;
        }
        view.onEventsLoaded(events.getEvents());
        listenForUpdates(events);
        reloadEventsIfRequired(events.getEvents().size(), events.getLastUpdateTimestamp());
    }

    private void reloadEventsIfRequired(int currentItemsCount, long lastUpdateTimestamp) {
        // Only the timestamp decides staleness here; the item count just chooses between the full
        // progress indicator for an empty list and the lighter update indicator.
        if (UpdateIntervalChecker.shouldReloadEventsForFilteredFeed(lastUpdateTimestamp)) {
            if (hasViewAttached()) {
                if (currentItemsCount == 0) {
                    getView().showProgress();
                } else {
                    getView().showUpdateContentProgress();
                }
            }
            reloadEvents();
        } else if (currentItemsCount == 0 && hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    private void reloadEvents() {
        if (searchFor == 1) {
            reloadForToday();
        } else if (searchFor == 2) {
            reloadForTomorrow();
        } else if (searchFor == 3) {
            reloadForNextWeek();
        }
    }

    private void reloadForToday() {
        LocalDateTime todayDate = LocalDateTime.now();
        // The window runs from the current moment to the next midnight; at 15:30 on day D it is D
        // 15:30 to D+1 00:00.
        LocalDateTime tomorrowDate = LocalDateTime.of(todayDate.plusDays(1).toLocalDate(), LocalTime.of(0, 0));
        timestampFrom = DateUtils.toLocalTimestamp(todayDate);
        timestampTo = DateUtils.toLocalTimestamp(tomorrowDate);

        unsubscribeFrom(useCaseFeedTodaySearch);
        if (useCaseFeedTodaySearch == null) {
            useCaseFeedTodaySearch = new UseCaseFeedTodaySearch();
        }
        // A fresh reload always asks for page 0 with 50 items.
        useCaseFeedTodaySearch.setRequestData(timestampFrom, timestampTo, 0, 50);
        useCaseFeedTodaySearch.execute(this);
    }

    private void reloadForTomorrow() {
        LocalDateTime nowDate = LocalDateTime.now();
        // The window covers all of tomorrow: midnight of D+1 up to midnight of D+2.
        LocalDateTime tomorrowDate = LocalDateTime.of(nowDate.plus(1, ChronoUnit.DAYS).toLocalDate(), LocalTime.of(0, 0));
        LocalDateTime nextDayDate = tomorrowDate.plus(1, ChronoUnit.DAYS);
        timestampFrom = DateUtils.toLocalTimestamp(tomorrowDate);
        timestampTo = DateUtils.toLocalTimestamp(nextDayDate);

        unsubscribeFrom(useCaseFeedTomorrowSearch);
        if (useCaseFeedTomorrowSearch == null) {
            useCaseFeedTomorrowSearch = new UseCaseFeedTomorrowSearch();
        }
        useCaseFeedTomorrowSearch.setRequestData(timestampFrom, timestampTo, 0, 50);
        useCaseFeedTomorrowSearch.execute(this);
    }

    private void reloadForNextWeek() {
        LocalDateTime nowDate = LocalDateTime.now();
        // The week window is a rolling seven days from now, ending at the same time of day, not at
        // a midnight.
        LocalDateTime afterWeekDate = nowDate.plus(7, ChronoUnit.DAYS);
        timestampFrom = DateUtils.toLocalTimestamp(nowDate);
        timestampTo = DateUtils.toLocalTimestamp(afterWeekDate);

        unsubscribeFrom(useCaseFeedWeekSearch);
        if (useCaseFeedWeekSearch == null) {
            useCaseFeedWeekSearch = new UseCaseFeedWeekSearch();
        }
        useCaseFeedWeekSearch.setRequestData(timestampFrom, timestampTo, 0, 50);
        useCaseFeedWeekSearch.execute(this);
    }

    /**
     * Returns false without a request when the cached list is not valid or when the count is not a
     * multiple of 50. Example: 100 items give page 100 / 50 = 2; 73 items give false.
     */
    public boolean onLoadNextPage(int currentItemsCount) {
        if (RealmHelper.isValid(events)) {
            // Missing bounds are filled from the cached list before the page check, so they are
            // set even when no page is requested.
            if (timestampFrom == -1L) {
                timestampFrom = events.getTimestampFrom();
            }
            if (timestampTo == -1L) {
                timestampTo = events.getTimestampTo();
            }
            if (!shouldLoadNextPage(currentItemsCount)) return false;

            if (searchFor == 1) {
                unsubscribeFrom(useCaseFeedTodaySearch);
                if (useCaseFeedTodaySearch == null) {
                    useCaseFeedTodaySearch = new UseCaseFeedTodaySearch();
                }
                useCaseFeedTodaySearch.setRequestData(timestampFrom, timestampTo, currentItemsCount / 50, 50);
                useCaseFeedTodaySearch.execute(this);
                return true;
            }
            if (searchFor == 2) {
                unsubscribeFrom(useCaseFeedTomorrowSearch);
                if (useCaseFeedTomorrowSearch == null) {
                    useCaseFeedTomorrowSearch = new UseCaseFeedTomorrowSearch();
                }
                useCaseFeedTomorrowSearch.setRequestData(timestampFrom, timestampTo, currentItemsCount / 50, 50);
                useCaseFeedTomorrowSearch.execute(this);
                return true;
            }
            if (searchFor == 3) {
                unsubscribeFrom(useCaseFeedWeekSearch);
                if (useCaseFeedWeekSearch == null) {
                    useCaseFeedWeekSearch = new UseCaseFeedWeekSearch();
                }
                useCaseFeedWeekSearch.setRequestData(timestampFrom, timestampTo, currentItemsCount / 50, 50);
                useCaseFeedWeekSearch.execute(this);
                return true;
            }
            return true;
        }
        return false;
    }

    private static boolean shouldLoadNextPage(int currentItemsCount) {
        // A count of 0 passes and requests page 0.
        return currentItemsCount % 50 == 0;
    }

    /**
     * Unlike the attach path this shows no progress itself, and it recomputes the window from the
     * current time.
     */
    public void reloadFeedList() {
        reloadEvents();
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        // Progress and error are only cleared while a view is attached; the events reach the view
        // through the change listener instead.
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        handleErrorDefault(error);
    }

    @Override
    protected void onRealmObjectWasChanged(ModelFilteredFeedList realmObject, ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // All three use cases are released together, including any that were never created and are
        // still null.
        unsubscribeFrom(useCaseFeedTodaySearch, useCaseFeedTomorrowSearch, useCaseFeedWeekSearch);
    }
}
