/*
 * Social-friend row holder that adds only a layout to BaseSocialFriendHolder. createHolder
 * inflates the friend item layout against the parent without attaching it. It then passes the
 * non-null click callback to the base class.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;

public class HolderProfileSocialFriend extends BaseSocialFriendHolder {

    private HolderProfileSocialFriend(View itemView, @NonNull OnSocialUserClickListener callback) {
        super(itemView, callback);
    }

    public static HolderProfileSocialFriend createHolder(ViewGroup parent, @NonNull OnSocialUserClickListener callback) {
        return new HolderProfileSocialFriend(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complete_profile_via_social_friend, parent, false),
                callback
        );
    }
}
