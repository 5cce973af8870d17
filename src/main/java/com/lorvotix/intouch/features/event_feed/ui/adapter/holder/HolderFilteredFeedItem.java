package com.lorvotix.intouch.features.event_feed.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseEventHolder;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.features.event_available.ui.widgets.DistanceTextView;

/**
 * Event row of the filtered feed (today, tomorrow, week) and of the nearby events list: cover,
 * title, date and place, friends going, and the distance to the event.
 */
public class HolderFilteredFeedItem extends BaseEventHolder<ModelEvent> {

    @BindView(R.id.draweeEventLogo)
    LabeledDraweeView draweeEventLogo;
    @BindView(R.id.textEventTitle)
    TextView textEventTitle;
    @BindView(R.id.textEventDescription)
    TextView textEventDescription;
    @BindView(R.id.textEventFriendsCount)
    TextView textEventFriendsCount;
    @BindView(R.id.text_event_distance)
    DistanceTextView textEventDistance;

    private final OnEventClickListener clickListener;

    private HolderFilteredFeedItem(View itemView, OnEventClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }

    /**
     * The adapter passes its item unchecked, so a null item (a row whose object was deleted)
     * leaves the row as it is.
     */
    public void bindData(ModelEvent data) {
        if (data == null) {
            return;
        }
        setTextualData(data, textEventTitle, textEventDescription, textEventFriendsCount, textEventDistance);
        setCoverData(data, draweeEventLogo);
        // Set again on every bind so the lambda holds the event this row shows now. The cover is
        // passed as the shared view for the event details transition.
        itemView.setOnClickListener(v -> {
            if (getAdapterPosition() != RecyclerView.NO_POSITION && clickListener != null) {
                clickListener.onEventClicked(draweeEventLogo, data);
            }
        });
    }

    public static HolderFilteredFeedItem createHolder(ViewGroup parent, OnEventClickListener clickListener) {
        return new HolderFilteredFeedItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_filtered_feed_item, parent, false), clickListener);
    }
}
