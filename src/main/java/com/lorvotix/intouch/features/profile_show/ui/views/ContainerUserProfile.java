/*
 * Declares the navigation callbacks a profile view calls on its host: editing the profile,
 * searching by an interest, the menu, follower, following and created-event lists for the current
 * user or another user, event details and reporting a user.
 */
package com.lorvotix.intouch.features.profile_show.ui.views;

import android.view.View;

import com.lorvotix.intouch.utils.RevealAnimationParams;

public interface ContainerUserProfile {

    void editProfile(RevealAnimationParams params);

    void searchForInterests(String interest, int eventsCount);

    void onMenuButtonClicked();

    void showMyFollowers();

    void showMyFollowings();

    void showMyCreatedEvents();

    void showOtherUserFollowers(String userId, String userName);

    void showOtherUserFollowings(String userId, String userName);

    /**
     * Takes the same user id and name pair as the other-user follower and following methods.
     */
    void showOtherUserCreatedEvent(String userId, String userName);

    void showEventDetails(View sharedView, String eventId, String imageUrl, String cause, int maxParticipantsCount);

    void onUserReportButtonClicked(String userId);
}
