/*
 * Callback contracts for taps on list rows: friend rows with an invite action, and invitation
 * rows.
 */
package com.lorvotix.intouch.features.invitations.listeners;

import android.view.View;

public interface InvitationsClickListener {

    interface OnFriendItem {
        void onUserClicked(View sender, String userId);
        void onUserLongClicked(View sender, View clickedView, String userId);
        void onInviteButtonClicked(String userId, String phone);
    }

    interface OnInvitation {
        void onInvitationItemClicked(View sender, String userId, String invitationId);
        void onUserItemClicked(View sender, String userId);
        /**
         * Long presses on invitation rows pass the invitation id, not the user id.
         */
        void onUserItemLongClicked(View sender, View clickedView, String invitationId);
    }

}
