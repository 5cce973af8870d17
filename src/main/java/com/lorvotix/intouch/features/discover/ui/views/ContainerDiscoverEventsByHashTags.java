/*
 * Host callbacks for hashtag event results: opening the menu, and showing one event's details with
 * an optional shared image view.
 */
package com.lorvotix.intouch.features.discover.ui.views;

import android.support.annotation.Nullable;
import android.view.View;

public interface ContainerDiscoverEventsByHashTags {

    void onMenuButtonClicked();

    void showEventDetails(@Nullable View sharedImageView, String eventId, String title, String season, int participantsNumber);
}
