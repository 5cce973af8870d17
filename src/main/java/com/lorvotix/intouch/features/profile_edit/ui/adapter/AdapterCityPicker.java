/*
 * Shows geo search results as a clickable RecyclerView list that starts empty and is filled
 * through the base adapter's data list. Each row is rendered by HolderPickedCity, and a tap
 * reports the row's data item and its position to an optional ItemClickListener.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.holder.HolderPickedCity;

import java.util.ArrayList;

public class AdapterCityPicker extends BaseRecyclerViewAdapter<ModelGeoServiceGeoData, HolderPickedCity> {

    /**
     * This listener is optional, and taps are ignored while it is null. It is read on every click,
     * not captured when a holder is created, so it can be set or replaced at any time.
     */
    private ItemClickListener itemClickListener;

    public AdapterCityPicker() {
        super(new ArrayList<>());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public HolderPickedCity onCreateViewHolder(ViewGroup parent, int i) {
        HolderPickedCity cityViewHolder = HolderPickedCity.createHolder(parent);
        // The handler is attached once per holder, not once per bind. It therefore reads the
        // holder's current adapter position when the click happens instead of using a captured
        // index.
        cityViewHolder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                int position = cityViewHolder.getAdapterPosition();
                // NO_POSITION appears while a holder is being removed or the data changed before
                // the next layout. Skipping it avoids calling data.get(-1).
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(data.get(position), position);
                }
            }
        });
        return cityViewHolder;
    }

    @Override
    public void onBindViewHolder(HolderPickedCity holderPickedCity, int i) {
        holderPickedCity.bindData(getItemAtPosition(i));
    }

    public interface ItemClickListener {
        void onItemClick(ModelGeoServiceGeoData geoData, int position);
    }
}
