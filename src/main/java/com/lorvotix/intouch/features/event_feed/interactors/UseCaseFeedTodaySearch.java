/*
 * Stores each page of events from the inherited filtered search into the today feed; doRefresh is
 * true only when page 0 was requested.
 */
package com.lorvotix.intouch.features.event_feed.interactors;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.Collection;

public class UseCaseFeedTodaySearch extends BaseUseCaseFeedWithFilters {

    @Override
    protected void onFeedEventsReceived(Collection<ModelEvent> events, boolean doRefresh, long timestampFrom, long timestampTo) {
        daoEvent.addTodayFeedAsync(events, doRefresh, timestampFrom, timestampTo, null, null);
    }
}
