/*
 * Combines the view contracts of many feature screens into one interface, so a single main-content
 * object can receive the callbacks for activities, comments, discovery, events, invitations,
 * profiles, settings and followings. Each listed container interface contributes its own methods.
 * Beyond those, it adds callbacks for the loaded own profile and an updated city, plus a feed call
 * that takes a single duration. It also redeclares two inherited button callbacks.
 */
package com.lorvotix.intouch.features.main_content;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.activities.ui.views.ContainerActivities;
import com.lorvotix.intouch.features.activities.ui.views.ContainerLastActiveUsers;
import com.lorvotix.intouch.features.activities.ui.views.ContainerNewAddedContent;
import com.lorvotix.intouch.features.activities.ui.views.ContainerUsersWhoLikedMedia;
import com.lorvotix.intouch.features.comments.ui.views.ContainerCommentsList;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverEventsByHashTags;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSearch;
import com.lorvotix.intouch.features.event_available.ui.views.ContainerAvailableEvents;
import com.lorvotix.intouch.features.event_create.ui.views.ContainerCreateEvent;
import com.lorvotix.intouch.features.event_feed.ui.views.ContainerFeed;
import com.lorvotix.intouch.features.event_feed.ui.views.ContainerFeedSearch;
import com.lorvotix.intouch.features.event_live.ui.views.ContainerLive;
import com.lorvotix.intouch.features.event_members.ui.views.ContainerEventMembers;
import com.lorvotix.intouch.features.event_show.ui.views.ContainerEventDetailsView;
import com.lorvotix.intouch.features.invitations.ui.views.ContainerInvitations;
import com.lorvotix.intouch.features.invitations.ui.views.ContainerInviteFriends;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserCreatedEvents;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserProfile;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.views.ContainerFollowingsFollowers;

public interface ContainerMainContent extends BaseLceView,
        ContainerActivities,
        ContainerLastActiveUsers,
        ContainerNewAddedContent,
        ContainerUsersWhoLikedMedia,
        ContainerCommentsList,
        ContainerDiscoverEventsByHashTags,
        ContainerDiscoverSearch,
        ContainerAvailableEvents,
        ContainerCreateEvent,
        ContainerFeed,
        ContainerFeedSearch,
        ContainerLive,
        ContainerEventMembers,
        ContainerEventDetailsView,
        ContainerInvitations,
        ContainerInviteFriends,
        ContainerUserCreatedEvents,
        ContainerUserProfile,
        ContainerSettings,
        ContainerFollowingsFollowers {

    /**
     * Receives the signed-in user's model once it has been loaded.
     */
    void onMyProfileLoaded(final ModelUser me);

    /**
     * Receives geo data for the current city from the geo service model.
     */
    void onCityUpdated(final ModelGeoServiceGeoData info);

    /**
     * Takes one duration argument, unlike the activity's showFeed, which takes a delay and a
     * duration.
     */
    void showFeed(final int siftDuration);

    /**
     * Redeclared from a parent interface to keep it listed with this interface's own calls.
     */
    @Override
    void onMenuButtonClicked();

    /**
     * Receives the uuid of the event whose report button was pressed.
     */
    @Override
    void onEventReportButtonClicked(final String eventUuid);
}
