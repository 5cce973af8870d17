/*
 * Requests that the activities screen sends to the container hosting it: inbox invitations, event
 * details, profiles, new or liked content, active users and comments. Each request carries an int
 * request id, and there is also a menu-button notification.
 */
package com.lorvotix.intouch.features.activities.ui.views;

import android.view.View;

import java.util.List;

public interface ContainerActivities {
    void showInboxInvitations(int requestId);

    void showEventDetails(View sharedView, String uuid, String eventName, String eventType, int requestId);

    void showProfile(View sharedView, String email, int requestId);

    void showNewContent(String userName, String mediaType, int requestId);

    void showLikedContent(String userName, String mediaType, int requestId);

    void showActiveUsersList(List<String> likedUsers, int requestId);

    void showCommentsForEvent(String uuid, String name, String typeBadge, int requestId);

    void showCommentsForMedia(String mediaId, String userName, String url, int requestId);

    void onMenuButtonClicked();
}
