/*
 * Callbacks a live-event screen uses to ask its container to open a user profile, event details,
 * an event location, or the likers and comments of one media item.
 */
package com.lorvotix.intouch.features.event_live.ui.views;

import android.view.View;

public interface ContainerLive {
    void showProfile(View v, String userUuid, int position);
    void showEventDetails(View v,  String uuid, String title, String interviewRoom, int lastPosition);
    void showEventLocation(View v, String eventUuid, double latitude, double longitude);
    void showUsersWhoLikedMedia(String imageUuid, String imageUrlPreview, String imageUrl, int lastPosition);
    void showCommentsForMedia(String imageUuid, String imageUrlPreview, String imageUrl, int lastPosition);
}
