/*
 * Shows a live Realm list of ModelUserSimple users in a RecyclerView and forwards taps and long
 * presses on a row to an OnSocialUserClickListener, passing the avatar view and the user's uuid.
 * Auto-update is turned on in the super call, so changes to the RealmResults refresh the list.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.adapter.holder.HolderFollowingsFollowersUser;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

/**
 * Adapter for user followings/followers
 */
public class AdapterFollowingsFollowers extends RealmRecyclerViewAdapter<ModelUserSimple, HolderFollowingsFollowersUser> {

    private final OnSocialUserClickListener clickListener;

    public AdapterFollowingsFollowers(RealmResults<ModelUserSimple> realmResults, OnSocialUserClickListener clickListener) {
        super(realmResults, true);
        this.clickListener = clickListener;
    }

    @Override
    public HolderFollowingsFollowersUser onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Listeners are attached once per holder rather than on every bind, and they read the
        // row's position when the click happens, so they stay correct after items move.
        final HolderFollowingsFollowersUser holder = HolderFollowingsFollowersUser.createHolder(parent, clickListener);
        holder.itemView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a row, for example while it is
            // being removed, so the click is ignored.
            if (pos != RecyclerView.NO_POSITION) {
                ModelUserSimple user = getItem(pos);
                if (user != null) {
                    clickListener.onUserItemClicked(holder.draweeAvatar, user.getUuid());
                }
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                ModelUserSimple user = getItem(pos);
                if (user != null) {
                    clickListener.onUserItemLongClick(holder.itemView, holder.draweeAvatar, user.getUuid());
                }
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(HolderFollowingsFollowersUser holder, int position) {
        ModelUserSimple modelUser = getItem(position);
        // A null item leaves the recycled holder showing whatever it was last bound to.
        if (modelUser != null) {
            holder.bindData(modelUser);
        }
    }

}
