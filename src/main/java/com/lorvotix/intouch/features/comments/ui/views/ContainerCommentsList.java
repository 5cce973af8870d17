/*
 * Actions a host of the comment list exposes: a menu button, opening a profile, and showing events
 * for a hashtag.
 */
package com.lorvotix.intouch.features.comments.ui.views;

import android.view.View;

public interface ContainerCommentsList {
    void onMenuButtonClicked();
    void showProfile(View avatarView, String nickname, int userId);
    void showEventsWithHashtags(View avatarView, String hashtag, int userId);

}
