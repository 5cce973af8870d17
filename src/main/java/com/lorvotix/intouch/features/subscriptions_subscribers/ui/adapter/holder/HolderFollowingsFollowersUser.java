/*
 * Builds the row view holder for a user in the followers or followings list. createHolder inflates
 * the row layout and passes the view and click listener to BaseSocialFriendHolder. This class adds
 * only the follow button on top of the base row.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.common.ui.widgets.CheckableImageButton;

public class HolderFollowingsFollowersUser extends BaseSocialFriendHolder {

    /**
     * Package-private so HolderFollowingsFollowersUser_ViewBinding, in the same package, can
     * assign it when the row is bound.
     */
    @BindView(R.id.button_follow_user)
    CheckableImageButton buttonFollowUser;

    /**
     * Private, so rows are built only through createHolder.
     */
    private HolderFollowingsFollowersUser(final View itemView, OnSocialUserClickListener onSocialUserClickListener) {
        super(itemView, onSocialUserClickListener);
    }

    public static HolderFollowingsFollowersUser createHolder(ViewGroup parent, OnSocialUserClickListener onSocialUserClickListener) {
        // The parent supplies layout params, but attachToRoot is false because the RecyclerView
        // attaches rows itself.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_holder_followings_followers_person, parent, false);
        return new HolderFollowingsFollowersUser(itemView, onSocialUserClickListener);
    }
}
