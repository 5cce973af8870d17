/*
 * Shows a mixed list of hashtag search results. As in the event search list, each wrapper's type
 * code selects a tag row, one of two section headers, or a progress row. Click handling for tag
 * rows is attached once in onCreateViewHolder. On a click, the handler reads the holder's current
 * adapter position and passes the tag at that position in data to the shared listener.
 * onBindViewHolder fills each row from the wrapper's item, a fixed section title, or the search
 * message.
 */
package com.lorvotix.intouch.features.discover.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverHashTag;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverListSection;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderProgressBar;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

import java.util.List;

public class AdapterDiscoverSearchHashTags extends BaseRecyclerViewAdapter<SearchingItemWrapper<ModelHashTag>, BaseHolder<SearchingItemWrapper>> {

    private final OnDiscoverItemClickListener<ModelHashTag> itemClickListener;

    public AdapterDiscoverSearchHashTags(List<SearchingItemWrapper<ModelHashTag>> data,
                                         OnDiscoverItemClickListener<ModelHashTag> itemClickListener) {
        super(data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        switch (viewType) {
            case 1:
                // The listener is attached once, when the holder is created. It looks up the
                // position on each click because a recycled holder can show different rows over
                // time.
                HolderDiscoverHashTag tagHolder = HolderDiscoverHashTag.createHolder(parent);
                tagHolder.itemView.setOnClickListener(v -> {
                    int currentPosition = tagHolder.getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or the data set is
                    // being rebuilt; a click at that point is ignored.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onContentClicked(tagHolder.itemView, data.get(currentPosition).item);
                    }
                });
                holder = tagHolder;
                break;
            case 2:
            case 3:
                // Codes 2 and 3 share one holder class and differ only in the title bound later.
                // Code 4 and any unlisted code get a progress-bar holder.
                holder = HolderDiscoverListSection.createHolder(parent);
                break;
            default:
                holder = HolderProgressBar.createHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        SearchingItemWrapper<ModelHashTag> wrapper = data.get(position);
        // The holder's type is the code it was created with. A progress holder made for a code
        // outside 1 to 4 is never bound here.
        switch (holder.getItemViewType()) {
            case 1:
                HolderDiscoverHashTag eventItemHolder = (HolderDiscoverHashTag) holder;
                eventItemHolder.bindData(wrapper.item);
                break;
            case 2:
                HolderDiscoverListSection sectionHolder = (HolderDiscoverListSection) holder;
                sectionHolder.bindData(holder.itemView.getResources().getString(R.string.text_upcoming_events_list_section_title));
                break;
            case 3:
                HolderDiscoverListSection allEventsHolder = (HolderDiscoverListSection) holder;
                allEventsHolder.bindData(holder.itemView.getResources().getString(R.string.text_filtered_events_list_section_title));
                break;
            case 4:
                HolderProgressBar progressBarHolder = (HolderProgressBar) holder;
                progressBarHolder.bindData(wrapper.searchMessage);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a wrapper with type 1 is drawn as a clickable tag row.
        return data.get(position).type;
    }
}
