/*
 * Callbacks by which a feed screen asks its host to open the menu, event details, search, event
 * creation or a date-filtered feed.
 */
package com.lorvotix.intouch.features.event_feed.ui.views;

import android.view.View;

public interface ContainerFeed {
    void onMenuButtonClicked();
    void showEventDetails(View view, String eventUuid, String coverUrl, String blurUrl, int pagerPage);
    void showSearch(View view, int pagerPage);
    void showCreateEventView(int pagerPage);
    void showFilteredFeed(int date, int pagerPage);
}
