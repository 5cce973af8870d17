/*
 * Reuses BaseSocialFriendHolder for discover search user rows, adding only a factory that inflates
 * the user row layout and passes the click listener to the base holder.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;

public class HolderDiscoverUser extends BaseSocialFriendHolder {

    private HolderDiscoverUser(View itemView, OnSocialUserClickListener onSocialUserClickListener) {
        super(itemView, onSocialUserClickListener);
    }

    public static HolderDiscoverUser createHolder(ViewGroup parent, OnSocialUserClickListener onSocialUserClickListener) {
        // The search users adapter also sets its own click and long-click handlers on the returned
        // holder's avatar and item view.
        return new HolderDiscoverUser(LayoutInflater.from(parent.getContext()).inflate(2130968759, parent, false), onSocialUserClickListener);
    }
}
