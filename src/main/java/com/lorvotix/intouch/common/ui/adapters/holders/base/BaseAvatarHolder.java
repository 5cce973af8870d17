/*
 * Base holder that resolves four colors once, at construction, from the item view's context. Two
 * are blocked-state message and name colors from resources, and two are default nickname and
 * username text colors. Subclasses can reuse them on every bind without repeating the lookups.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;

public abstract class BaseAvatarHolder<T> extends BaseHolder<T> {
    protected final int colorBlockedMessage;
    protected final int colorBlockedNickName;
    protected final int colorNickNameDefault;
    protected final int colorUserNameDefault;

    public BaseAvatarHolder(View itemView) {
        super(itemView);

        colorBlockedMessage = ColorUtils.getColorFromResources(itemView.getContext(), R.color.message_event_blocked_color);
        colorBlockedNickName = ColorUtils.getColorFromResources(itemView.getContext(), R.color.message_event_blocked_name_color);
        colorNickNameDefault = ColorUtils.textPrimary(itemView.getContext());
        colorUserNameDefault = ColorUtils.textGrey(itemView.getContext());
    }
}
