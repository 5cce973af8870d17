/*
 * Shared binding for event rows. setTextualData fills the title, description, friend count and
 * optional distance widget. setCoverData sets up the cover image, letter placeholder, age label
 * and blocked overlay. Both choose their output from the event's blocked and finished state, and
 * both write to every view they handle on each call. Subclasses call them from their own bind
 * code, passing their own views.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.features.event_available.ui.widgets.DistanceTextView;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.DrawableUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;
import com.lorvotix.intouch.utils.formatting.FormatUtils;
import com.lorvotix.intouch.utils.processors.AlphaPostprocessor;

/**
 * Base event holder
 */

public abstract class BaseEventHolder<T> extends BaseHolder<T> {
    /**
     * Both are read from dimension resources once in the constructor: the corner radius for the
     * letter placeholder and the pixel size requested for cover images.
     */
    private final int placeholderCornerRadius;
    private final int coverSize;
    /**
     * Created the first time this holder shows a blocked event and reused afterwards.
     */
    private Drawable blockedEventOverlayIcon;

    protected BaseEventHolder(View itemView) {
        super(itemView);
        placeholderCornerRadius = dimen_i(R.dimen.placeholder_letter_coner);
        coverSize = dimen_i(R.dimen.square_cover_size);
    }


    protected void setTextualData(ModelEvent data, TextView title, TextView description, TextView friendCount, @Nullable DistanceTextView distanceToEvent) {
        WidgetUtils.setText(title, data.getTitle());

        final String locationName;
        // The city name wins; the location title is used only when the city is null.
        if (data.getCityName() != null) {
            locationName = data.getCityName();
        } else {
            locationName = data.getLocationTitle();
        }

        // The blocked check comes before the finished check, so a blocked event that has also
        // finished shows the blocked text.
        if (data.isBlocked()) {
            description.setText(R.string.blocked_cause_unknown);
            friendCount.setText(null);
            // Every branch without real coordinates passes Double.MAX_VALUE for both, so a
            // recycled row does not keep the previous event's destination.
            if (distanceToEvent != null) distanceToEvent.setDestinationCoordinates(Double.MAX_VALUE, Double.MAX_VALUE);
        } else if (data.isFinished()) {
            Context context = description.getContext();
            description.setText(context.getString(R.string.event_preview_date_location, context.getString(R.string.event_date_past), locationName));

            setFriendCount(friendCount, data);

            if (distanceToEvent != null) distanceToEvent.setDestinationCoordinates(Double.MAX_VALUE, Double.MAX_VALUE);
        } else {
            // Upcoming events get a formatted start and end range where finished events get the
            // past-date text.
            String dateTime = FormatUtils.formatEventDateTime(itemView.getContext().getApplicationContext(), data.getStartDateTimestamp(), data.getEndDateTimestamp());
            String fullDescription = itemView.getResources().getString(R.string.event_preview_date_location, dateTime, locationName);

            WidgetUtils.setText(description, fullDescription);
            setFriendCount(friendCount, data);

            if (data.hasCoordinates() && distanceToEvent != null) {
                LatLng coordinates = data.getCoordinates();
                distanceToEvent.setDestinationCoordinates(coordinates.latitude, coordinates.longitude);
            } else if (distanceToEvent != null) {
                distanceToEvent.setDestinationCoordinates(Double.MAX_VALUE, Double.MAX_VALUE);
            }
        }
    }

    private void setFriendCount(TextView friendCount, ModelEvent data) {
        // Integer.MIN_VALUE marks an unknown friend count, and the view is then hidden and emptied
        // instead of showing a number.
        if (data.getGoingFriends() != Integer.MIN_VALUE) {
            friendCount.setText(FormatUtils.EventDetails.formatEventDetailsGoingAndViewsCount(itemView.getContext(), data.getGoingFriends(), data.getGoingTotal(), data.getViewsCount()));
            friendCount.setVisibility(View.VISIBLE);
        } else {
            friendCount.setVisibility(View.GONE);
            friendCount.setText(null);
        }
    }

    protected void setCoverData(ModelEvent data, SimpleDraweeView draweeCover) {
        // Dropping the previous controller first means a row whose event has no cover path keeps
        // no controller from its earlier event.
        draweeCover.setController(null);

        // One letter drawable serves as both placeholder and failure image, so a missing or failed
        // cover shows the same tile.
        final Drawable placeholder = TextDrawableProvider.getSquared(TextHelper.getFirstLetter(data.getTitle(), data.getAuthorNick()), placeholderCornerRadius);
        draweeCover.getHierarchy().setPlaceholderImage(placeholder);
        draweeCover.getHierarchy().setFailureImage(placeholder);

        if (draweeCover instanceof LabeledDraweeView) {
            // A rating of 0 is sent to the label as -1; any other rating is passed as is.
            if (data.getAgeRating() != 0) {
                ((LabeledDraweeView) draweeCover).setLabel(data.getAgeRating());
            } else {
                ((LabeledDraweeView) draweeCover).setLabel(-1);
            }
        }

        if (data.hasCoverPreviewPath()) {
            DraweeController controller;

            // Finished events add AlphaPostprocessor(0.5f). Both variants request images of
            // coverSize by coverSize pixels.
            if (data.isFinished()) {
                controller = DraweeUtils.simpleDraweeController(draweeCover, data.getEventCoverThumbnailPath(), null, new AlphaPostprocessor(0.5f), coverSize, coverSize);
            } else {
                controller = DraweeUtils.simpleDraweeController(draweeCover, data.getEventCoverThumbnailPath(), null, coverSize, coverSize);
            }

            draweeCover.setController(controller);
        }

        // The overlay is cleared on every bind, so the blocked icon appears only while the bound
        // event is blocked.
        draweeCover.getOverlay().clear();

        if (data.isBlocked()) {
            if (blockedEventOverlayIcon == null) {
                blockedEventOverlayIcon = DrawableUtils.createBlockedOverlayDrawable(itemView.getContext());
            }

            draweeCover.getOverlay().add(blockedEventOverlayIcon);
        }
    }
}
