/*
 * Holder for one event-member row; its binding and click handling come from
 * BaseSocialFriendHolder, and createHolder is the only way to construct it.
 */
package com.lorvotix.intouch.features.event_members.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;

public class HolderEventMembers extends BaseSocialFriendHolder {

    private HolderEventMembers(View itemView, OnSocialUserClickListener callback) {
        super(itemView, callback);
    }

    public static HolderEventMembers createHolder(ViewGroup parent, OnSocialUserClickListener callback) {
        // attachToRoot is false because RecyclerView adds item views to its parent itself.
        return new HolderEventMembers(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_members, parent, false), callback);
    }
}
