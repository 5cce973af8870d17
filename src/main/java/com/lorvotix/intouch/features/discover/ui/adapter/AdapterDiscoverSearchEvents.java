/*
 * Shows a mixed list of search results in which each SearchingItemWrapper carries a type code that
 * selects the row kind. The row kinds are event rows, two kinds of section header, and a progress
 * row. getItemViewType returns that code, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. The content comes from the wrapper's item, from a fixed section
 * title, or from the wrapper's search message.
 */
package com.lorvotix.intouch.features.discover.ui.adapter;

import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverEventItem;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverListSection;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderProgressBar;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

import java.util.List;

public class AdapterDiscoverSearchEvents extends BaseRecyclerViewAdapter<SearchingItemWrapper<ModelEvent>, BaseHolder<SearchingItemWrapper>> {

    private final OnDiscoverItemClickListener<ModelEvent> onItemClickListener;

    public AdapterDiscoverSearchEvents(List<SearchingItemWrapper<ModelEvent>> dataList,
                                       OnDiscoverItemClickListener<ModelEvent> onItemClickListener) {
        super(dataList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Codes 2 and 3 share one holder class and differ only in the title bound later. Code 4
        // and any other unlisted code get a progress-bar holder.
        switch (viewType) {
            case 1:
                holder = HolderDiscoverEventItem.createHolder(parent, onItemClickListener);
                break;
            case 2:
            case 3:
                holder = HolderDiscoverListSection.createHolder(parent);
                break;
            default:
                holder = HolderProgressBar.createHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // data is the list held by the base adapter. position indexes it directly, so there are no
        // offsets for headers.
        SearchingItemWrapper<ModelEvent> wrapper = data.get(position);
        // The holder's type is the code used to create it. A code outside 1 to 4 gets a progress
        // holder that is never bound here, so it keeps its default content.
        switch (holder.getItemViewType()) {
            case 1:
                HolderDiscoverEventItem eventItemHolder = (HolderDiscoverEventItem) holder;
                eventItemHolder.bindData(wrapper.item);
                break;
            case 2:
                HolderDiscoverListSection upcomingSectionHolder = (HolderDiscoverListSection) holder;
                upcomingSectionHolder.bindData(holder.itemView.getResources().getString(R.string.text_upcoming_events_list_section_title));
                break;
            case 3:
                HolderDiscoverListSection filteredSectionHolder = (HolderDiscoverListSection) holder;
                filteredSectionHolder.bindData(holder.itemView.getResources().getString(R.string.text_filtered_events_list_section_title));
                break;
            case 4:
                HolderProgressBar progressBarHolder = (HolderProgressBar) holder;
                progressBarHolder.bindData(wrapper.searchMessage);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a wrapper with type 3 is drawn as the filtered-events section header.
        return data.get(position).type;
    }
}
