/*
 * Binds a ModelUser into a trusted-account settings row: nickname, name or a blocked status, text
 * colors, a letter placeholder avatar, and for unblocked users a button that toggles whether that
 * user has access to the current account. bindData picks the blocked or unblocked path, and each
 * path resets visibility, colors and click handlers, because a recycled row still carries whatever
 * the previous user set. Clicks go out through the OnAccountClickListener passed to createHolder.
 */
package com.lorvotix.intouch.features.settings.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.features.settings.ui.listeners.OnAccountClickListener;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

public class HolderSettingsTrustedAccount extends BaseHolder<ModelUser> {

    @BindView(R.id.simpleDraweeView_avatar)
    public SimpleDraweeView draweeAvatar;

    @BindView(R.id.text_userNickName)
    TextView textUserNickName;

    @BindView(R.id.text_userName)
    TextView textUserName;

    @BindView(R.id.button_login)
    public TextView buttonAllow;

    /**
     * May be null; the item click and long-click handlers skip the call in that case.
     */
    private final OnAccountClickListener listener;

    /**
     * Resolved once in the constructor from resources and the theme, then reused on every bind.
     */
    private final int colorBlockedMessage;
    private final int colorBlockedNickName;
    private final int colorNickNameDefault;
    private final int colorUserNameDefault;

    private HolderSettingsTrustedAccount(View itemView, OnAccountClickListener listener) {
        super(itemView);

        this.listener = listener;

        colorBlockedMessage = ColorUtils.getColorFromResources(itemView.getContext(), R.color.blocked_message);
        colorBlockedNickName = ColorUtils.getColorFromResources(itemView.getContext(), R.color.blocked_nick_name);
        colorNickNameDefault = ColorUtils.textPrimary(itemView.getContext());
        colorUserNameDefault = ColorUtils.textGrey(itemView.getContext());
    }

    public void bindData(ModelUser user) {
        if (IS_LOLLIPOP) {
            // A transition name unique per user lets a shared-element transition find this avatar,
            // e.g. uuid abc gives AVATAR_abc; setTransitionName exists only from Lollipop on.
            draweeAvatar.setTransitionName("AVATAR_" + user.getUuid());
        }

        if (user.isBlocked()) {
            userIsBlocked(user);
        } else {
            userNotBlocked(user);
        }
    }

    private void setUserNameBlocked() {
        textUserName.setVisibility(View.VISIBLE);
        textUserName.setText(R.string.blocked_contact_status);
    }

    /**
     * Reads visibility, so it must run after the nickname and name setters; a hidden view keeps
     * its old color until a later bind shows it again.
     */
    private void setBlockedUserTextColors() {
        if (textUserNickName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserNickName, colorBlockedNickName);
        }

        if (textUserName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserName, colorBlockedMessage);
        }
    }

    private void setDefaultTextColors() {
        if (textUserNickName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserNickName, colorNickNameDefault);
        }

        if (textUserName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserName, colorUserNameDefault);
        }
    }

    private void setUserAvatar(ModelUser user) {
        // Drops the earlier request so a recycled row does not show the previous user's image
        // while the new one loads.
        draweeAvatar.setController(null);

        // The same letter drawable stands in while loading, on failure, and when there is no
        // preview URI, since then no request is started.
        Drawable placeholder = TextDrawableProvider.getRounded(
                TextHelper.getFirstLetter(user.getNickName(), user.getUserName()));

        draweeAvatar.getHierarchy().setPlaceholderImage(placeholder);
        draweeAvatar.getHierarchy().setFailureImage(placeholder);

        if (user.getAvatarPreviewUri() != null) {
            draweeAvatar.setImageURI(user.getAvatarPreviewUri());
        }
    }

    protected void setUserNickName(ModelUser user) {
        // TextUtils.isEmpty treats null as empty, so a missing nickname hides the view instead of
        // leaving blank space.
        if (!TextUtils.isEmpty(user.getNickName())) {
            textUserNickName.setVisibility(View.VISIBLE);
            textUserNickName.setText(user.getNickName());
        } else {
            textUserNickName.setVisibility(View.GONE);
        }
    }

    private void setUserNameNotBlocked(ModelUser user) {
        if (!TextUtils.isEmpty(user.getUserName())) {
            textUserName.setVisibility(View.VISIBLE);
            textUserName.setText(user.getUserName());
        } else {
            textUserName.setVisibility(View.GONE);
        }
    }

    /**
     * Blocked users get no access button, but tapping the row still opens the account through the
     * listener.
     */
    private void userIsBlocked(final ModelUser user) {
        setUserNickName(user);
        setUserNameBlocked();
        setBlockedUserTextColors();
        setUserAvatar(user);
        buttonAllow.setVisibility(View.GONE);

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccountClick(draweeAvatar, user.getUuid());
            }
        });

        // No preview popup for a blocked user; returning false also replaces a handler left from
        // an earlier bind of this recycled row.
        itemView.setOnLongClickListener(v -> false);
    }

    private void userNotBlocked(final ModelUser user) {
        setUserNickName(user);
        setUserNameNotBlocked(user);
        setDefaultTextColors();
        setUserAvatar(user);
        updateButton(user);
    }

    private void updateButton(final ModelUser data) {
        buttonAllow.setVisibility(View.VISIBLE);

        // hasAccessToMyAccount true shows login_setting in the accent color; false shows
        // allow_message in grey.
        buttonAllow.setText(data.hasAccessToMyAccount() ? R.string.login_setting : R.string.allow_message);
        buttonAllow.setTextColor(data.hasAccessToMyAccount()
                ? ColorUtils.accent(itemView.getContext()) : ColorUtils.textGrey(itemView.getContext()));

        buttonAllow.setOnClickListener(view -> {
            // The flag is flipped on the model itself before redrawing, so when false becomes true
            // the button switches to login_setting and the listener receives true.
            data.setHasAccessToMyAccount(!data.hasAccessToMyAccount());
            // Calling updateButton again also re-registers these handlers for the same model.
            updateButton(data);

            listener.onButtonClicked(data, data.hasAccessToMyAccount());
        });

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccountClick(draweeAvatar, data.getUuid());
            }
        });

        itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onAccountLongClick(itemView, draweeAvatar, data.getUuid());
            }
            // Consuming the long press keeps a normal click from following it.
            return true;
        });
    }

    public static HolderSettingsTrustedAccount createHolder(ViewGroup parent, OnAccountClickListener listener) {
        // Not attached to parent here; the RecyclerView attaches the returned row itself.
        return new HolderSettingsTrustedAccount(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_settings_trusted_item, parent, false), listener);
    }
}
