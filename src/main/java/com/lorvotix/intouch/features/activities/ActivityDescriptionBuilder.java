/*
 * Turns an activity-feed record into styled, tappable text. prepareDescription picks a builder
 * method by the record's action. Each method joins resource phrases, user nicknames and the quoted
 * event title into one SpannableStringBuilder, adding bold, color and click spans whose taps go to
 * the TextItemsClickListener. Shared helpers set each span right after its piece is appended,
 * while offsets can still be counted back from the builder's end. Quote, comma and at-symbol
 * strings are read from resources once and kept in static fields.
 */
package com.lorvotix.intouch.features.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.ActivityAction;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityChangeDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.common.ui.widgets.text.spans.LongClickableSpan;
import com.lorvotix.intouch.common.ui.widgets.text.spans.TouchSpan;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.List;

public class ActivityDescriptionBuilder {

    /**
     * Lazily filled caches of resource strings. Each is read on first use from whatever context is
     * passed then, and later calls reuse that value whatever context they pass.
     */
    private static String quoteOpen;
    private static String quoteClose;
    private static String comma;
    private static String at;

    /**
     * Dispatches on the activity action to the matching builder. Null data, an UNKNOWN action or
     * any action without a case below gives a new empty builder rather than null.
     */
    public static SpannableStringBuilder prepareDescription(
            Context appContext,
            ModelActivityDetails data,
            TextItemsClickListener spanClickListener
    ) {
        SpannableStringBuilder descriptionBuilder;
        if (data != null && data.getAction() != ActivityAction.UNKNOWN) {
            switch (data.getAction()) {
                case USER_CHANGE_STATUS:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserChangeStatusMessage(appContext, data, spanClickListener);
                    break;
                // Both check-in variants share one message layout.
                case USER_CHECK_IN:
                case USER_CHECK_IN_IN_MY_EVENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserCheckInMessage(appContext, data, spanClickListener);
                    break;
                case USER_CHANGE_NICKNAME:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserChangeNickNameMessage(appContext, data);
                    break;
                case USER_CHANGE_NAME:
                    descriptionBuilder = ActivityDescriptionBuilder.createUsersChangeNameMessage(appContext, data, spanClickListener);
                    break;
                case USER_CHANGE_AVATAR:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserChangeAvatarMessage(appContext, data, spanClickListener);
                    break;
                case EVENT_CHANGE_TITLE:
                    descriptionBuilder = ActivityDescriptionBuilder.createEventChangeTitleMessage(appContext, data, spanClickListener);
                    break;
                case EVENT_CHANGE_TIME:
                    descriptionBuilder = ActivityDescriptionBuilder.createEventChangeTimeMessage(appContext, data, spanClickListener);
                    break;
                case EVENT_CHANGE_PLACE:
                    descriptionBuilder = ActivityDescriptionBuilder.createEventChangeLocationMessage(appContext, data, spanClickListener);
                    break;
                case FRIEND_CREATE_EVENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserCreateEventMessage(appContext, data, spanClickListener);
                    break;
                case EVENT_DELETE:
                    descriptionBuilder = ActivityDescriptionBuilder.createEventDeletedMessage(appContext, data);
                    break;
                case EVENT_ADD_RESOURCE:
                    descriptionBuilder = ActivityDescriptionBuilder.createEventHasNewResourcesMessage(appContext, data, spanClickListener);
                    break;
                case USER_CHANGE_STATUS_IN_MY_EVENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserChangeStatusInMyEvent(appContext, data, spanClickListener);
                    break;
                case REFER_TO_USER_IN_COMMENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createReferToUserInEventCommentMessage(appContext, data, spanClickListener);
                    break;
                case REFER_TO_USER_IN_MEDIA_COMMENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createReferToUserInMediaCommentMessage(appContext, data, spanClickListener);
                    break;
                case INVITATION_USER_CHANGE_STATUS:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserChangeInvitationStatus(appContext, data, spanClickListener);
                    break;
                case USER_SUBSCRIBE_TO:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserSubscribeTo(appContext, data,
                            spanClickListener);
                    break;
                case USER_LIKES_MEDIA_CONTENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createUserLikeResourceMessage(appContext, data,
                            spanClickListener);
                    break;
                case I_LIKE_MEDIA_CONTENT:
                    descriptionBuilder = ActivityDescriptionBuilder.createIamLikeResourceMessage(appContext, data,
                            spanClickListener);
                    break;
                default:
                    descriptionBuilder = ActivityDescriptionBuilder.empty();
                    break;
            }

        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Renders the acting users as clickable nicknames. One user gives one nickname span, and two
     * give two spans joined by a space. More than two shows the first two and then a count of the
     * rest: for 5 users the text is the two nicknames, a space, then formatUsersCount with 3. A
     * null or empty list gives an empty builder.
     */
    private static SpannableStringBuilder createUsersNicknamesSpan(
            Context context,
            List<ModelActivityDetailsUser> users,
            TextItemsClickListener spanClickListener
    ) {
        SpannableStringBuilder spannedUsersNamesList;

        if (users != null && !users.isEmpty()) {
            if (users.size() == 1) {
                spannedUsersNamesList = createSingleNickNameSpan(context, users.get(0), spanClickListener);
            } else if (users.size() == 2) {
                spannedUsersNamesList = createDoubleNickNameSpan(context, users.get(0), users.get(1), spanClickListener);
            } else {
                // The count text stays plain, outside the second nickname's span, because that
                // span is exclusive at its end.
                spannedUsersNamesList = createDoubleNickNameSpan(context, users.get(0), users.get(1), spanClickListener);
                spannedUsersNamesList
                        .append(" ")
                        .append(FormatUtils.Activity.formatUsersCount(context, (users.size() - 2)));
            }
        } else {
            spannedUsersNamesList = ActivityDescriptionBuilder.empty();
        }

        return spannedUsersNamesList;

    }

    /**
     * Builds the at symbol plus the nickname under one span over the whole text, so a tap anywhere
     * on it, the symbol included, reports the user's uuid through onUserNicknameClicked, and a
     * long press reports it through onUserNicknameLongClicked.
     */
    private static SpannableStringBuilder createSingleNickNameSpan(
            Context context,
            final ModelActivityDetailsUser user,
            final TextItemsClickListener spanClickListener
    ) {
        String symbolAt = at(context);
        String userName = user.getNickName();
        SpannableStringBuilder spannableListener = new SpannableStringBuilder(symbolAt + userName);

        // A null typeface keeps the paint's current typeface, so only the accent color and the
        // removed underline take effect.
        ClickableSpan clickableSpan = new LongClickableSpan(null, ColorUtils.accent(context)) {
            @Override
            public void onClick(View widget) {
                if (spanClickListener != null) {
                    spanClickListener.onUserNicknameClicked(user.getUuid());
                }
            }

            @Override
            public void onLongClick(View view) {
                if (spanClickListener != null) {
                    spanClickListener.onUserNicknameLongClicked(user.getUuid());
                }
            }
        };

        spannableListener.setSpan(clickableSpan, 0, spannableListener.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableListener;
    }

    /**
     * Builds two separately clickable nicknames in one builder. The first span is set before
     * anything else is appended, and the second start index is taken after the separating space,
     * so the space belongs to neither span. With a one-character at symbol and nicknames ann and
     * bob, the first span covers 0 to 4, the space sits at 4 and the second span covers 5 to 9.
     */
    private static SpannableStringBuilder createDoubleNickNameSpan(
            Context context,
            final ModelActivityDetailsUser user1,
            final ModelActivityDetailsUser user2,
            final TextItemsClickListener spanClickListener
    ) {
        int primaryColor = ColorUtils.accent(context);
        String symbolAt = at(context);

        SpannableStringBuilder firstSpannableString = new SpannableStringBuilder(symbolAt + user1.getNickName());
        ClickableSpan firstClickableSpan = new LongClickableSpan(null, primaryColor) {
            @Override
            public void onClick(View widget) {
                if (spanClickListener != null) {
                    spanClickListener.onUserNicknameClicked(user1.getUuid());
                }
            }

            @Override
            public void onLongClick(View view) {
                if (spanClickListener != null) {
                    spanClickListener.onUserNicknameLongClicked(user1.getUuid());
                }
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the later appends, starting with the space below, from
        // stretching the first nickname's span.
        firstSpannableString
                .setSpan(firstClickableSpan, 0, firstSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        firstSpannableString.append(" ");
        int secondStartIndex = firstSpannableString.length();


        firstSpannableString.append(symbolAt).append(user2.getNickName());
        ClickableSpan secondClickableSpan = new LongClickableSpan(null, primaryColor) {
            @Override
            public void onClick(View widget) {
                if (spanClickListener != null) {
                    spanClickListener.onUserNicknameClicked(user2.getUuid());
                }
            }

            @Override
            public void onLongClick(View view) {
                if (spanClickListener != null) {
                    spanClickListener.onUserNicknameLongClicked(user2.getUuid());
                }
            }
        };
        firstSpannableString
                .setSpan(secondClickableSpan, secondStartIndex, firstSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return firstSpannableString;
    }

    /**
     * Builds the nicknames, then the going status worded for the number of users, then the quoted
     * clickable title when the title is non-empty. Without a title the names and status are still
     * returned. Change details must be non-null here, since getStatus is called on them directly.
     */
    private static SpannableStringBuilder createUserChangeStatusMessage(
            Context context,
            final ModelActivityDetails data,
            final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = ActivityDescriptionBuilder
                .createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            descriptionBuilder
                    .append(" ")
                    .append(getGoingStatusString(context, data.getChangeDetails().getStatus(), data.getUsers()));

            if (!TextUtils.isEmpty(data.getEventTitle())) {
                descriptionBuilder.append(" ");
                descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);
            }

        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * A null or empty user list gives empty text. Otherwise the list size is passed to the
     * formatter along with the status. The raw List parameter lets it take the users list as is.
     */
    private static CharSequence getGoingStatusString(Context context, GoingToEventStatus eventStatus, List usersList) {
        return CommonUtils.isNullOrEmpty(usersList) ? "" :
                FormatUtils.Activity.getGoingToEventStatus(context, eventStatus, usersList.size());
    }

    /**
     * Same layout as the status message, with the fixed check-in phrase in place of the status;
     * the title is added only when non-empty.
     */
    private static SpannableStringBuilder createUserCheckInMessage(
            Context context,
            final ModelActivityDetails data,
            final TextItemsClickListener spanClickListener
    ) {

        SpannableStringBuilder descriptionBuilder;

        descriptionBuilder = ActivityDescriptionBuilder
                .createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            descriptionBuilder
                    .append(" ")
                    .append(context.getString(R.string.activities_user_check_in));

            if (!TextUtils.isEmpty(data.getEventTitle())) {
                descriptionBuilder.append(" ");
                descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);
            }

        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Shows the old nickname as plain text and the new one, prefixed with the at symbol, in the
     * accent color. Only a ForegroundColorSpan is set, so neither nickname is clickable and no
     * listener is taken. Missing change details give an empty builder.
     */
    private static SpannableStringBuilder createUserChangeNickNameMessage(final Context context,
                                                                          final ModelActivityDetails data) {
        SpannableStringBuilder descriptionBuilder;

        ModelActivityChangeDetails changeDetails = data.getChangeDetails();
        if (changeDetails != null) {
            descriptionBuilder = new SpannableStringBuilder(changeDetails.getOldNickname())
                    .append(" ")
                    .append(context.getString(R.string.activities_user_change_nick)).append(" ");

            // Taken after the trailing space, so the color span starts exactly at the at symbol of
            // the new nickname.
            int newNickStartIndex = descriptionBuilder.length();

            descriptionBuilder
                    .append(at(context))
                    .append(changeDetails.getNewNickname());
            descriptionBuilder.setSpan(
                    new ForegroundColorSpan(ColorUtils.accent(context)),
                    newNickStartIndex, descriptionBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Clickable nicknames, then the old and new real names as plain text, all joined by single
     * spaces. The chain starts directly on the nickname builder, which is an empty builder rather
     * than null when there are no users.
     */
    private static SpannableStringBuilder createUsersChangeNameMessage(final Context context, final ModelActivityDetails data,
                                                                       final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;

        ModelActivityChangeDetails changeDetails = data.getChangeDetails();
        if (changeDetails != null) {

            descriptionBuilder = ActivityDescriptionBuilder
                    .createUsersNicknamesSpan(context, data.getUsers(), spanClickListener)
                    .append(" ")
                    .append(context.getString(R.string.activities_user_change_name))
                    .append(" ")
                    .append(changeDetails.getOldName())
                    .append(" ")
                    .append(context.getString(R.string.activities_user_change_name_to))
                    .append(" ")
                    .append(changeDetails.getNewName());

        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Change details are only checked for presence; none of their values appear in the text, which
     * is just the nicknames and the avatar phrase.
     */
    private static SpannableStringBuilder createUserChangeAvatarMessage(Context context, final ModelActivityDetails data,
                                                                        final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;

        ModelActivityChangeDetails changeDetails = data.getChangeDetails();
        if (changeDetails != null) {
            descriptionBuilder = ActivityDescriptionBuilder
                    .createUsersNicknamesSpan(context, data.getUsers(), spanClickListener)
                    .append(" ").append(context.getString(R.string.activities_user_change_avatar));
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Both titles must be non-null, or the result is empty. The text reads prefix, quoted old
     * title, changed-to phrase, quoted new title. Each quoted title gets its own bold and click
     * span, and both report the record's event uuid and current title, not the old or new string
     * shown.
     */
    private static SpannableStringBuilder createEventChangeTitleMessage(Context context, final ModelActivityDetails data,
                                                                        TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;

        ModelActivityChangeDetails changeDetails = data.getChangeDetails();
        if (changeDetails != null && changeDetails.getOldTitle() != null && changeDetails.getNewTitle() != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.activities_event_prefix));
            builder.append(" ");

            // The return value can be ignored because the helper appends to and returns the same
            // builder.
            appendSpansToEventNewTitle(context, builder, data, changeDetails.getOldTitle(), spanClickListener);

            builder.append(" ").append(context.getString(R.string.activities_event_change_name_to)).append(" ");

            descriptionBuilder = appendSpansToEventNewTitle(context, builder, data, changeDetails.getNewTitle(), spanClickListener);
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Starts from a new empty builder so the quoted title comes first, followed by the starts-at
     * phrase and the start date formatted with the application context.
     */
    private static SpannableStringBuilder createEventChangeTimeMessage(Context context, final ModelActivityDetails data,
                                                                       final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;

        ModelActivityChangeDetails changeDetails = data.getChangeDetails();
        if (changeDetails != null) {
            descriptionBuilder = appendSpansToEventTitle(context, new SpannableStringBuilder(), data, spanClickListener)
                    .append(" ").append(context.getString(R.string.activities_event_changed_starts_at))
                    .append(" ")
                    .append(FormatUtils.Activity.formatNewEventDate(context.getApplicationContext(), changeDetails.getStartDate()));
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Quoted title first, then the changed-location phrase and the geo title as plain text.
     */
    private static SpannableStringBuilder createEventChangeLocationMessage(Context context, final ModelActivityDetails data, final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;

        ModelActivityChangeDetails changeDetails = data.getChangeDetails();
        if (changeDetails != null) {
            descriptionBuilder = appendSpansToEventTitle(context, new SpannableStringBuilder(), data, spanClickListener)
                    .append(" ")
                    .append(context.getString(R.string.activities_event_changed_location))
                    .append(" ")
                    .append(changeDetails.getGeoTitle());
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }

        return descriptionBuilder;
    }

    /**
     * Reads prefix, nicknames, created-event phrase, quoted title. Appending the nickname builder
     * copies its click spans along, shifted to their new offsets, so the names stay tappable.
     */
    private static SpannableStringBuilder createUserCreateEventMessage(Context context, final ModelActivityDetails data, final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder(context.getString(R.string.activities_public_friend))
                .append(" ");

        descriptionBuilder = descriptionBuilder.append(createUsersNicknamesSpan(context, data.getUsers(), spanClickListener))
                .append(" ").append(context.getString(R.string.activities_public_create_event)).append(" ");

        descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);

        return descriptionBuilder;
    }

    /**
     * Passes a null listener, so the quoted title is bold and black but a tap on it does nothing;
     * the deleted phrase follows the title.
     */
    private static SpannableStringBuilder createEventDeletedMessage(Context context, final ModelActivityDetails data) {
        SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder(context.getString(R.string.activities_event_prefix));
        descriptionBuilder.append(" ");

        descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, null)
                .append(" ")
                .append(context.getString(R.string.activities_event_deleted));

        return descriptionBuilder;
    }

    /**
     * Same shape as the created-event message, with the media-uploaded phrase.
     */
    private static SpannableStringBuilder createEventHasNewResourcesMessage(Context context, final ModelActivityDetails data,
                                                                            final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder(context.getString(R.string.activities_public_friend))
                .append(" ");

        descriptionBuilder = descriptionBuilder.append(createUsersNicknamesSpan(context, data.getUsers(), spanClickListener))
                .append(" ").append(context.getString(R.string.activities_media_resource_uploaded)).append(" ");

        descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);

        return descriptionBuilder;
    }

    /**
     * Shows only the first user as a clickable nickname and counts the rest. With 3 users the text
     * is that nickname, a space, formatUsersCount with 2, then the like phrase and the quoted
     * title. A null or empty user list gives empty text, and no title is added.
     */
    private static SpannableStringBuilder createUserLikeResourceMessage(Context context, final ModelActivityDetails data,
                                                                        final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;
        if (CommonUtils.isNullOrEmpty(data.getUsers())) {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        } else {
            descriptionBuilder = createSingleNickNameSpan(context, data.getUsers().get(0), spanClickListener);

            if (data.getUsers().size() > 1) {
                descriptionBuilder
                        .append(" ")
                        .append(
                                FormatUtils.Activity.formatUsersCount(context, (data.getUsers().size() - 1)));
            }

            descriptionBuilder.append(" ").append(context.getString(R.string.activities_social_activity_like_you))
                    .append(" ");

            descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);
        }
        return descriptionBuilder;
    }

    /**
     * Reads prefix, nicknames, i-like phrase, quoted title. With no users the nickname part is
     * empty, leaving the prefix followed by two spaces before the phrase.
     */
    private static SpannableStringBuilder createIamLikeResourceMessage(Context context, final ModelActivityDetails data,
                                                                       final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder;

        descriptionBuilder = new SpannableStringBuilder(context.getString(R.string.activities_social_activity_prefix))
                .append(" ");

        descriptionBuilder = descriptionBuilder
                .append(createUsersNicknamesSpan(context, data.getUsers(), spanClickListener))
                .append(" ")
                .append(context.getString(R.string.activities_social_activity_i_like)).append(" ");

        descriptionBuilder = appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);

        return descriptionBuilder;
    }

    /**
     * Like the status message, but the names and status are kept only when the event title is
     * non-empty; otherwise they are dropped and a new empty builder is returned.
     */
    private static SpannableStringBuilder createUserChangeStatusInMyEvent(Context context,
                                                                          final ModelActivityDetails data,
                                                                          final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = ActivityDescriptionBuilder
                .createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            descriptionBuilder
                    .append(" ")
                    .append(getGoingStatusString(context, data.getChangeDetails().getStatus(), data.getUsers()));

            if (!TextUtils.isEmpty(data.getEventTitle())) {
                descriptionBuilder.append(" ");
                return appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);
            }

        }

        return ActivityDescriptionBuilder.empty();
    }

    /**
     * The comment-in-event resource is formatted with the title. The bold and click spans are
     * placed by counting back from the end, which expects the formatted text to end with the title
     * and one character on each side of it. When comment text exists, a comma, a line break and
     * the quoted comment follow, with an accent-colored span that passes the whole record to
     * onCommentToEventTextClicked.
     */
    private static SpannableStringBuilder createReferToUserInEventCommentMessage(Context context,
                                                                                 final ModelActivityDetails data,
                                                                                 final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            descriptionBuilder.append(" ")
                    .append(context.getString(R.string.activities_comment_in_event, data.getEventTitle()));
            // The start is length minus title length minus 2: with a 10-character title the span
            // covers the last 12 characters.
            descriptionBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    descriptionBuilder.length() - data.getEventTitle().length() - 2,
                    descriptionBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Shares its range with the bold span: bold comes from the StyleSpan, and the black
            // color without underline comes from this TouchSpan. A tap reports the event uuid and
            // title.
            ClickableSpan clickableSpan = new TouchSpan(null, Color.BLACK) {
                @Override
                public void onClick(View widget) {
                    if (spanClickListener != null) {
                        spanClickListener.onEventTitleClicked(data.getEventUuid(), data.getEventTitle());
                    }
                }
            };
            descriptionBuilder
                    .setSpan(clickableSpan, descriptionBuilder.length() - data.getEventTitle().length() - 2,
                            descriptionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only a non-null comment adds the second line; without one the text ends at the
            // title.
            if (data.getChangeDetails() != null && data.getChangeDetails().getCommentText() != null) {
                String commentString = data.getChangeDetails().getCommentText();
                descriptionBuilder
                        .append(comma(context))
                        .append("\n")
                        .append(openQuote(context))
                        .append(commentString)
                        .append(closeQuote(context));
                ClickableSpan commentSpan = new TouchSpan(null,
                        ColorUtils.getColorFromResources(context, R.color.accent_color)) {
                    @Override
                    public void onClick(View widget) {
                        if (spanClickListener != null) {
                            spanClickListener.onCommentToEventTextClicked(data);
                        }
                    }
                };
                // Counts back over the close quote, the comment and the open quote: with a
                // 20-character comment and one-character quotes it covers the last 22 characters,
                // leaving the comma and line break unstyled.
                descriptionBuilder.setSpan(commentSpan,
                        descriptionBuilder.length() - commentString.length() - 2,
                        descriptionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }
        return descriptionBuilder;
    }

    /**
     * Mirrors the event-comment message with the media resource string; a tap on the comment goes
     * to onCommentToMediaTextClicked instead.
     */
    private static SpannableStringBuilder createReferToUserInMediaCommentMessage(Context context,
                                                                                 final ModelActivityDetails data,
                                                                                 final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            descriptionBuilder.append(" ")
                    .append(context.getString(R.string.activities_comment_in_media, data.getEventTitle()));
            // Same end-relative offset as the event-comment case; the title must be non-null,
            // since its length is read.
            descriptionBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    descriptionBuilder.length() - data.getEventTitle().length() - 2,
                    descriptionBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ClickableSpan clickableSpan = new TouchSpan(null, Color.BLACK) {
                @Override
                public void onClick(View widget) {
                    if (spanClickListener != null) {
                        spanClickListener.onEventTitleClicked(data.getEventUuid(), data.getEventTitle());
                    }
                }
            };
            descriptionBuilder
                    .setSpan(clickableSpan, descriptionBuilder.length() - data.getEventTitle().length() - 2,
                            descriptionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (data.getChangeDetails() != null && data.getChangeDetails().getCommentText() != null) {
                String commentString = data.getChangeDetails().getCommentText();
                descriptionBuilder
                        .append(comma(context))
                        .append("\n")
                        .append(openQuote(context))
                        .append(commentString)
                        .append(closeQuote(context));
                ClickableSpan commentSpan = new TouchSpan(null,
                        ColorUtils.getColorFromResources(context, R.color.accent_color)) {
                    @Override
                    public void onClick(View widget) {
                        if (spanClickListener != null) {
                            spanClickListener.onCommentToMediaTextClicked(data);
                        }
                    }
                };
                descriptionBuilder.setSpan(commentSpan,
                        descriptionBuilder.length() - commentString.length() - 2,
                        descriptionBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } else {
            descriptionBuilder = ActivityDescriptionBuilder.empty();
        }
        return descriptionBuilder;
    }

    /**
     * Picks the rejected phrase only for NOT_GOING; any other status, null included, reads as
     * accepted. Change details must be non-null. As with the status-in-my-event message, a missing
     * title drops everything and gives empty text.
     */
    private static SpannableStringBuilder createUserChangeInvitationStatus(Context context,
                                                                           final ModelActivityDetails data,
                                                                           final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = ActivityDescriptionBuilder
                .createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            String bottomStatus = data.getChangeDetails().getStatus() == GoingToEventStatus.NOT_GOING ?
                    context.getString(R.string.activities_user_rejected_event) :
                    context.getString(R.string.activities_user_accepted_event);

            descriptionBuilder
                    .append(" ")
                    .append(bottomStatus);

            if (!TextUtils.isEmpty(data.getEventTitle())) {
                descriptionBuilder.append(" ");
                return appendSpansToEventTitle(context, descriptionBuilder, data, spanClickListener);
            }

        }

        return empty();
    }

    /**
     * Nicknames plus the subscribe phrase; no event title is used.
     */
    private static SpannableStringBuilder createUserSubscribeTo(Context context, final ModelActivityDetails data,
                                                                final TextItemsClickListener spanClickListener) {
        SpannableStringBuilder descriptionBuilder = createUsersNicknamesSpan(context, data.getUsers(), spanClickListener);

        if (descriptionBuilder != null) {
            String bottomStatus = context.getString(R.string.activities_public_user_subscribe);
            descriptionBuilder
                    .append(" ")
                    .append(bottomStatus);
        } else {
            descriptionBuilder = empty();
        }
        return descriptionBuilder;
    }

    /**
     * Appends the event title between the cached quote strings, then sets a bold span and a black
     * click span over the same range, counted back from the new end by the title length plus 2,
     * which covers the quotes when each is one character. The offsets depend only on what this
     * call appended, so any builder can be passed in. The title must be non-null, since its length
     * is read.
     */
    private static SpannableStringBuilder appendSpansToEventTitle(Context context, SpannableStringBuilder builder,
                                                                  final ModelActivityDetails data,
                                                                  final TextItemsClickListener spanClickListener) {
        String eventTitle = data.getEventTitle();
        builder.append(openQuote(context))
                .append(eventTitle)
                .append(closeQuote(context));
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                builder.length() - eventTitle.length() - 2, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ClickableSpan clickableSpan = new TouchSpan(null, Color.BLACK) {
            @Override
            public void onClick(View widget) {
                if (spanClickListener != null) {
                    spanClickListener.onEventTitleClicked(data.getEventUuid(), data.getEventTitle());
                }
            }
        };
        builder.setSpan(clickableSpan, builder.length() - eventTitle.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Works like appendSpansToEventTitle but shows the given string instead of the record's title;
     * the click still reports the record's event uuid and title.
     */
    private static SpannableStringBuilder appendSpansToEventNewTitle(
            Context context,
            SpannableStringBuilder builder,
            ModelActivityDetails data,
            String newTitleStr,
            TextItemsClickListener spanClickListener
    ) {
        builder.append(openQuote(context))
                .append(newTitleStr)
                .append(closeQuote(context));
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                builder.length() - newTitleStr.length() - 2, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ClickableSpan clickableSpan = new TouchSpan(null, Color.BLACK) {
            @Override
            public void onClick(View widget) {
                if (spanClickListener != null) {
                    spanClickListener.onEventTitleClicked(data.getEventUuid(), data.getEventTitle());
                }
            }
        };
        builder.setSpan(clickableSpan, builder.length() - newTitleStr.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns a new instance on each call, because callers append to and set spans on the result.
     */
    private static SpannableStringBuilder empty() {
        return new SpannableStringBuilder("");
    }

    private static String openQuote(Context context) {
        if (quoteOpen == null) {
            quoteOpen = context.getString(R.string.quote_open);
        }
        return quoteOpen;
    }

    private static String closeQuote(Context context) {
        if (quoteClose == null) {
            quoteClose = context.getString(R.string.quote_close);
        }
        return quoteClose;
    }

    private static String comma(Context context) {
        if (comma == null) {
            comma = context.getString(R.string.comma);
        }
        return comma;
    }

    /**
     * The at symbol prefixes every nickname, both in the clickable spans and in the colored new
     * nickname.
     */
    private static String at(Context context) {
        if (at == null) {
            at = context.getString(R.string.symbol_at);
        }
        return at;
    }

    /**
     * Receives taps from the spans built here. Nickname taps and long presses carry the user's
     * uuid, title taps carry the event uuid and title, and comment taps carry the whole activity
     * record. Each span checks for a null listener first, so passing null turns off every
     * callback.
     */
    public interface TextItemsClickListener {
        void onUserNicknameClicked(String userID);

        void onUserNicknameLongClicked(String userId);

        void onEventTitleClicked(String eventId, String title);

        void onCommentToEventTextClicked(ModelActivityDetails data);

        void onCommentToMediaTextClicked(ModelActivityDetails data);
    }
}
