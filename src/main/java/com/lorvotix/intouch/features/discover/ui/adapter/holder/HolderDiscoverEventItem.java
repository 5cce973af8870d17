/*
 * Holds one event row for the discover list. bindData fills the title, description, participation
 * count and logo through helpers inherited from BaseEventHolder, then sends logo taps and
 * whole-row taps to the listener given at creation.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseEventHolder;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

public class HolderDiscoverEventItem extends BaseEventHolder<ModelEvent> {
    @BindView(R.id.drawee_event_logo) public LabeledDraweeView draweeEventLogo;
    @BindView(R.id.text_discover_event_name) TextView textTitle;
    @BindView(R.id.text_discover_event_description) TextView textDescription;
    @BindView(R.id.text_discover_event_participation) TextView textCount;

    /**
     * Set once per holder and reused for every event the holder later shows.
     */
    private final OnDiscoverItemClickListener<ModelEvent> listener;

    private HolderDiscoverEventItem(View itemView, OnDiscoverItemClickListener<ModelEvent> listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * Click listeners are replaced on every bind, so the lambdas capture the event now shown, not
     * one from an earlier bind of this recycled holder.
     */
    public void bindData(ModelEvent data) {
        setTextualData(data, textTitle, textDescription, textCount, null);
        setCoverData(data, draweeEventLogo);

        draweeEventLogo.setOnClickListener((v) -> {
            // Skipped when the holder has no adapter position, such as while its item is being
            // removed.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onImageClicked(draweeEventLogo, data);
            }
        });
        itemView.setOnClickListener((v) -> {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onContentClicked(draweeEventLogo, data);
            }
        });
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches rows itself.
     */
    public static HolderDiscoverEventItem createHolder(ViewGroup parent, OnDiscoverItemClickListener<ModelEvent> listener)  {
        return new HolderDiscoverEventItem(LayoutInflater.from(parent.getContext())
                                                         .inflate(2130968738, parent, false), listener);
    }
}
