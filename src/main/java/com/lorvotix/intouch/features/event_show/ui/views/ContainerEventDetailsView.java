/*
 * Lists the navigation and action requests that event-detail screens pass to the container hosting
 * them. These include showing a location, buying a ticket, sharing, comments, likes, members,
 * profiles, hashtag searches, the camera, invites and reports. Many of these requests carry an int
 * position beside the ids.
 */
package com.lorvotix.intouch.features.event_show.ui.views;

import android.view.View;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.CameraViewParams;
import com.lorvotix.intouch.utils.RevealAnimationParams;

public interface ContainerEventDetailsView {

    void showEventLocation(View container, String eventUuid, double lat, double lng);

    void buyTicket(String eventUuid, String ticketUrl);

    void shareEvent(String eventUuid);

    /**
     * The first parameter is a ModelEvent even though it is named eventUuid.
     */
    void writeComment(ModelEvent eventUuid, String comment, int position);

    boolean isSingleInBackStack();

    void goBack();

    /**
     * Takes a request code along with the camera and reveal-animation parameters, so that the
     * caller can recognise the result of this particular request.
     */
    void openCamera(CameraViewParams params, RevealAnimationParams animParams, int requestCode);

    void showCommentsForMedia(String mediaUuid, String mediaType, String eventUuid, int position);

    void showUsersWhoLikedMedia(String mediaUuid, String mediaType, String eventUuid, int position);

    void showEventMembers(String eventUuid, boolean stats, int position);

    void onMenuButtonClicked();

    void showInviteFriends(String eventUuid, int position);

    void showEventsWithHashtags(View title, String hashTag, int position);

    void showProfile(View view, String uuid, int position);

    void showProfilePopupPreview(View photo, View container, String uuid);

    void onEventReportButtonClicked(String eventUuid);
}
