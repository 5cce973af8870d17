/*
 * Shows one event comment as a row. setData stores the model, fills avatar, nickname, body and
 * date, then adjusts colors and visibility from the comment's status and direction. The body is
 * split on spaces, and nickname and hashtag tokens become tappable spans that report to the
 * OnCommentClickListener given through setCommentClickListener. Bodies over 280 characters are cut
 * and end in a tappable "more" span. Taps on the avatar or name pass the stored comment to the
 * same listener, so it is null until setData has run once.
 */
package com.lorvotix.intouch.features.comments.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.ui.widgets.progress.TintableProgressBar;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.features.comments.ui.listeners.OnCommentClickListener;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;
import com.lorvotix.intouch.utils.formatting.FormatUtils;
import com.lorvotix.intouch.utils.formatting.SpanHelper;

public class WidgetEventDetailsLastComment extends ConstraintLayout {
    @BindView(R.id.drawee_comment_avatar)
    SimpleDraweeView draweeAuthorAvatar;
    @BindView(R.id.text_comment_author_name)
    TextView textName;
    @BindView(R.id.text_comment_body)
    TextView textComment;
    @BindView(R.id.text_comment_when)
    CustomFontTextView textCommentDate;
    @BindView(R.id.progress_bar_one_comment_send)
    TintableProgressBar sendProgressBar;

    /**
     * These colors are read once in init. colorDeletedText also tints the send progress bar, and
     * colorSpan colors every tappable span.
     */
    private int colorTextDefault;
    private int colorDeletedText;
    private int colorSpan;
    /**
     * The last comment passed to setData. The author-tap handlers hand it to the listener.
     */
    private ModelComment commentRealm;
    private OnCommentClickListener commentClickListener;

    public WidgetEventDetailsLastComment(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout must be inflated into this view before binding, because the bound ids live in
        // it.
        inflate(context, R.layout.item_event_discussion_comment, this);
        // In the layout editor the method stops here, so the views stay unbound and the colors
        // stay zero. The null check in setData keeps binding from touching them.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        // Without LinkMovementMethod the clickable spans in the body would not receive taps.
        textComment.setMovementMethod(LinkMovementMethod.getInstance());
        colorTextDefault = ColorUtils.textPrimary(context);
        colorDeletedText = ColorUtils.textGrey(context);
        colorSpan = ColorUtils.getColorFromResources(context, R.color.tomato);
        sendProgressBar.applyTint(colorDeletedText);
    }

    public void setData(@NonNull ModelComment comment) {
        this.commentRealm = comment;
        // The field setters run only when these views are bound, but setClickable runs either way.
        if (CommonUtils.allNotNull(draweeAuthorAvatar, textComment, textCommentDate)) {
            setAuthorAvatar(comment);
            setAuthorName(comment);
            setCommentText(comment);
            setCommentDate(comment.getCreateDate());
            // This runs after setAuthorAvatar and setCommentText, so a deleted comment (status 4)
            // hides the avatar that was just made visible and replaces the body text.
            updateSendStatus(comment.getStatus(), comment.isOutgoing());
        }
        setClickable(true);
    }

    private void setAuthorName(ModelComment comment) {
        textName.setText(comment.getAuthorNickname());
    }

    private void updateSendStatus(int sendStatus, boolean isOutgoing) {
        // An incoming comment always gets the default color, a visible date and name, and no
        // progress bar, whatever its status.
        if (!isOutgoing) {
            WidgetUtils.updateTextColor(textComment, colorTextDefault);
            WidgetUtils.visible(textCommentDate, textName);
            WidgetUtils.gone(sendProgressBar);
            return;
        }
        // Status 0 only hides the progress bar and keeps colors and visibility from the previous
        // bind. Statuses 2 and 3 show the progress bar beside the date. Status 4 shows the deleted
        // text in grey and hides the rest. Other values change nothing.
        switch (sendStatus) {
            case 0:
                WidgetUtils.gone(sendProgressBar);
                break;
            case 1:
                WidgetUtils.updateTextColor(textComment, colorTextDefault);
                WidgetUtils.visible(textCommentDate, textName);
                WidgetUtils.gone(sendProgressBar);
                break;
            case 2:
                WidgetUtils.updateTextColor(textComment, colorTextDefault);
                WidgetUtils.visible(textCommentDate, sendProgressBar, textName);
                break;
            case 3:
                WidgetUtils.updateTextColor(textComment, colorTextDefault);
                WidgetUtils.visible(textCommentDate, sendProgressBar, textName);
                break;
            case 4:
                // Deleted comment
                WidgetUtils.updateTextColor(textComment, colorDeletedText);
                WidgetUtils.setText(textComment, R.string.comment_deleted);
                WidgetUtils.gone(textCommentDate, draweeAuthorAvatar, sendProgressBar, textName);
                break;
            default:
                break;
        }
    }

    private void setAuthorAvatar(ModelComment comment) {
        // The old controller is cleared first, so a reused view does not keep the previous image
        // when the new comment has no avatar URI.
        draweeAuthorAvatar.setController(null);
        // The nickname's first letter is both the placeholder and the failure image, so a missing
        // or failed avatar shows the same letter.
        Drawable placeholder = TextDrawableProvider.getRoundedSmall(
                TextHelper.getFirstLetter(comment.getAuthorNickname())
        );
        draweeAuthorAvatar.getHierarchy().setPlaceholderImage(placeholder);
        draweeAuthorAvatar.getHierarchy().setFailureImage(placeholder);
        if (comment.getAuthorAvatarUri() != null) {
            DraweeController controller = DraweeUtils.simpleDraweeController(draweeAuthorAvatar, comment.getAuthorAvatarUri(), null);
            // If no controller comes back, the controller stays null and only the letter
            // placeholder shows.
            if (controller != null) {
                draweeAuthorAvatar.setController(controller);
            }
        }
        // The avatar is made visible on each bind because status 4 hides it.
        WidgetUtils.visible(draweeAuthorAvatar);
    }

