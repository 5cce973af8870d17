/*
 * Callbacks that a view in an activity-details entry uses to report taps. They cover opening
 * comments for an event or media item, showing liked or added content, and opening event details,
 * a user profile, its preview or a list of users.
 */
package com.lorvotix.intouch.features.activities.ui.listeners;

import android.view.View;

import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;

import java.util.List;

public interface OnActivityDetailsClickListener {
    void openCommentsForEvent(String uuid, String commentedObjectName,
                              String commentedObjectText);

    void openCommentsForMedia(final String mediaUUID, final String userName,
                              final String mediaURL, final String mediaType);

    void showLikedContent(String userNickname, String mediaID);

    void showUserAddedContent(String nickname, String mediaID);

    void openEventDetails(View v, String eventId, String eventType);

    void openUserProfilePreview(View v, String nickName);

    void openUserProfile(View v, String nickName);

    /**
     * Receives the users as model objects, while ContainerActivities.showActiveUsersList takes
     * plain strings.
     */
    void openUserProfilesList(List<ModelActivityDetailsUser> likedUsers);
}
