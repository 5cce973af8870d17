/*
 * Declares the callbacks for taps inside an event description: a mentioned user, a hashtag, or the
 * control that shows more.
 */
package com.lorvotix.intouch.features.event_show.ui.listeners;

public interface EventDetailsClickListener {

    interface OnDescription {

        void onDescriptionUserClicked(String userUuid);

        void onDescriptionHashTagClicked(String hashTag);

        void onDescriptionMoreClicked();
    }
}
