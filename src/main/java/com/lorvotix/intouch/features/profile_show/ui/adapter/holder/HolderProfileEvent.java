/*
 * Shows one event row in a profile list. The factory inflates item_profile_event, and ButterKnife
 * fills the four view fields. bindData fills the title, description, friend count and cover
 * through BaseEventHolder helpers, then attaches click handlers. Both the cover image and the
 * whole row report the logo view and the bound event to one shared listener.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter.holder;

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

public class HolderProfileEvent extends BaseEventHolder<ModelEvent> {

    /**
     * Used without a null check, so a null listener fails only when a click arrives.
     */
    private final OnEventClickListener clickListener;

    @BindView(R.id.draweeEventLogo)
    LabeledDraweeView draweeEventLogo;

    @BindView(R.id.textEventTitle)
    TextView textEventTitle;

    @BindView(R.id.textEventDescription)
    TextView textEventDescription;

    @BindView(R.id.textEventFriendsCount)
    TextView textEventFriendsCount;

    private HolderProfileEvent(View itemView, OnEventClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(ModelEvent data) {
        setTextualData(data, textEventTitle, textEventDescription, textEventFriendsCount, null);
        setCoverData(data, draweeEventLogo);
        // Handlers are replaced on every bind, so a recycled holder reports the event it now
        // shows, not an earlier one.
        setClickListeners(data);
    }

    private void setClickListeners(ModelEvent data) {
        draweeEventLogo.setOnClickListener(view -> {
            // Clicks arriving while the holder has no adapter position, such as during removal,
            // are ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onEventClicked(draweeEventLogo, data);
            }
        });

        // A row click passes the logo view too, so the listener gets identical arguments whichever
        // part was tapped.
        itemView.setOnClickListener(view -> {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onEventClicked(draweeEventLogo, data);
            }
        });
    }

    public static HolderProfileEvent createHolder(ViewGroup parent, OnEventClickListener clickListener) {
        return new HolderProfileEvent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_event, parent, false), clickListener);
    }
}
