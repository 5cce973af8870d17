/*
 * Narrower host callbacks for the feed search screen: opening the menu and showing one event's
 * details.
 */
package com.lorvotix.intouch.features.event_feed.ui.views;

import android.view.View;

public interface ContainerFeedSearch {
    void onMenuButtonClicked();
    void showEventDetails(View v, String eventUuid, String coverUrl, String blurUrl, int pagerPage);
}
