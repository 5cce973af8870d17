/*
 * Extends the base holder's view binding with the follow button. The constructor runs the base
 * binding first, then looks up button_follow_user in the row view. unbind clears the button before
 * delegating to the base unbind.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.adapter.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder_ViewBinding;
import com.lorvotix.intouch.common.ui.widgets.CheckableImageButton;

public class HolderFollowingsFollowersUser_ViewBinding extends BaseSocialFriendHolder_ViewBinding {

    private HolderFollowingsFollowersUser target;

    public HolderFollowingsFollowersUser_ViewBinding(HolderFollowingsFollowersUser target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails if the row layout lacks this id or the view is not a
        // CheckableImageButton.
        target.buttonFollowUser = Utils.findRequiredViewAsType(source, R.id.button_follow_user, "field 'buttonFollowUser'", CheckableImageButton.class);
    }

    @Override
    public void unbind() {
        HolderFollowingsFollowersUser target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes any later unbind hit the check above.
        this.target = null;
        target.buttonFollowUser = null;
        super.unbind();
    }
}
