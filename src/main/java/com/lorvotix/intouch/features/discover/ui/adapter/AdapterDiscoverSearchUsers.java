/*
 * Renders a search result list of user rows, two kinds of section header and a progress row in a
 * RecyclerView. Each row's layout comes from the type field of its SearchingItemWrapper.
 * getItemViewType passes that type to RecyclerView, and onCreateViewHolder builds the matching
 * holder, attaching click handlers to user holders once at creation. onBindViewHolder fills the
 * holder from the wrapper's item, a string resource or the wrapper's search message. userChanged
 * redraws a single user row chosen by uuid.
 */
package com.lorvotix.intouch.features.discover.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.discover.ui.SearchingItemWrapper;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverListSection;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderDiscoverUser;
import com.lorvotix.intouch.features.discover.ui.adapter.holder.HolderProgressBar;

import java.util.List;
import java.util.Objects;

public class AdapterDiscoverSearchUsers
    extends BaseRecyclerViewAdapter<SearchingItemWrapper<ModelUserSimple>, BaseHolder<SearchingItemWrapper>> {
    private final OnSocialUserClickListener itemClickListener;

    public AdapterDiscoverSearchUsers(List<SearchingItemWrapper<ModelUserSimple>> data,
                                      OnSocialUserClickListener buttonClickListener) {
        super(data);
        itemClickListener = buttonClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 = user item, 2 = local section, 3 = server section, otherwise progress
        switch (viewType) {
            // Type 4 and any unlisted type both get a progress row, so an unexpected type still
            // yields a holder.
            case 4:
                return HolderProgressBar.createHolder(parent);
            // Both section types share one holder and differ only in the header text chosen in
            // onBindViewHolder.
            case 2:
            case 3:
                return HolderDiscoverListSection.createHolder(parent);
            case 1:
                // Handlers are attached once per created holder and look up the item by adapter
                // position when fired, so they read whatever data holds at click time.
                HolderDiscoverUser socialUserHolder = HolderDiscoverUser.createHolder(parent, itemClickListener);
                socialUserHolder.draweeAvatar.setOnClickListener(v -> {
                    // getAdapterPosition can return NO_POSITION (-1), for example while the row is
                    // being removed; the check keeps data.get(-1) from running.
                    int position = socialUserHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onUserItemClicked(socialUserHolder.draweeAvatar, data.get(position).item.getUuid());
                    }
                });
                socialUserHolder.draweeAvatar.setOnLongClickListener(v -> {
                    int position = socialUserHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onUserItemLongClick(socialUserHolder.itemView, socialUserHolder.draweeAvatar, data.get(position).item.getUuid());
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
                socialUserHolder.itemView.setOnClickListener(v -> {
                    int position = socialUserHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onUserItemClicked(socialUserHolder.draweeAvatar, data.get(position).item.getUuid());
                    }
                });
                socialUserHolder.itemView.setOnLongClickListener(v -> {
                    int position = socialUserHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onUserItemLongClick(socialUserHolder.itemView, socialUserHolder.draweeAvatar, data.get(position).item.getUuid());
                    }
                    return true;
                });
                return socialUserHolder;

            default:
                return HolderProgressBar.createHolder(parent);
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder class for that type; a type
     * with no case here, such as one that fell to the default progress holder, is left unbound.
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        //noinspection unchecked
        SearchingItemWrapper<ModelUserSimple> dataItem = data.get(position);
        switch (holder.getItemViewType()) {
            case 1:
                ((HolderDiscoverUser) holder).bindData(dataItem.item);
                break;
            // Section rows ignore the wrapper's item and show a fixed string resource, with a
            // different resource for type 2 and type 3.
            case 2:
                ((HolderDiscoverListSection) holder)
                                                    .bindData(holder.itemView.getResources()
                                                                             .getString(2131231018));
                break;
            case 3:
                ((HolderDiscoverListSection) holder)
                                                    .bindData(holder.itemView.getResources()
                                                                             .getString(2131231020));
                break;
            case 4:
                ((HolderProgressBar) holder)
                                            .bindData(dataItem.searchMessage);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    /**
     * Redraws the first type 1 row whose uuid equals the argument; Objects.equals also lets a null
     * uuid match a user whose uuid is null.
     */
    public void userChanged(final String uuid) {
        if (!data.isEmpty()) {
            for (int i = 0, size = data.size(); i < size; ++i) {
                SearchingItemWrapper<ModelUserSimple> item = data.get(i);
                if ((item.type == 1)
                    && item.item != null
                    && Objects.equals(item.item.getUuid(), uuid)) {
                    notifyItemChanged(i);
                    // Only the first match is refreshed. Example: for data [section, user A, user
                    // B], userChanged with B's uuid notifies position 2.
                    break;
                }
            }
        }
    }
}
