/*
 * Container callbacks for the newly added content screen: media comments, the users who liked a
 * media item, or a profile, each with a request id.
 */
package com.lorvotix.intouch.features.activities.ui.views;

import android.view.View;

public interface ContainerNewAddedContent {
    void showCommentsForMedia(String mediaId, String userName, String url, int requestId);

    void showUsersWhoLikedMedia(String mediaId, String mediaType, String mediaUrl, int requestId);

    void showProfile(View sharedView, String email, int requestId);
}
