/*
 * Requests that a translation page sends to its widget: remove a user's item, switch sound on or
 * off, and open comments or likes.
 */
package com.lorvotix.intouch.features.event_translation.ui.views;

public interface WidgetTranslationCallback {
    void removeCurrentVisibleItem(String userId);

    void onSoundChangeRequest(boolean isEnabled);

    void onCommentsClicked(String userIdWhoAdds, String translationItemUuid);

    void onLikesClicked(String userIdWhoAdds, String translationItemUuid);
}
