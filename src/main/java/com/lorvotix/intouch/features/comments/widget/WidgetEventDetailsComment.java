/*
 * A row view for one comment showing the author avatar with a first-letter placeholder, the
 * nickname, the date, a body with tappable nicknames and hashtags, and a send-status progress bar.
 * setData stores the model in commentRealm, fills the views and sets long-click listeners for
 * outgoing comments only. Every click handler forwards to the optional OnCommentClickListener
 * together with commentRealm, so setData must run before any tap. Bodies longer than 280
 * characters show a cut-off version with a "read more" span, which swaps in the full parsed text
 * and caches it on the model.
 */
package com.lorvotix.intouch.features.comments.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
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

public class WidgetEventDetailsComment extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    @Nullable
    private OnCommentClickListener commentClickListener;
    @BindView(R.id.draweeAvatar)
    SimpleDraweeView draweeAuthorAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_comment)
    TextView textComment;
    @BindView(R.id.text_comment_date)
    CustomFontTextView textCommentDate;
    @BindView(R.id.progress_send_status)
    TintableProgressBar sendProgressBar;
    private int colorTextDefault;
    private int colorDeletedText;
    private int colorSpan;
    /**
     * Model last passed to setData. Every listener callback reports it, and onLongClick reads its
     * status and direction.
     */
    private ModelComment commentRealm;

    public WidgetEventDetailsComment(Context context) {
        super(context);
        init(context);
    }

    public WidgetEventDetailsComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WidgetEventDetailsComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_event_comment, this);

        // In layout preview binding is skipped, so the view fields stay null and the colour fields
        // stay zero.
        if (!isInEditMode()) {
            ButterKnife.bind(this);

            // Without a movement method, the spans built in parseText would not react to taps.
            textComment.setMovementMethod(LinkMovementMethod.getInstance());

            colorTextDefault = ColorUtils.textPrimary(context);
            colorDeletedText = ColorUtils.textGrey(context);
            colorSpan = ColorUtils.getColorFromResources(context, R.color.colorAccent);
            sendProgressBar.applyTint(colorDeletedText);
        }
    }

    public void setData(ModelComment comment) {
        commentRealm = comment;
        // Filling is skipped when any of the checked views is unbound. The listener setup below
        // still runs.
        if (CommonUtils.allNotNull(draweeAuthorAvatar, textComment, textCommentDate)) {
            setAuthorAvatar(comment);
            setAuthorName(comment);
            setCommentText(comment);
            setCommentDate(comment.getCreateDate());
            updateSendStatus(comment.getStatus(), comment.isOutgoing());
        }
        // setData can run again with another comment, so the long-click listeners are removed
        // explicitly for incoming comments rather than left over from an earlier outgoing one.
        if (comment.isOutgoing()) {
            setOnLongClickListener(this);
            textComment.setOnLongClickListener(this);
            draweeAuthorAvatar.setOnLongClickListener(this);
        } else {
            setOnLongClickListener(null);
            textComment.setOnLongClickListener(null);
            draweeAuthorAvatar.setOnLongClickListener(null);
        }
        setOnClickListener(this);
        setClickable(true);
    }

    private void setAuthorName(ModelComment comment) {
        textName.setText(comment.getAuthorNickname());
    }

    /**
     * Incoming comments always get normal text colour, a visible date and name, and a hidden
     * progress bar. For outgoing comments the status picks the look. Status 0 only hides the
     * progress bar, 1 is the normal look, and 2 and 3 also show the progress bar. Status 4
     * replaces the text with the deleted label and hides the date, avatar, progress bar and name.
     * Any other value changes nothing, so the look from the previous bind stays.
     */
    private void updateSendStatus(int sendStatus, boolean outgoing) {
        if (!outgoing) {
            WidgetUtils.updateTextColor(textComment, colorTextDefault);
            WidgetUtils.visible(textCommentDate, textName);
            WidgetUtils.gone(sendProgressBar);
        } else {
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
                    WidgetUtils.updateTextColor(textComment, colorDeletedText);
                    WidgetUtils.setText(textComment, R.string.comment_deleted);
                    WidgetUtils.gone(textCommentDate, draweeAuthorAvatar, sendProgressBar, textName);
                    break;
            }
        }
    }

    private void setAuthorAvatar(ModelComment comment) {
        // Clearing the controller first stops an image from the previous comment from staying when
        // this one has no URI or no controller is built.
        draweeAuthorAvatar.setController(null);
        // The same first-letter drawable serves as the placeholder while loading and as the image
        // when loading fails.
        Drawable placeholder = TextDrawableProvider.getRoundedSmall(TextHelper.getFirstLetter(comment.getAuthorNickname()));
        draweeAuthorAvatar.getHierarchy().setPlaceholderImage(placeholder);
        draweeAuthorAvatar.getHierarchy().setFailureImage(placeholder);
        if (comment.getAuthorAvatarUri() != null) {
            DraweeController controller = DraweeUtils.simpleDraweeController(draweeAuthorAvatar, comment.getAuthorAvatarUri(), null);
            if (controller != null) {
                draweeAuthorAvatar.setController(controller);
            }
        }
        // This re-shows the avatar, which status 4 in updateSendStatus hides.
        WidgetUtils.visible(draweeAuthorAvatar);
    }

    private void setCommentDate(long createDate) {
        textCommentDate.setText(FormatUtils.EventDetails.formatCommentDateWithTodayTime(
                getContext().getApplicationContext(), createDate));
    }

    private void setCommentText(ModelComment comment) {
        // A parsed full body is cached on the model. A shortened body is parsed on each bind so
        // its "read more" span acts on this row.
        textComment.setText(comment.getSpannableBody() != null ? comment.getSpannableBody() : prepareCommentBody(comment));
    }

    /**
     * Bodies of up to 280 characters are parsed in full and cached on the model, so setCommentText
     * reuses them on later binds. A longer body gets the shortened version, which is not cached.
     * For example, a 300-character body is parsed again on every bind until its read-more span is
     * tapped.
     */
    private SpannableStringBuilder prepareCommentBody(ModelComment data) {
        SpannableStringBuilder spannableStringBuilder = parseCommentBody(data, false);
        if (data.getBody().length() <= 280) {
            data.setSpannableBody(spannableStringBuilder);
        }
        return spannableStringBuilder;
    }

    private SpannableStringBuilder parseCommentBody(ModelComment data, boolean shouldParseFullContent) {
        String commentBody = data.getBody();
        // Shortening applies only when full content is not requested and the body exceeds 280
        // characters. prepareCommentBody always passes false.
        return !shouldParseFullContent && commentBody.length() > 280
                ? parseEllipsizedCommentBody(data) : parseFullCommentBody(data);
    }

    private SpannableStringBuilder parseFullCommentBody(ModelComment data) {
        String commentBody = data.getBody();
        return parseText("", commentBody);
    }

    private SpannableStringBuilder parseEllipsizedCommentBody(ModelComment data) {
        String commentBody = data.getBody();
        // TextHelper chooses the cut position from the body and 140. The appended space separates
        // the cut text from the read-more span.
        int stringEnd = TextHelper.findAppropriateEventDescriptionEnd(commentBody, 140);
        SpannableStringBuilder ssb = parseText("", commentBody.substring(0, stringEnd)).append(" ");
        return SpanHelper.touchSpanMedium(getResources(), ssb, getResources().getString(R.string.comment_read_more), colorSpan,
                () -> {
                    // Caching the full body means later binds of this comment show the full
                    // text. textComment is null after unbind.
                    data.setSpannableBody(parseFullCommentBody(data));
                    if (textComment != null) {
                        textComment.setText(data.getSpannableBody());
                    }
                });
    }

    /**
     * The result opens with a tappable span for authorName, which both callers pass as empty. The
     * body is then split on single spaces, and each piece is added as a nickname span, a hashtag
     * span or plain text, followed by a space. Consecutive spaces yield empty pieces, so the
     * spacing survives. For example, "a  b" splits into "a", "" and "b" and rebuilds as "a  b "
     * with a trailing space.
     */
    private SpannableStringBuilder parseText(String authorName, String commentBody) {
        SpannableStringBuilder ssb;
        String[] splitted = commentBody.split(" ");
        ssb = SpanHelper.touchSpanMedium(getResources(), null, authorName, colorSpan, () -> {
            if (commentClickListener != null) {
                if (CommonUtils.isLollipop()) {
                    // A timestamp-based name gives the avatar view a distinct transition name on
                    // each tap before it is handed to the listener.
                    draweeAuthorAvatar.setTransitionName("AVATAR_" + System.currentTimeMillis());
                }
                commentClickListener.onCommentAuthorClicked(draweeAuthorAvatar, commentRealm);
            }
        });
        for (String str : splitted) {
            if (TextHelper.isNickName(str)) {
                ssb = SpanHelper.touchSpanMedium(getResources(), ssb, str, colorSpan, () -> {
                    if (commentClickListener != null) {
                        commentClickListener.onNickNameInCommentClicked(str.substring(1));
                    }
                });
            } else if (TextHelper.isHashTag(str)) {
                ssb = SpanHelper.touchSpanMedium(getResources(), ssb, str, colorSpan, () -> {
                    if (commentClickListener != null) {
                        commentClickListener.onCommentHashTagClicked(str.substring(1));
                    }
                });
            } else {
                ssb.append(str);
            }
            ssb.append(" ");
        }
        return ssb;
    }

    /**
     * The view binding attaches this handler to both the avatar and the name view.
     */
    @OnClick({R.id.draweeAvatar, R.id.text_name})
    @SuppressWarnings("unused")
    void onAuthorDataClicked() {
        if (commentClickListener != null) {
            if (CommonUtils.isLollipop()) {
                draweeAuthorAvatar.setTransitionName("AVATAR_" + System.currentTimeMillis());
            }
            commentClickListener.onCommentAuthorClicked(draweeAuthorAvatar, commentRealm);
        }
    }

    /**
     * The long press is consumed only when a listener exists to receive it.
     */
    @OnLongClick({R.id.draweeAvatar, R.id.text_name})
    @SuppressWarnings("unused")
    boolean onAuthorDataLongClicked() {
        if (commentClickListener != null) {
            commentClickListener.onCommentAuthorLongClicked(draweeAuthorAvatar, commentRealm);
            return true;
        }
        return false;
    }

    @OnClick(R.id.text_comment)
    @SuppressWarnings("unused")
    void onCommentContentClicked(View view) {
        if (commentClickListener != null) {
            // Any other view always reports a row click. A TextView reports it only when it has no
            // selection, with both selection ends at -1.
            if (!(view instanceof TextView)) {
                commentClickListener.onCommentClicked(this, commentRealm);
            } else {
                TextView textView = (TextView) view;
                if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1) {
                    commentClickListener.onCommentClicked(this, commentRealm);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (commentClickListener != null) {
            commentClickListener.onCommentClicked(this, commentRealm);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        // Only outgoing comments with status 1 report a long press. Otherwise false marks the
        // press as not handled.
        if (commentRealm.getStatus() == 1 && commentRealm.isOutgoing() && commentClickListener != null) {
            commentClickListener.onCommentLongClicked(this, commentRealm);
            result = true;
        }
        return result;
    }

    /**
     * Null removes the listener, and every handler checks for null before calling it.
     */
    public void setCommentClickListener(@Nullable OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }
}
