/*
 * Renders a user row with a connect toggle button and passes clicks, long-clicks and button taps
 * to an optional OnSocialUserClickListener. BaseUserHolder.bindData picks userIsBlocked or
 * userNotBlocked. Both first install listeners and button state through setListeners, then fill
 * the nickname, name line, colors and avatar. The nickname and name must be set before the color
 * step, because colors are applied only to text views left visible.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.view.View;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.common.ui.widgets.CheckableImageButton;
import com.lorvotix.intouch.utils.TextHelper;

public abstract class BaseSocialFriendHolder extends BaseUserHolder {

    /**
     * May be null; every use is checked, so without it the row still shows data and its button
     * still toggles, but no callback runs.
     */
    private final OnSocialUserClickListener userClickListener;

    @BindView(R.id.button_connect)
    public CheckableImageButton buttonConnect;

    public BaseSocialFriendHolder(View itemView, OnSocialUserClickListener callback) {
        super(itemView);
        userClickListener = callback;
    }

    @Override
    protected void userIsBlocked(ModelUserMinimumInfo user) {
        setListeners(user);

        setUserNickName(user);
        setUserNameBlocked();
        setBlockedUserTextColors();
        setUserAvatar(user);
    }

    @Override
    protected void userNotBlocked(ModelUserMinimumInfo user) {
        setListeners(user);

        setUserNickName(user);
        setUserNameNotBlocked(user);
        setDefaultTextColors();
        setUserAvatar(user);
    }

    private void setListeners(ModelUserMinimumInfo user) {
        if (user.isBlocked()) {
            // A blocked row returns false, so the long-click is not consumed; this also replaces
            // any long-click listener left from an earlier binding of this view.
            itemView.setOnLongClickListener(v -> false);
            initBlockedUserButton(user, buttonConnect);
        } else {
            if (userClickListener != null) {
                itemView.setOnLongClickListener(view -> {
                    userClickListener.onUserItemLongClick(itemView, draweeAvatar, user.getUuid());
                    return true;
                });
            }
            initDefaultUserButton(user, buttonConnect);
        }

        if (userClickListener != null) {
            // The avatar view is passed along with the uuid so the listener can use it, for
            // example as the shared element named in bindData.
            itemView.setOnClickListener(view -> userClickListener.onUserItemClicked(draweeAvatar, user.getUuid()));
        }
    }

    @Override
    protected void onButtonClicked(ModelUserMinimumInfo user) {
        // Taps on invalid users are dropped; the name passed is picked by
        // TextHelper.firstNotEmpty, nickname first, then user name.
        if (userClickListener != null && user.isValid()) {
            userClickListener.onButtonClicked(user.getUuid(), TextHelper.firstNotEmpty(user.getNickName(), user.getUserName()), user.isSubscribe());
        }
    }
}
