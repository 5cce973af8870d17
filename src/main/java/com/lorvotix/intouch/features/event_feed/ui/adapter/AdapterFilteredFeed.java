/*
 * Shows a live Realm list of events as filtered-feed rows, creating each row holder with the click
 * listener and passing it its event on bind.
 */
package com.lorvotix.intouch.features.event_feed.ui.adapter;

import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.event_feed.ui.adapter.holder.HolderFilteredFeedItem;

import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

public class AdapterFilteredFeed extends RealmRecyclerViewAdapter<ModelEvent, HolderFilteredFeedItem> {

    private final OnEventClickListener onEventClickListener;

    public AdapterFilteredFeed(RealmList<ModelEvent> realmList, OnEventClickListener onEventClickListener) {
        // The true flag enables Realm auto-updates for the list.
        super(realmList, true);
        this.onEventClickListener = onEventClickListener;
    }

    @Override
    public HolderFilteredFeedItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderFilteredFeedItem.createHolder(parent, onEventClickListener);
    }

    @Override
    public void onBindViewHolder(HolderFilteredFeedItem holder, int position) {
        ModelEvent item = getItem(position);
        // getItem can return null, and that value is passed to bindData unchanged.
        holder.bindData(item);
    }

    @Override
    public long getItemId(int index) {
        ModelEvent item = getItem(index);
        // IDs are hashes of the uuid, falling back to the superclass ID when there is no item.
        return item != null ? item.getUuid().hashCode() : super.getItemId(index);
    }
}
