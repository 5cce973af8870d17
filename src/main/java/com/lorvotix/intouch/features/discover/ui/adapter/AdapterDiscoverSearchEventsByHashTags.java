/*
 * Shows the events of a Realm list as rows created with the shared click listener, and derives
 * each row id from the event's uuid.
 */
package com.lorvotix.intouch.features.discover.ui.adapter;

import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverEventItem;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

public class AdapterDiscoverSearchEventsByHashTags extends RealmRecyclerViewAdapter<ModelEvent, HolderDiscoverEventItem> {

    private final OnDiscoverItemClickListener<ModelEvent> listener;

    public AdapterDiscoverSearchEventsByHashTags(RealmList<ModelEvent> data,
                                                 OnDiscoverItemClickListener<ModelEvent> listener) {
        // The true flag makes the adapter update itself when the list changes.
        super(data, true);
        this.listener = listener;
    }

    @Override
    public HolderDiscoverEventItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderDiscoverEventItem.createHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(HolderDiscoverEventItem holder, int position) {
        ModelEvent event = getItem(position);
        if (event != null) {
            holder.bindData(event);
        }
    }

    @Override
    public long getItemId(int index) {
        ModelEvent event = getItem(index);
        // The id is the hash of the event's uuid, so two different uuids can produce the same id.
        // When getItem returns null, the base adapter's id is used.
        return event != null ? event.getUuid().hashCode() : super.getItemId(index);
    }

}
