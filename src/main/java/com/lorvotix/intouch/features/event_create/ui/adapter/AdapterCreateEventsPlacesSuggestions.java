/*
 * Shows a list of ModelPlace suggestions, one HolderCreateEventAddressSuggestion per row, kept in
 * the base adapter's data list. Tapping a row passes that place and its position to the listener
 * given at construction.
 */
package com.lorvotix.intouch.features.event_create.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.ui.adapters.base.BaseSimpleRecyclerViewAdapter;
import com.lorvotix.intouch.features.event_create.ui.adapter.holder.HolderCreateEventAddressSuggestion;
import com.lorvotix.intouch.features.event_create.ui.listeners.OnPlaceSuggestionClickListener;

import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

public class AdapterCreateEventsPlacesSuggestions extends BaseSimpleRecyclerViewAdapter<ModelPlace> {

    private final OnPlaceSuggestionClickListener listener;

    public AdapterCreateEventsPlacesSuggestions(List<ModelPlace> data, OnPlaceSuggestionClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final HolderCreateEventAddressSuggestion holder = HolderCreateEventAddressSuggestion.createHolder(parent);
        // The click handler is attached once per holder when it is created, not on each bind, so
        // the position is read at click time.
        holder.itemView.setOnClickListener(view -> {
            final int position = holder.getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is detached or the list is
            // mid-update; such taps are ignored so data is never indexed with -1.
            if (position != RecyclerView.NO_POSITION) {
                listener.onSuggestionClicked(data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HolderCreateEventAddressSuggestion) holder).bindData(data.get(position));
    }
}
