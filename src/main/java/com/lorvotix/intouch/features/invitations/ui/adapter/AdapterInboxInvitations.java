/*
 * Shows live inbox invitations from Realm results and maps each tap to an
 * InvitationsClickListener.OnInvitation callback. A tap on the row opens the invitation's event. A
 * tap on the avatar refers to the sending user, and a long press on the avatar passes that user
 * along with the row and avatar views. Like the friends adapter, the handlers are attached once
 * per holder and look up the current item by adapter position when the tap happens.
 */
package com.lorvotix.intouch.features.invitations.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.features.invitations.listeners.InvitationsClickListener;
import com.lorvotix.intouch.features.invitations.ui.adapter.holders.HolderInboxInvitations;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class AdapterInboxInvitations extends RealmRecyclerViewAdapter<ModelInboxInvitation, HolderInboxInvitations>
{

    private final InvitationsClickListener.OnInvitation clickListener;



    public AdapterInboxInvitations(RealmResults<ModelInboxInvitation> inbox, InvitationsClickListener.OnInvitation li)
    {
        // Auto-update is on, so changes to the RealmResults redraw the list by themselves.
        super(inbox, true);
        clickListener = li;
    }


    @Override
    public HolderInboxInvitations onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final HolderInboxInvitations holder = HolderInboxInvitations.createHolder(parent);

        holder.itemView.setOnClickListener(view ->
        {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final ModelInboxInvitation clickItem = getItem(position);
                if (clickItem != null) {
                    // The event logo view is passed along with the event uuid and title, so the
                    // listener gets the view together with the event's identity.
                    clickListener.onInvitationItemClicked(holder.draweeEventLogo, clickItem.getEventUuid(), clickItem.getEventTitle());
                }
            }
        });

        // Because the avatar has its own click listener, taps on it go to the user callback and
        // not to the row's event callback.
        holder.draweeAvatar.setOnClickListener(view ->
        {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final ModelInboxInvitation clickItem = getItem(position);
                if (clickItem != null) {
                    clickListener.onUserItemClicked(holder.draweeAvatar, clickItem.getUserUuid());
                }
            }
        });

        holder.draweeAvatar.setOnLongClickListener(view ->
        {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
            {
                final ModelInboxInvitation clickItem = getItem(position);
                if (clickItem != null)
                {
                    clickListener.onUserItemLongClicked(holder.itemView, holder.draweeAvatar, clickItem.getUserUuid());
                }
            }

            // Returning true consumes the long press, so the avatar's click does not also fire.
            return true;
        });

        return holder;
    }


    @Override
    public void onBindViewHolder(HolderInboxInvitations holder, int position)
    {
        final ModelInboxInvitation inbox = getItem(position);
        // Only null is filtered here, with no validity check, unlike the friends adapter.
        if (inbox != null)
        {
            holder.bindData(inbox);
        }
    }

}
