/*
 * Screen contract on top of the base LCE view: open a user's profile or its popup preview, open an
 * event's details for a list position, and handle the menu button.
 */
package com.lorvotix.intouch.features.invitations.ui.views;

import android.view.View;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public interface ContainerInvitations extends BaseLceView {

    void showProfile(View view,String viewTransitionName, int userId);

    void showProfilePopupPreview(View view, View anchor, String userId);

    void showEventDetails(final View view, final String viewTransitionName,String eventId, String eventTitle, int position);

    void onMenuButtonClicked();
}
