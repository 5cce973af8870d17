/*
 * Host contract for the discover search screen. It adds to the load, content and error view base
 * the places a result can lead to: event details, a profile popup anchored to a view, a full
 * profile, or the events under a hashtag.
 */
package com.lorvotix.intouch.features.discover.ui.views;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public interface ContainerDiscoverSearch extends BaseLceView {

    void onMenuButtonClicked();

    void showEventDetails(View sharedImageView, String eventId, String title, String season, int participantsNumber);

    /**
     * All three arguments are non-null, unlike the image view of showProfile, which may be null.
     */
    void showProfilePopupPreview(@NonNull View rootView, @NonNull View anchorView, @NonNull String participantId);

    void showProfile(@Nullable View sharedImageView, String participantId, int accentColor);

    void showEventsWithHashtags(View sharedTextView, String hashtag, int accentColor);
}
