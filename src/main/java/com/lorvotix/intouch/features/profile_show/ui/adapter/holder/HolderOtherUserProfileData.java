/*
 * Wraps an inflated profile-info widget in a list holder. The factory inflates the item layout,
 * the constructor casts its root to the widget and attaches both callbacks, and each bind only
 * hands the user model to that same widget.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.features.profile_show.ui.WidgetOtherUserProfileInfo;
import com.lorvotix.intouch.features.profile_show.ui.WidgetUserInterests;

public class HolderOtherUserProfileData extends BaseHolder<ModelUser> {

    WidgetOtherUserProfileInfo widget;

    private HolderOtherUserProfileData(View itemView,
                                       WidgetOtherUserProfileInfo.Callback callback,
                                       WidgetUserInterests.OnInterestClickListener onInterestsClickListener) {
        super(itemView);
        // The cast requires the root of item_other_user_profile_internal to be a
        // WidgetOtherUserProfileInfo, or construction throws ClassCastException. Callbacks are
        // attached here once, so they stay in place when the holder is rebound to another user.
        widget = (WidgetOtherUserProfileInfo) itemView;
        widget.setCallback(callback);
        widget.setInterestsClickListener(onInterestsClickListener);
    }

    @Override
    public void bindData(ModelUser user) {
        widget.setProfile(user);
    }

    public static HolderOtherUserProfileData createHolder(ViewGroup parent,
                                                          WidgetOtherUserProfileInfo.Callback callback,
                                                          WidgetUserInterests.OnInterestClickListener onInterestsClickListener) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the item view to the list itself.
        return new HolderOtherUserProfileData(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_user_profile_internal, parent, false),
                callback,
                onInterestsClickListener
        );
    }
}
