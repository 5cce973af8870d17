/*
 * Operations a host offers the event-creation screens: profile editing, menu clicks, and reacting
 * to event creation, invitations, detail display and deletion.
 */
package com.lorvotix.intouch.features.event_create.ui.views;

import android.view.View;

public interface ContainerCreateEvent {
    void editProfile(int start);

    void onMenuButtonClicked();

    void onEventCreated(String eventId);

    void onAllFriendsWasInvitedAfterEventCreation(String confNum, int overallInvitedFriendsCount);

    void showEventDetails(View sharedView, String title, String date, String confirmationNumber, int color);

    void onEventDeleted();
}
