/*
 * Renders one inbox invitation row. bindData passes the invitation's owner to the avatar and name
 * views and hands the event to base-class helpers for title, description, friend count and cover.
 * It then sets an icon for the going status. ButterKnife binds the views in the constructor, which
 * runs through createHolder, so the fields are set before any bindData call. A null owner or a
 * null status changes nothing in those views.
 */
package com.lorvotix.intouch.features.invitations.ui.adapter.holders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseEventHolder;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

public class HolderInboxInvitations extends BaseEventHolder<ModelInboxInvitation> {

    @BindView(R.id.draweeAvatar)
    public SimpleDraweeView draweeAvatar;
    @BindView(R.id.draweeEventLogo)
    public LabeledDraweeView draweeEventLogo;
    @BindView(R.id.nickName)
    TextView textUsername;
    @BindView(R.id.imvGoingStatusIndicator)
    ImageView imageGoingStatusIndicator;
    @BindView(R.id.textEventTitle)
    TextView textEventTitle;
    @BindView(R.id.textEventMessage)
    TextView textEventDescription;
    @BindView(R.id.textEventFriendsNumber)
    TextView textEventFriendsCount;

    private HolderInboxInvitations(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ModelInboxInvitation data) {
        setUserData(data.getOwner());
        // The same event object feeds both this call and setCoverData, so text and cover always
        // describe one event.
        setTextualData(data.getEvent(), textEventTitle, textEventDescription, textEventFriendsCount,
                null);
        setCoverData(data.getEvent(), draweeEventLogo);
        setGoingStatusIndicator(data.getGoingToEventStatus());
    }

    private void setUserData(ModelUserMinimumInfo user) {
        if (user != null) {
            // Clearing the controller cancels the image from the row's previous binding before the
            // new owner is applied.
            draweeAvatar.setController(null);
            Drawable avatar = TextDrawableProvider.getRoundedSmall(
                    TextHelper.getFirstLetter(user.getUserName(), user.getNickName()));

            draweeAvatar.getHierarchy().setPlaceholderImage(avatar);
            draweeAvatar.getHierarchy().setFailureImage(avatar);

            if (user.getAvatarPreviewUri() != null) {
                draweeAvatar.setImageURI(user.getAvatarPreviewUri());
            }

            // The nickname is passed first and the username second, so the nickname takes
            // precedence when it has text.
            textUsername.setText(TextHelper.firstNotEmpty(user.getNickName(), user.getUserName()));
        }
    }

    private void setGoingStatusIndicator(GoingToEventStatus goingToEventStatus) {
        if (goingToEventStatus != null) {
            // Each of the three known statuses sets its own thumb icon and applies a color filter
            // with a numeric argument. Any other value clears the icon.
            switch (goingToEventStatus) {
                case MAYBE_GOING:
                    imageGoingStatusIndicator.setImageResource(
                            R.drawable.ic_thumbs_up_gradient_small);
                    ColorUtils.applyColorFilterWithColorResId(imageGoingStatusIndicator,
                            2131689521);
                    break;
                case GOING:
                    imageGoingStatusIndicator.setImageResource(
                            R.drawable.ic_thumbs_up_filled_gradient_small);
                    ColorUtils.applyColorFilterWithColorResId(imageGoingStatusIndicator,
                            2131689520);
                    break;
                case NOT_GOING:
                    imageGoingStatusIndicator.setImageResource(
                            R.drawable.ic_thumbs_down_filled_gradient_small);
                    ColorUtils.applyColorFilterWithColorResId(imageGoingStatusIndicator,
                            2131689522);
                    break;
                default:
                    // ImageView treats resource id 0 as no image, so the indicator is left blank.
                    imageGoingStatusIndicator.setImageResource(0);
                    break;
            }
        }
    }

    public static HolderInboxInvitations createHolder(ViewGroup parent) {
        // The row is inflated from the invitation layout without being attached; the list attaches
        // it later.
        return new HolderInboxInvitations(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invitation, parent, false));
    }
}
