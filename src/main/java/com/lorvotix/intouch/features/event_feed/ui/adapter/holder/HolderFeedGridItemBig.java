package com.lorvotix.intouch.features.event_feed.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseFeedGridHolder;

/**
 * Big feed grid cell. Its views and their binding come from BaseFeedGridHolder; only the layout
 * differs from the other cell size.
 */
public class HolderFeedGridItemBig extends BaseFeedGridHolder {

    private HolderFeedGridItemBig(View itemView) {
        super(itemView);
    }

    public static HolderFeedGridItemBig createHolder(ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the item view itself.
        return new HolderFeedGridItemBig(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feed_grid_big_item, parent, false));
    }
}
