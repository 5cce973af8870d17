/*
 * Stores each page of events from the inherited filtered search into the next-week feed; doRefresh
 * is true only when page 0 was requested.
 */
package com.lorvotix.intouch.features.event_feed.interactors;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.Collection;

public class UseCaseFeedWeekSearch extends BaseUseCaseFeedWithFilters {

    @Override
    protected void onFeedEventsReceived(Collection<ModelEvent> events, boolean doRefresh, long timestampFrom, long timestampTo) {
        daoEvent.addNextWeekFeedAsync(events, doRefresh, timestampFrom, timestampTo, null, null);
    }
}