    private void setCommentDate(long createData) {
        textCommentDate.setText(
                FormatUtils.EventDetails.formatCommentDateWithTodayTime(getContext().getApplicationContext(), createData)
        );
    }

    private void setCommentText(@NonNull ModelComment comment) {
        // A short parsed body is cached on the model. A cut-off body is parsed on each bind, so its
        // "more" span belongs to this row. After the "more" tap the cache holds the full text.
        textComment.setText(
                comment.getSpannableBody() != null ? comment.getSpannableBody() : prepareCommentBody(comment)
        );
    }

    /**
     * For example, a 280-character body is parsed in full and cached, while a 281-character body
     * is cut and left uncached.
     */
    private SpannableStringBuilder prepareCommentBody(final ModelComment data) {
        SpannableStringBuilder parsedComment = parseCommentBody(data, false);
        if (data.getBody().length() <= 280) {
            data.setSpannableBody(parsedComment);
        }
        return parsedComment;
    }

    private SpannableStringBuilder parseCommentBody(final ModelComment data, boolean showFullDescription) {
        final String body = data.getBody();
        // prepareCommentBody passes false, so there the length alone chooses the branch.
        if (showFullDescription || body.length() <= 280) {
            return parseFullCommentBody(data);
        } else {
            return parseEllipsizedCommentBody(data);
        }
    }

    private SpannableStringBuilder parseFullCommentBody(final ModelComment data) {
        return parseText("", data.getBody());
    }

    private SpannableStringBuilder parseEllipsizedCommentBody(final ModelComment data) {
        final String body = data.getBody();
        int maxLines = 5;
        // The cut target is 28 × 5 = 140 characters. TextHelper picks the actual end index that
        // substring uses.
        final int stringEnd = TextHelper.findAppropriateEventDescriptionEnd(body, 28 * maxLines);

        // A space is appended after the cut text, followed by a tappable "more" span in colorSpan.
        return SpanHelper.touchSpanMedium(getResources(), parseText("", body.substring(0, stringEnd))
                        .append(" "),
                getResources().getString(R.string.more_ellipsis), colorSpan,
                () -> {
                    // On tap the full body is parsed, cached on the model and shown, so later
                    // binds take it from the cache in setCommentText.
                    data.setSpannableBody(parseFullCommentBody(data));
                    if (textComment != null) {
                        textComment.setText(data.getSpannableBody());
                    }
                });
    }

    private SpannableStringBuilder parseText(String nickName, String s) {
        // Splitting on single spaces and re-appending one space after each token keeps the
        // spacing, but the result always ends in a trailing space. For example, "hi @bob" yields
        // "hi ", then a span "@bob", then " ".
        String[] splitted = s.split(" ");
        // The builder starts with a span over nickName whose tap behaves like onAuthorDataClicked.
        // The callers here pass an empty nickName.
        SpannableStringBuilder b = SpanHelper.touchSpanMedium(getResources(), null, nickName, colorSpan, () -> {
            if (commentClickListener != null) {
                if (CommonUtils.isLollipop()) {
                    // A new name on each tap gives the avatar a distinct transition name for the
                    // shared-element transition on Lollipop and later.
                    draweeAuthorAvatar.setTransitionName("AVATAR_" + System.currentTimeMillis());
                }
                commentClickListener.onCommentAuthorClicked(draweeAuthorAvatar, commentRealm);
            }
        });
        for (String body : splitted) {
            // Nickname is checked before hashtag, so a token that matches both becomes a nickname
            // span.
            if (TextHelper.isNickName(body)) {
                b = SpanHelper.touchSpanMedium(getResources(), b, body, colorSpan, () -> {
                    if (commentClickListener != null) {
                        // substring(1) drops the token's first character, so "@bob" reports "bob".
                        commentClickListener.onNickNameInCommentClicked(body.substring(1));
                    }
                });
            } else if (TextHelper.isHashTag(body)) {
                b = SpanHelper.touchSpanMedium(getResources(), b, body, colorSpan, () -> {
                    if (commentClickListener != null) {
                        commentClickListener.onCommentHashTagClicked(body.substring(1));
                    }
                });
            } else {
                b.append(body);
            }
            b.append(" ");
        }
        return b;
    }

    /**
     * This is bound to both the avatar and the name, and does nothing until a listener is set.
     */
    @OnClick({R.id.drawee_comment_avatar, R.id.text_comment_author_name})
    void onAuthorDataClicked() {
        if (commentClickListener != null) {
            if (CommonUtils.isLollipop()) {
                draweeAuthorAvatar.setTransitionName("AVATAR_" + System.currentTimeMillis());
            }
            commentClickListener.onCommentAuthorClicked(draweeAuthorAvatar, commentRealm);
        }
    }

    /**
     * Returns true only when a listener exists, which marks the long press as consumed. Returning
     * false lets it pass on.
     */
    @OnLongClick({R.id.drawee_comment_avatar, R.id.text_comment_author_name})
    boolean onAuthorDataLongClicked() {
        if (commentClickListener != null) {
            commentClickListener.onCommentAuthorLongClicked(draweeAuthorAvatar, commentRealm);
            return true;
        }
        return false;
    }

    /**
     * The listener may be set before or after setData, because each handler reads the field at tap
     * time.
     */
    public void setCommentClickListener(OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }
}
