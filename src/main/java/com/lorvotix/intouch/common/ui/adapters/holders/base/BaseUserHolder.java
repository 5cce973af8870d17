/*
 * Base holder for a user row. bindData sets the avatar transition name, then dispatches to the
 * subclass's blocked or unblocked rendering, which composes the protected helpers here. The
 * helpers set nickname and name visibility and text, recolor only visible text, load the avatar
 * over a letter placeholder, and configure the subscribe toggle button. Button taps reach
 * onButtonClicked, an empty hook that subclasses override. The four colors are resolved once per
 * holder, so rebinding does not look them up again.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.widgets.CheckableImageButton;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

public abstract class BaseUserHolder<T extends ModelUserMinimumInfo> extends BaseHolder<T> {


    @BindView(R.id.draweeAvatar)
    public SimpleDraweeView draweeAvatar;

    @BindView(R.id.text_user_name)
    TextView textUserName;

    @BindView(R.id.text_user_nick_name)
    TextView textUserNickName;

    /**
     * Read from the item view's context at construction; the two blocked colors come from fixed
     * resource ids.
     */
    private final int colorBlockedMessage;
    private final int colorBlockedNickName;
    private final int colorNickNameDefault;
    private final int colorUserNameDefault;

    public BaseUserHolder(View itemView) {
        super(itemView);
        colorBlockedMessage = ColorUtils.getColorFromResources(itemView.getContext(), 2131689514);
        colorBlockedNickName = ColorUtils.getColorFromResources(itemView.getContext(), 2131689515);
        colorNickNameDefault = ColorUtils.textPrimary(itemView.getContext());
        colorUserNameDefault = ColorUtils.textGrey(itemView.getContext());
    }

    public void bindData(ModelUserMinimumInfo user) {
        // setTransitionName exists only from API 21, and the uuid gives each row's avatar a
        // distinct transition name.
        if (IS_LOLLIPOP) {
            draweeAvatar.setTransitionName("AVATAR_" + user.getUuid());
        }
        if (user.isBlocked()) {
            userIsBlocked(user);
        } else {
            userNotBlocked(user);
        }
    }

    protected abstract void userIsBlocked(ModelUserMinimumInfo user);

    protected abstract void userNotBlocked(ModelUserMinimumInfo user);

    protected void setUserNameBlocked() {
        textUserName.setVisibility(View.VISIBLE);
        // Shows a fixed string resource in place of the user's name, whatever that name is.
        textUserName.setText(2131231440);
    }

    protected void setBlockedUserTextColors() {
        // A GONE view keeps whatever color it last had, so visibility must be settled before this
        // runs.
        if (textUserNickName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserNickName, colorBlockedNickName);
        }
        if (textUserName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserName, colorBlockedMessage);
        }
    }

    protected void setDefaultTextColors() {
        if (textUserNickName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserNickName, colorNickNameDefault);
        }
        if (textUserName.getVisibility() == View.VISIBLE) {
            WidgetUtils.updateTextColor(textUserName, colorUserNameDefault);
        }
    }

    protected void setUserAvatar(ModelUserMinimumInfo user) {
        // We might be reusing this view so clear data first
        draweeAvatar.setController(null);
        // Text avatar if there's none
        Drawable textDrawable =
                TextDrawableProvider.getRounded(TextHelper.getFirstLetter(user.getNickName(), user.getUserName()));
        // The same letter drawable shows while loading and after a failure; with no preview URI it
        // stays the only image, since the controller was cleared above.
        draweeAvatar.getHierarchy().setPlaceholderImage(textDrawable);
        draweeAvatar.getHierarchy().setFailureImage(textDrawable);
        if (user.getAvatarPreviewUri() != null) {
            draweeAvatar.setImageURI(user.getAvatarPreviewUri());
        }
    }

    protected void setUserNickName(ModelUserMinimumInfo user) {
        // TextUtils.isEmpty treats null and "" alike, so either hides the nickname line.
        if (!TextUtils.isEmpty(user.getNickName())) {
            textUserNickName.setVisibility(View.VISIBLE);
            textUserNickName.setText(user.getNickName());
        } else {
            textUserNickName.setVisibility(View.GONE);
        }
    }

    protected void setUserNameNotBlocked(ModelUserMinimumInfo user) {
        if (!TextUtils.isEmpty(user.getUserName())) {
            textUserName.setVisibility(View.VISIBLE);
            textUserName.setText(user.getUserName());
        } else {
            textUserName.setVisibility(View.GONE);
        }
    }

    /**
     * Own profile hides the button. A subscribed blocked user gets a checked, enabled button that
     * works for one tap: it toggles, reports through onButtonClicked, then disables itself. An
     * unsubscribed blocked user gets an unchecked, disabled button, so it ignores taps.
     */
    void initBlockedUserButton(ModelUserMinimumInfo user, CheckableImageButton button) {
        if (user.isMyProfile()) {
            button.setVisibility(View.GONE);
        } else {
            if (user.isBlocked()) {
                if (user.isSubscribe()) {
                    button.setChecked(true);
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(v -> {
                        // Toggling before the callback means the button already shows its new
                        // checked state when onButtonClicked runs.
                        button.toggle();
                        onButtonClicked(user);
                        button.setEnabled(false);
                    });
                } else {
                    button.setChecked(false);
                    button.setEnabled(false);
                    button.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Unlike the blocked case the button stays enabled and can be toggled any number of times.
     * Each bind resets the checked state to isSubscribe, undoing any toggle left on a reused view.
     */
    void initDefaultUserButton(ModelUserMinimumInfo user, CheckableImageButton button) {
        if (user.isMyProfile()) {
            button.setVisibility(View.GONE);
        } else {
            button.setEnabled(true);
            button.setChecked(user.isSubscribe());
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> {
                button.toggle();
                onButtonClicked(user);
            });
        }
    }

    /**
     * Empty default hook for button taps; BaseSocialFriendHolder overrides it.
     */
    protected void onButtonClicked(ModelUserMinimumInfo user) {
        //do nothing
    }
}
