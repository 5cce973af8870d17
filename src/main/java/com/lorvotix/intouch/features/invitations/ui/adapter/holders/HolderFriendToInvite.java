/*
 * Renders one row of a list of friends who can be invited to an event. bindData resets the avatar
 * and picks the invite button's label and color from the user's invite state. It then fills the
 * two name lines in either blocked or normal mode. Every branch sets each view's text, visibility
 * or enabled state, so a recycled row keeps nothing from the user it showed before. createHolder
 * inflates the row layout and is the only way to build the holder.
 */
package com.lorvotix.intouch.features.invitations.ui.adapter.holders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseAvatarHolder;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

public class HolderFriendToInvite extends BaseAvatarHolder<ModelUserInvitedToEvent> {

    @BindView(R.id.draweeAvatar)
    public SimpleDraweeView draweeAvatar;
    @BindView(R.id.nickName)
    TextView textNickname;
    @BindView(R.id.userNameMessage)
    TextView textUsername;
    @BindView(R.id.btnInvite)
    public TextView buttonInvite;

    private HolderFriendToInvite(View itemView) {
        super(itemView);
    }

    public void bindData(ModelUserInvitedToEvent user) {
        if (CommonUtils.isLollipop()) {
            // Adding the adapter position gives each row's avatar its own transition name. The
            // call is guarded because transition names only exist from Lollipop on.
            draweeAvatar.setTransitionName("AVATAR_" + getAdapterPosition());
        }

        // Dropping the controller stops the previous user's image request on this recycled row.
        // Without it, a user with no avatar URI could still show the old picture.
        draweeAvatar.setController(null);
        // The same rounded letter drawable serves as both placeholder and failure image, so a
        // missing URI or a failed load still shows a letter.
        Drawable avatar = TextDrawableProvider.getRounded(
                TextHelper.getFirstLetter(user.getNickName(), user.getUserName()));

        draweeAvatar.getHierarchy().setPlaceholderImage(avatar);
        draweeAvatar.getHierarchy().setFailureImage(avatar);

        if (user.getAvatarPreviewUri() != null) {
            draweeAvatar.setImageURI(user.getAvatarPreviewUri());
        }

        // Invited is checked before going, so a user with both flags shows the invited label. The
        // invite label appears only when neither flag is set.
        if (user.isInvited()) {
            buttonInvite.setTextColor(ColorUtils.textPrimary(itemView.getContext()));
            buttonInvite.setText(R.string.label_invited);
        } else if (user.isGoing()) {
            buttonInvite.setTextColor(ColorUtils.accent(itemView.getContext()));
            buttonInvite.setText(R.string.label_going);
        } else {
            buttonInvite.setTextColor(
                    ColorUtils.getColorFromResources(itemView.getContext(), R.color.colorSuccess));
            buttonInvite.setText(R.string.label_invite);
        }

        if (user.isBlocked()) {
            setUserBlocked(user);
        } else {
            setUserNotBlocked(user);
        }
    }

    /**
     * In blocked mode a non-empty nickname stays visible but takes the blocked color. The username
     * line is replaced by a fixed blocked message, and the button is disabled whatever label was
     * set above.
     */
    private void setUserBlocked(ModelUserInvitedToEvent user) {
        if (TextUtils.isEmpty(user.getNickName())) {
            textNickname.setVisibility(View.GONE);
        } else {
            textNickname.setText(user.getNickName());
            textNickname.setVisibility(View.VISIBLE);
            WidgetUtils.updateTextColor(textNickname, colorBlockedNickName);
        }

        textUsername.setVisibility(View.VISIBLE);
        textUsername.setText(R.string.blocked_user_blocked_mode);
        WidgetUtils.updateTextColor(textUsername, colorBlockedMessage);
        buttonInvite.setEnabled(false);
    }

    private void setUserNotBlocked(ModelUserInvitedToEvent user) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the line rather than
        // showing it blank.
        if (TextUtils.isEmpty(user.getNickName())) {
            textNickname.setVisibility(View.GONE);
        } else {
            textNickname.setText(user.getNickName());
            textNickname.setVisibility(View.VISIBLE);
            WidgetUtils.updateTextColor(textNickname, colorNickNameDefault);
        }

        if (TextUtils.isEmpty(user.getUserName())) {
            textUsername.setVisibility(View.GONE);
        } else {
            textUsername.setText(user.getUserName());
            textUsername.setVisibility(View.VISIBLE);
            WidgetUtils.updateTextColor(textUsername, colorUserNameDefault);
        }

        // The button is re-enabled here because a recycled row may have been disabled by
        // setUserBlocked.
        buttonInvite.setEnabled(true);
    }

    public static HolderFriendToInvite createHolder(ViewGroup parent) {
        // Passing false for attachToRoot uses the parent only for layout parameters and leaves
        // attaching the view to the list.
        return new HolderFriendToInvite(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_friend_to_invite_event, parent, false));
    }
}
