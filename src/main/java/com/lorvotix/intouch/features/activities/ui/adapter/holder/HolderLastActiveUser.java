/*
 * Row holder for the last active users list; it inflates the shared social user layout and leaves
 * everything else to BaseSocialFriendHolder.
 */
package com.lorvotix.intouch.features.activities.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;

public class HolderLastActiveUser extends BaseSocialFriendHolder {

    private HolderLastActiveUser(final View itemView, OnSocialUserClickListener clickListener) {
        super(itemView, clickListener);
    }

    public static HolderLastActiveUser createHolder(final ViewGroup parent, OnSocialUserClickListener clickListener) {
        // attachToRoot is false, as RecyclerView adds the view itself.
        return new HolderLastActiveUser(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_group_user, parent, false), clickListener);
    }
}
