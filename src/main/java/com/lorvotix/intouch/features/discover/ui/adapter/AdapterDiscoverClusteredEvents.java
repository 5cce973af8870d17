/*
 * Shows the events of a Realm list as rows. Each holder is created with the shared click listener
 * and is filled from the event at its position.
 */
package com.lorvotix.intouch.features.discover.ui.adapter;

import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverEventItem;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

public class AdapterDiscoverClusteredEvents extends RealmRecyclerViewAdapter<ModelEvent, HolderDiscoverEventItem> {

    private final OnDiscoverItemClickListener<ModelEvent> listener;

    public AdapterDiscoverClusteredEvents(RealmList<ModelEvent> eventList,
                                          OnDiscoverItemClickListener<ModelEvent> listener) {
        // With the flag set to true, the adapter updates itself when the RealmList changes.
        super(eventList, true);
        this.listener = listener;
    }

    @Override
    public HolderDiscoverEventItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderDiscoverEventItem.createHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(HolderDiscoverEventItem holder, int position) {
        ModelEvent event = getItem(position);
        // getItem can return null. In that case the row is not bound and keeps whatever the holder
        // showed before.
        if (event != null) {
            holder.bindData(event);
        }
    }
}
