/*
 * Binds one activity-feed entry into a row: the avatars of the users involved, a large event logo
 * with an age label, a description with clickable nicknames, event title and comment text, and a
 * relative time with an icon for the action. bindData has to run on every bind, because it resets
 * the logo controller and builds the description and listeners again each time. Taps inside the
 * description and long presses on avatars go straight to the OnActivityDetailsClickListener given
 * at creation. Row and avatar taps are wired by the adapter through the public widgetUsers and
 * draweeEventImage fields.
 */
package com.lorvotix.intouch.features.activities.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.interfaces.DraweeController;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.ActivityAction;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.widgets.WidgetActivityDetailsUsers;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.common.ui.widgets.text.spans.LongClickMovementMethod;
import com.lorvotix.intouch.features.activities.ActivityDescriptionBuilder;
import com.lorvotix.intouch.features.activities.ui.listeners.OnActivityDetailsClickListener;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class HolderActivityDetails extends BaseHolder<ModelActivityDetails> {

    /**
     * Public so the adapter can attach the avatar tap listener and use these views as shared views
     * for transitions.
     */
    @BindView(R.id.widget_activity_details_users)
    public WidgetActivityDetailsUsers widgetUsers;
    @BindView(R.id.drawee_user_avatar)
    public LabeledDraweeView draweeEventImage;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.text_time)
    CustomFontTextView textTime;
    /**
     * The description callbacks check it for null, but setUserAvatarClickListener needs it to be
     * non-null.
     */
    private final OnActivityDetailsClickListener activityDetailsClickListener;
    private final int cornerRadius;

    private HolderActivityDetails(final View itemView, final OnActivityDetailsClickListener activityDetailsClickListener) {
        super(itemView);
        this.activityDetailsClickListener = activityDetailsClickListener;
        // Binding has to happen before any annotated view is used.
        ButterKnife.bind(this, itemView);
        // Corner radius of the square letter placeholder, read once per holder.
        cornerRadius = dimen_i(R.dimen.settings_page_heading_sml_size);
    }

    public void bindData(final ModelActivityDetails details) {
        widgetUsers.setUsers(details.getUsers());
        loadBigLogo(details);
        setTextualData(details);
        setUserAvatarClickListener();
    }

    private void loadBigLogo(final ModelActivityDetails details) {
        // Entries whose action is user related hide the logo view entirely; getAction is read here
        // without a null check.
        if (isUserRelatedUpdates(details)) {
            WidgetUtils.gone(draweeEventImage);
        } else {
            WidgetUtils.visible(draweeEventImage);
            // Clearing the controller first keeps a recycled row from showing the previous entry's
            // image while the new one loads, or when no controller is built.
            draweeEventImage.setController(null);
            // The first letter of the event title, drawn on a rounded square, serves as both the
            // placeholder and the failure image, so a missing or broken logo still shows
            // something.
            final Drawable placeholder = TextDrawableProvider.getSquared(TextHelper.getFirstLetter(details.getEventTitle()), cornerRadius);
            draweeEventImage.getHierarchy().setPlaceholderImage(placeholder);
            draweeEventImage.getHierarchy().setFailureImage(placeholder);
            final int size = dimen_i(R.dimen.activities_details_logo_size);
            // The logo is requested at the square activities_details_logo_size, and the failure
            // callback does nothing so the placeholder set above stays in view.
            DraweeController controller = DraweeUtils.simpleDraweeController(draweeEventImage,
                    details.getEventLogo(), details.getEventLogo(),
                    new FrescoControllerListener() {
                        @Override
                        public void onFailure(final String id, final Throwable throwable) {
                            //keep default placeholder
                        }
                    }, size, size
            );
            if (controller != null) draweeEventImage.setController(controller);
            // A rating above zero is shown as a label, and zero or a negative value becomes -1;
            // for example, 18 shows 18 and 0 passes -1.
            if (details.getAgeCensorRating() > 0) {
                draweeEventImage.setLabel(details.getAgeCensorRating());
            } else {
                draweeEventImage.setLabel(-1);
            }
        }
    }

    private void setTextualData(final ModelActivityDetails details) {
        // The description is rebuilt on every bind, with fresh callbacks tied to this holder's
        // views.
        textMessage.setText(ActivityDescriptionBuilder.prepareDescription(itemView.getContext().getApplicationContext(), details,
                new ActivityDescriptionBuilder.TextItemsClickListener() {
                    @Override
                    public void onUserNicknameClicked(final String userUuid) {
                        if (activityDetailsClickListener != null) {
                            // The users widget's view for this uuid serves as the shared view when
                            // the profile opens.
                            activityDetailsClickListener.openUserProfile(widgetUsers.getViewForUser(userUuid), userUuid);
                        }
                    }

                    @Override
                    public void onUserNicknameLongClicked(final String uuid) {
                        if (activityDetailsClickListener != null) {
                            // no view is available here, so null is passed
                            activityDetailsClickListener.openUserProfilePreview(null, uuid);
                        }
                    }

                    @Override
                    public void onEventTitleClicked(final String eventUuid, final String eventTitle) {
                        if (activityDetailsClickListener != null) {
                            activityDetailsClickListener.openEventDetails(draweeEventImage, eventUuid, eventTitle);
                        }
                    }

                    @Override
                    public void onCommentToEventTextClicked(final ModelActivityDetails details) {
                        // These comment callbacks apply the same id checks as the adapter's tap
                        // handling, so both paths open comments only when the ids are present.
                        if (activityDetailsClickListener != null && details.getChangeDetails().getCommentId() != null) {
                            activityDetailsClickListener.openCommentsForEvent(details.getEventUuid(), details.getEventTitle(), details.getChangeDetails().getCommentId());
                        }
                    }

                    @Override
                    public void onCommentToMediaTextClicked(final ModelActivityDetails details) {
                        if (activityDetailsClickListener != null && details.getChangeDetails().getResourceUuid() != null
                                && details.getChangeDetails().getCommentId() != null) {
                            activityDetailsClickListener.openCommentsForMedia(details.getEventUuid(), details.getEventTitle(),
                                    details.getChangeDetails().getResourceUuid(), details.getChangeDetails().getCommentId());
                        }
                    }
                }));
        // Without a movement method, the clickable spans in the description would not respond to
        // touches.
        textMessage.setMovementMethod(LongClickMovementMethod.getInstance());
        // The time is formatted relative to now from the entry's timestamp, so the text is only as
        // fresh as the last bind.
        textTime.setText(FormatUtils.Activity.getTimeRelative(itemView.getContext().getApplicationContext(), details.getDateTimestamp()));
        setCorrectActivityActionIcon(details.getAction());
    }

    private void setUserAvatarClickListener() {
        // This is a bound method reference, so a null listener throws NullPointerException here at
        // bind time, not at the long press.
        widgetUsers.setUserLongClickListener(activityDetailsClickListener::openUserProfilePreview);
    }

    private void setCorrectActivityActionIcon(final ActivityAction action) {
        // The icon goes at the start edge of the time text, with no other drawables.
        textTime.setVectorDrawableRelative(getActivityActionIcon(action), 0, 0, 0);
    }

    @DrawableRes
    private static int getActivityActionIcon(final ActivityAction action) {
        // Maps actions to icons in groups; for example, all three status changes share one icon,
        // and a null or unlisted action returns 0.
        if (action != null) {
            switch (action) {
                case USER_CHANGE_AVATAR:
                case USER_CHANGE_NAME:
                case USER_CHANGE_NICKNAME:
                    return R.drawable.ic_acc_profile_white_accent_24dp;
                case USER_CHECK_IN:
                case USER_CHECK_IN_IN_MY_EVENT:
                    return R.drawable.ic_activity_action_checkin;
                case USER_CHANGE_STATUS_IN_MY_EVENT:
                case INVITATION_USER_CHANGE_STATUS:
                case USER_CHANGE_STATUS:
                    return R.drawable.ic_btn_set_status_white_accent_24dp;
                case USER_SUBSCRIBE_TO:
                    return R.drawable.ic_activity_action_subscribe;
                case FRIEND_CREATE_EVENT:
                case EVENT_CHANGE_PLACE:
                case EVENT_CHANGE_TIME:
                case EVENT_CHANGE_TITLE:
                case EVENT_DELETE:
                    return R.drawable.ic_activity_action_event;
                case EVENT_ADD_RESOURCE:
                    return R.drawable.ic_activity_action_content_added;
                case REFER_TO_USER_IN_COMMENT:
                case REFER_TO_USER_IN_MEDIA_COMMENT:
                    return R.drawable.ic_activity_action_comment;
                case USER_LIKES_MEDIA_CONTENT:
                case I_LIKE_MEDIA_CONTENT:
                    return R.drawable.ic_activity_show_liked_content;
                default:
                    return 0;
            }
        }
        return 0;
    }

    private static boolean isUserRelatedUpdates(final ModelActivityDetails details) {
        return details.getAction().isUserRelated;
    }

    public static HolderActivityDetails createHolder(final ViewGroup parent, final OnActivityDetailsClickListener activityDetailsClickListener) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout's parameters are resolved.
        return new HolderActivityDetails(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_activities_details_base, parent, false), activityDetailsClickListener);
    }
}
