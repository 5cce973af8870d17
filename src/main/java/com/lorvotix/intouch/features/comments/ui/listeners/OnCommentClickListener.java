/*
 * Callback contract a comment row uses to report taps and long presses on the row, on its author
 * avatar, and on nicknames or hashtags inside the comment text.
 */
package com.lorvotix.intouch.features.comments.ui.listeners;

import android.view.View;

import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsComment;

public interface OnCommentClickListener {
    void onCommentLongClicked(WidgetEventDetailsComment widget, ModelComment comment);

    void onCommentClicked(WidgetEventDetailsComment widget, ModelComment comment);

    void onCommentAuthorClicked(View avatarView, ModelComment comment);

    void onCommentAuthorLongClicked(View avatarView, ModelComment comment);

    /**
     * WidgetEventDetailsComment passes the nickname and tag with their first character removed.
     */
    void onNickNameInCommentClicked(String nickName);

    void onCommentHashTagClicked(String tag);
}
