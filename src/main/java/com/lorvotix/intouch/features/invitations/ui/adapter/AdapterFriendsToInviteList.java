/*
 * Shows a live Realm list of friends who can be invited to an event and sends row taps, long
 * presses and invite-button taps to an InvitationsClickListener.OnFriendItem. The listeners are
 * attached once per holder in onCreateViewHolder. Each one resolves the row's current user through
 * getAdapterPosition and getItem at the moment of the tap, so recycled holders always report the
 * user now shown. onBindViewHolder only fills the views. isAllUsersInvited reads the same backing
 * list to report whether any invitable user is left.
 */
package com.lorvotix.intouch.features.invitations.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.features.invitations.listeners.InvitationsClickListener;
import com.lorvotix.intouch.features.invitations.ui.adapter.holders.HolderFriendToInvite;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.RealmHelper;

import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

public class AdapterFriendsToInviteList extends RealmRecyclerViewAdapter<ModelUserInvitedToEvent, HolderFriendToInvite>
{
    private final InvitationsClickListener.OnFriendItem listener;


    public AdapterFriendsToInviteList(final RealmList<ModelUserInvitedToEvent> userList, final InvitationsClickListener.OnFriendItem li) {
        // The true argument turns on the adapter's auto-update, so changes to the RealmList
        // refresh the rows without manual notify calls.
        super(userList, true);
        listener = li;
    }


    @Override
    public HolderFriendToInvite onCreateViewHolder(final ViewGroup viewGroup, final int i)
    {
        final HolderFriendToInvite holderFriendToInvite = HolderFriendToInvite.createHolder(viewGroup);
        holderFriendToInvite.itemView.setOnClickListener(view ->
        {
            final int position = holderFriendToInvite.getAdapterPosition();
            // NO_POSITION means the holder was removed or is waiting for layout, so the tap is
            // dropped instead of reading a wrong or missing row.
            if (position != RecyclerView.NO_POSITION)
            {
                ModelUserInvitedToEvent userToMakeClick = getItem(position);
                if (userToMakeClick != null)
                {
                    listener.onUserClicked(holderFriendToInvite.draweeAvatar, userToMakeClick.getUuid());
                }
            }
        });

        holderFriendToInvite.buttonInvite.setOnClickListener(view ->
        {
            final int position = holderFriendToInvite.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
            {
                ModelUserInvitedToEvent userToMakeClick = getItem(position);
                // Users who are already invited or already going are skipped, so repeated taps on
                // such a row send nothing.
                if (userToMakeClick != null && !userToMakeClick.isInvited() && !userToMakeClick.isGoing())
                {
                    // The nickname and the user name are passed to CommonUtils.firstNonNull in
                    // that order to pick the name shown with the invite.
                    String nameToShow = CommonUtils.firstNonNull(new String[]{userToMakeClick.getNickName(), userToMakeClick.getUserName()});
                    listener.onInviteButtonClicked(userToMakeClick.getUuid(), nameToShow);
                }
            }
        });

        holderFriendToInvite.itemView.setOnLongClickListener(v ->
        {
            final int position = holderFriendToInvite.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
            {
                final ModelUserInvitedToEvent userToMakeClickLong = getItem(position);
                if (userToMakeClickLong != null)
                {
                    listener.onUserLongClicked(holderFriendToInvite.itemView, holderFriendToInvite.draweeAvatar, userToMakeClickLong.getUuid());
                }
            }

            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });

        return holderFriendToInvite;
    }


    @Override
    public void onBindViewHolder(final HolderFriendToInvite holderFriendToInvite, final int position)
    {
        final ModelUserInvitedToEvent user = getItem(position);
        // Items that RealmHelper.isValid rejects are not bound, so the holder keeps whatever it
        // showed last.
        if (RealmHelper.isValid(user)) {
            holderFriendToInvite.bindData(user);
        }
    }


    /**
     * Blocked users and invalid items are ignored, and an empty list gives true. For example, the
     * set {going, blocked, invited} returns true. Adding one valid, unblocked user who is neither
     * invited nor going returns false as soon as that user is reached.
     */
    public boolean isAllUsersInvited()
    {
        for (int i = 0, size = getItemCount(); i < size; i++)
        {
            ModelUserInvitedToEvent user = getItem(i);
            if (RealmHelper.isValid(user) && !user.isBlocked())
            {
                if (!user.isGoing() && !user.isInvited()) {
                    return false;
                }
            }
        }
        return true;
    }

}
