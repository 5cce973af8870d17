/*
 * Shows a live Realm list of activity-feed entries and turns taps on a row, or on its user
 * avatars, into calls on an OnActivityDetailsClickListener. Each holder gets its two click
 * handlers once, and they look up the current item by adapter position when fired instead of
 * capturing the bound item, so recycled holders stay correct. Entries whose action is user related
 * go to comment screens, while the rest go to liked content, added content or event details,
 * chosen by a switch on the action.
 */
package com.lorvotix.intouch.features.activities.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.features.activities.ui.adapter.holder.HolderActivityDetails;
import com.lorvotix.intouch.features.activities.ui.listeners.OnActivityDetailsClickListener;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.RealmHelper;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

public class AdapterActivityDetails extends RealmRecyclerViewAdapter<ModelActivityDetails, HolderActivityDetails> {

    /**
     * Shared with every holder and called by both the row and avatar handlers; the constructor
     * does not check it for null.
     */
    private final OnActivityDetailsClickListener listener;

    public AdapterActivityDetails(OrderedRealmCollection<ModelActivityDetails> data, OnActivityDetailsClickListener listener) {
        // Passing true asks RealmRecyclerViewAdapter to update by itself when the Realm collection
        // changes, so this class calls no notify methods.
        super(data, true);
        this.listener = listener;
    }

    @Override
    public HolderActivityDetails onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final HolderActivityDetails holder = HolderActivityDetails.createHolder(parent, listener);
        holder.itemView.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a row, for example when a tap
            // lands during a data change; such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                final ModelActivityDetails activityDetails = getItem(position);
                // isUserRelatedAction already checks validity, so the else branch checks it again
                // only to skip invalid or deleted objects.
                if (isUserRelatedAction(activityDetails)) {
                    callCorrectUserRelatedCallback(activityDetails);
                } else if (RealmHelper.isValid(activityDetails)) {
                    callCorrectEventRelatedCallback(holder, activityDetails);
                }
            }
        });
        holder.widgetUsers.setUserClickListener(v -> {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final ModelActivityDetails modelActivityDetails = getItem(position);
                if (RealmHelper.isValid(modelActivityDetails)) {
                    final List<ModelActivityDetailsUser> users = modelActivityDetails.getUsers();
                    openUserProfileOrProfiles(v, users);
                }
            }
        });
        return holder;
    }

    /**
     * Validity is checked first so that getAction is not read from a deleted Realm object.
     */
    private static boolean isUserRelatedAction(final ModelActivityDetails activityDetails) {
        return RealmHelper.isValid(activityDetails) && activityDetails.getAction().isUserRelated;
    }

    /**
     * Only the two comment mention actions lead anywhere, and each also needs its ids to be
     * non-null; any other user related action leaves the tap without effect.
     */
    private void callCorrectUserRelatedCallback(final ModelActivityDetails activityDetails) {
        switch (activityDetails.getAction()) {
            case REFER_TO_USER_IN_COMMENT:
                if (activityDetails.getChangeDetails().getCommentId() != null) {
                    listener.openCommentsForEvent(activityDetails.getEventUuid(), activityDetails.getEventTitle(), activityDetails.getChangeDetails().getCommentId());
                }
                break;
            case REFER_TO_USER_IN_MEDIA_COMMENT:
                if (activityDetails.getChangeDetails().getResourceUuid() != null
                        && activityDetails.getChangeDetails().getCommentId() != null) {
                    listener.openCommentsForMedia(activityDetails.getEventUuid(), activityDetails.getEventTitle(),
                            activityDetails.getChangeDetails().getResourceUuid(), activityDetails.getChangeDetails().getCommentId());
                }
                break;
        }
    }

    /**
     * A null or empty list does nothing; one user opens that profile with the tapped avatar as the
     * shared view, and two or more open a list.
     */
    private void openUserProfileOrProfiles(final View clickedAvatar, final List<ModelActivityDetailsUser> users) {
        if (!CommonUtils.isNullOrEmpty(users)) {
            if (users.size() == 1) {
                if (CommonUtils.isLollipop()) {
                    // Transition names exist from API 21; a fresh timestamp gives the avatar a new
                    // name for each tap.
                    clickedAvatar.setTransitionName(Long.toString(System.currentTimeMillis()));
                }
                listener.openUserProfile(clickedAvatar, users.get(0).getUuid());
            } else {
                listener.openUserProfilesList(users);
            }
        }
    }

    /**
     * For example, a USER_LIKES_MEDIA_CONTENT entry with media ids opens the liked content, one
     * with null ids does nothing, and an unlisted action opens event details with the event image
     * as the shared view.
     */
    private void callCorrectEventRelatedCallback(final HolderActivityDetails holder, final ModelActivityDetails activityDetails) {
        switch (activityDetails.getAction()) {
            case USER_LIKES_MEDIA_CONTENT:
            case I_LIKE_MEDIA_CONTENT:
                if (activityDetails.getChangeDetails().getMediaContentIds() != null) {
                    listener.showLikedContent(activityDetails.getEventUuid(), activityDetails.getChangeDetails().getMediaContentIds());
                }
                break;
            case EVENT_ADD_RESOURCE:
                if (activityDetails.getChangeDetails().getAddedResourcesIds() != null) {
                    listener.showUserAddedContent(activityDetails.getEventUuid(), activityDetails.getChangeDetails().getAddedResourcesIds());
                }
                break;
            // EVENT_DELETE rows trigger no callback.
            case EVENT_DELETE:
                break;
            default:
                listener.openEventDetails(holder.draweeEventImage, activityDetails.getEventUuid(), activityDetails.getEventTitle());
        }
    }

    @Override
    public void onBindViewHolder(final HolderActivityDetails holder, final int position) {
        final ModelActivityDetails activityDetails = getItem(position);
        // A null item leaves the holder showing the data it last bound.
        if (activityDetails != null) {
            holder.bindData(activityDetails);
        }
    }
}
