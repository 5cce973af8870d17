/*
 * Shows a live Realm list of users and forwards a tap or long press on a row to an
 * OnSocialUserClickListener, together with the row's avatar view and the user's uuid. Both
 * handlers look up the item by adapter position when they fire and skip stale positions and null
 * items.
 */
package com.lorvotix.intouch.features.activities.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.activities.ui.adapter.holder.HolderLastActiveUser;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class AdapterLastActiveUsers extends RealmRecyclerViewAdapter<ModelUserSimple, HolderLastActiveUser> {

    private final OnSocialUserClickListener clickListener;

    public AdapterLastActiveUsers(final RealmResults<ModelUserSimple> users, final OnSocialUserClickListener clickListener) {
        super(users, true);
        this.clickListener = clickListener;
    }

    @Override
    public HolderLastActiveUser onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final HolderLastActiveUser holder = HolderLastActiveUser.createHolder(parent, clickListener);
        holder.itemView.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final ModelUserSimple user = getItem(position);
                if (user != null) {
                    clickListener.onUserItemClicked(holder.draweeAvatar, user.getUuid());
                }
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final ModelUserSimple user = getItem(position);
                if (user != null) {
                    clickListener.onUserItemLongClick(holder.itemView, holder.draweeAvatar, user.getUuid());
                }
            }
            // The long press is reported as consumed even when the position was stale, so no plain
            // click follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final HolderLastActiveUser holder, final int position) {
        final ModelUserSimple user = getItem(position);
        if (user != null) {
            holder.bindData(user);
        }
    }

    @Override
    public long getItemId(final int index) {
        final ModelUserSimple user = getItem(index);
        // The id comes from the uuid hash, so it follows the user rather than its index; two uuids
        // with equal hashes get the same id, and a null item falls back to the base
        // implementation.
        return user != null ? user.getUuid().hashCode() : super.getItemId(index);
    }
}
