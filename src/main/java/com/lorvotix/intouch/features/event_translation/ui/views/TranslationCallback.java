/*
 * Events that a translation widget sends to its host: showing and hiding errors, the number of
 * loaded items, taps on comments, likes or an author, a blocked translation and a cancelled
 * gesture.
 */
package com.lorvotix.intouch.features.event_translation.ui.views;

import android.view.View;

public interface TranslationCallback {
    void showError(String errorMessage);

    void hideError();

    void onTranslationItemsLoaded(int translationItemsCount);

    void onCommentsClicked(String translationItemUuid, String userIdWhoAdds);

    void onLikesClicked(String translationItemUuid, String userIdWhoAdds);

    void onItemAuthorClicked(View clickedView, String authorUuid, String nickName, String userName);

    void onTranslationWasBlocked();

    void onCancelGesture();
}
