/*
 * Declares the callbacks a host implements so a view of user-created events can open the menu or
 * show an event's details.
 */
package com.lorvotix.intouch.features.profile_show.ui.views;

import android.view.View;

public interface ContainerUserCreatedEvents {

    void onMenuButtonClicked();

    void showEventDetails(View sharedView, String eventId, String imageUrl, String cause, int maxParticipantsCount);
}
